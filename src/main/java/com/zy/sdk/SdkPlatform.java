/*
 * Contract for channel platform plugins; PlatformManager loads one by reflection and forwards
 * initialization, login, extra data and lifecycle calls to it.
 */
package com.zy.sdk;

import android.content.Context;

public interface SdkPlatform {
	
	final static String APP_ID_KEY = "da_app_id";
	
	void initPlatform(Context ctx, SDKConfig config);
	
	void submitExtraData(String type, String data);
	
	void login(String extend);
	
	void pay(String extend);
	
	void logout(String extend);
	
	void onPause();
	
	void onResume();
}
