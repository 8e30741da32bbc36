// Stand-in for the Umeng share SDK's service factory (not served by any registry).
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor, Object requestType) {
		return new UMSocialService();
	}
}
