// Stand-in for the Umeng share SDK's service factory under its obfuscated name (not served by any registry).
package com.umeng.socialize.controller;

public class a_2 {

	public static UMSocialService a(String descriptor, Object requestType) {
		return UMServiceFactory.getUMSocialService(descriptor, requestType);
	}
}
