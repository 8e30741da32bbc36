// Stand-in for the Umeng share SDK's platform list under its obfuscated name (not served by any registry): the same values as SHARE_MEDIA.
package com.umeng.socialize.bean;

public final class g {
	public static final SHARE_MEDIA WEIXIN_CIRCLE = SHARE_MEDIA.WEIXIN_CIRCLE;
	public static final SHARE_MEDIA WEIXIN = SHARE_MEDIA.WEIXIN;
	public static final SHARE_MEDIA QQ = SHARE_MEDIA.QQ;
	public static final SHARE_MEDIA QZONE = SHARE_MEDIA.QZONE;
	public static final SHARE_MEDIA SMS = SHARE_MEDIA.SMS;
	public static final SHARE_MEDIA RENREN = SHARE_MEDIA.RENREN;
	public static final SHARE_MEDIA SINA = SHARE_MEDIA.SINA;
	public static final SHARE_MEDIA TENCENT = SHARE_MEDIA.TENCENT;

	private g() {
	}
}
