/*
 * Holds the single data-type platform plugin and forwards lifecycle, login and extra-data calls to
 * it. init must run first: until then, or when no plugin is configured, every forwarding method
 * does nothing.
 */
package com.zy.sdk;

import android.content.Context;

public class PlatformManager {
	
	private static PlatformManager instance = null;
	
	private SdkPlatform platform;
	
	public static PlatformManager getInstance() {
		if (null == instance) {
			instance = new PlatformManager();
		}
		
		return instance;
	}
	
	public void init(final Context ctx) {
		platform = (SdkPlatform) PluginFactory.getInstance().initPlugin(ZendaLiaDef.TYPE_DATA);
		if (null != platform) {
			platform.initPlatform(ctx, ZendaLia.getInstance().getSDKParams());
		}
	}
	
	public void submitExtraData(String type, String data) {
		if (null != platform) {
			platform.submitExtraData(type, data);
		}
	}
	
	public void login() {
		if (null != platform) {
			// Passes null as the extend argument.
			platform.login(null);
		}
	}
	
	public void onPause() {
		if (null != platform) {
			platform.onPause();
		}
	}
	
	public void onResume() {
		if (null != platform) {
			platform.onResume();
		}
	}
}
