/*
 * Turns SDK callbacks into Unity messages for a ZyAndroidContext activity. Each listener method
 * builds an optional JSON string and passes it to the context's sendCallback under a callback
 * name. ZyAndroidContext.initSDK registers an instance before it starts the SDK.
 */
package com.zendalia.unity;

import android.util.Log;

import com.zy.sdk.IZendaLiaListener;
import com.zy.sdk.LoginResult;
import com.zy.sdk.ZendaLia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要实现SDKListener，由SDK进行回调
 * 
 */
public class AndroidSDKListener implements IZendaLiaListener {
	private ZyAndroidContext context;

	public AndroidSDKListener(ZyAndroidContext context) {
		this.context = context;
	}

	@Override
	public void onLoginResult(LoginResult result) {
		if (context == null) {
			Log.e("sdkunity", "context not init");
		} else {
			try {
				// The login payload has the keys userID and token and goes to the OnLoginSuc
				// handler. If a JSONException is thrown, it is printed and nothing is sent.
				JSONObject lrJson = new JSONObject();
				lrJson.put("userID", result.getUserID());
				lrJson.put("token", result.getToken());
				Log.i("sdkunity", "send event:" + ZyAndroidContext.CALLBACK_LOGIN);
				context.sendCallback(ZyAndroidContext.CALLBACK_LOGIN,
						lrJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResult(final int code, final String msg) {
		// The task is posted through runOnMainThread. Only the code is serialized: code 3 becomes
		// {"event_code":3}, and msg appears only in the log.
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				Log.i("sdkunity", "on result: code= " + code + "msg= " + msg);
				try {
					JSONObject resJson = new JSONObject();
					resJson.put("event_code", code);
					context.sendCallback(ZyAndroidContext.CALLBACK_EVENT,
							resJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onSwitchAccount() {
		context.sendCallback(ZyAndroidContext.CALLBACK_SWITCH_LOGIN, null);
	}

	@Override
	public void onLogout() {
		context.sendCallback(ZyAndroidContext.CALLBACK_LOGOUT, null);
	}

	@Override
	public void onGameExit() {
		context.sendCallback(ZyAndroidContext.CALLBACK_GAMEEXIT, null);
	}

}
