/*
 * Sends SDK callbacks to Unity for a ZyUnityContext activity, using that context's sendCallback
 * and callback-name constants. The context given to the constructor is the only state, and
 * ZyUnityContext.initSDK registers the instance before the SDK is initialized.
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
public class UnitySDKListener implements IZendaLiaListener {
	private ZyUnityContext context;

	public UnitySDKListener(ZyUnityContext context) {
		this.context = context;
	}

	@Override
	public void onLoginResult(LoginResult result) {
		if (context == null) {
			Log.e("sdkunity", "context not init");
		} else {
			try {
				JSONObject lrJson = new JSONObject();
				lrJson.put("userID", result.getUserID());
				lrJson.put("token", result.getToken());
				// Sends {"userID":..., "token":...} to OnLoginSuc. The log line is written only
				// after sendCallback returns.
				context.sendCallback(ZyUnityContext.CALLBACK_LOGIN,
						lrJson.toString());
				Log.i("sdkunity", "send event:" + ZyUnityContext.CALLBACK_LOGIN);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResult(final int code, final String msg) {
		// 此SDK回调可能是在异步线程调用，如果需要主线程使用
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				Log.i("sdkunity", "on result: code= " + code + "msg= " + msg);
				try {
					JSONObject resJson = new JSONObject();
					// Only the event code reaches Unity, for example {"event_code":3}. The message
					// text is only logged.
					resJson.put("event_code", code);
					context.sendCallback(ZyUnityContext.CALLBACK_EVENT,
							resJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onSwitchAccount() {
		// Switch-account, logout and game-exit carry no data, so sendCallback receives null and
		// forwards an empty string.
		context.sendCallback(ZyUnityContext.CALLBACK_SWITCH_LOGIN, null);
	}

	@Override
	public void onLogout() {
		context.sendCallback(ZyUnityContext.CALLBACK_LOGOUT, null);
	}

	@Override
	public void onGameExit() {
		context.sendCallback(ZyUnityContext.CALLBACK_GAMEEXIT, null);
	}
}
