package com.jaltaren.cladcollocation;

/**
 * 权限表
 */
public final class Permissions {
	
	/**
	 * Android极光推送权限
	 */
	public static final class JpushPermission {
		/**
		 * APP推送接收消息权限
		 */
		public static final String permissionName = "com.jaltaren.cladcollocation.permission.JPUSH_MESSAGE";
	}
}
