/*
 * Implements the platform's IUser by handing each call to the shared UCSDK. Construction starts
 * SDK initialization at once with the platform's parameters, and logout does nothing.
 */
package com.zendalia.uc;

import android.app.Activity;

import com.zy.sdk.IUser;
import com.zy.sdk.ZendaLia;

public class UCUser implements IUser {

	private Activity context;
	
	public UCUser(Activity act) {
		context = act;
		
		initSDK();
	}

	public void initSDK(){
		UCSDK.getInstance().initSDK(context, ZendaLia.getInstance().getSDKParams());
	}
	
	@Override
	public void login() {
		UCSDK.getInstance().login(context);
	}

	@Override
	public void logout() {
		
	}

	@Override
	public void exit() {
		UCSDK.getInstance().ucSdkExit(context);
	}

	@Override
	public boolean canSupport(String feature) {
		
		return UCSDK.getInstance().canSupport(feature);
	}
}
