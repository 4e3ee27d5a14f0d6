/*
 * Connects Unity scripts and the SDK from the activity that also hosts the Unity player. onCreate
 * lets the superclass set up first, then registers a UnitySDKListener and initializes the SDK.
 * Calls to login, logout, exit and pay are queued through runOnMainThread, while the capability,
 * test-server, pay-parameter and channel queries return SDK values at once. The listener replies
 * later by calling sendCallback, which names a method on a fixed Unity GameObject. Lifecycle
 * events go to the SDK before the UnityPlayerActivity implementation runs.
 */
package com.zendalia.unity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zy.sdk.PayParams;
import com.zy.sdk.ZyPay;
import com.zy.sdk.ZyStatusCode;
import com.zy.sdk.ZendaLia;
import com.zy.sdk.ZyUser;

import org.json.JSONObject;

/**
 * 使用UnityPlayerActivity作为上下文，给Unity调用。
 * 
 * 此上下文简单封装了SDK与Unity之间的基本接口调用，将Android结构的上下文管理简化为Unity独特的处理方式
 * 
 */
public class ZyUnityContext extends UnityPlayerActivity {
	/**
	 * These are the Unity method names called on the callback object, and they must match the
	 * methods in the receiving script.
	 */
	public final static String CALLBACK_INIT = "OnInitSuc";
	public final static String CALLBACK_LOGIN = "OnLoginSuc";
	public final static String CALLBACK_LOGOUT = "OnLogout";
	public final static String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";
	public final static String CALLBACK_GAMEEXIT = "OnGameExit";
	public final static String CALLBACK_PAY = "OnPaySuc";
	public final static String CALLBACK_EVENT = "OnCallbackEvent";

	/**
	 * sendCallback targets the GameObject with this fixed name.
	 */
	public final static String CALLBACK_GAMEOBJECT_NAME = "__zendalia_callback_obj__";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs before initSDK, so the SDK is initialized with an activity the
		// framework has already created.
		super.onCreate(savedInstanceState);
		this.initSDK();
	}

	public void initSDK() {
		// The listener keeps this activity and routes every SDK callback back through
		// sendCallback.
		ZendaLia.getInstance().setSDKListener(new UnitySDKListener(this));
		ZendaLia.getInstance().initSDK(this);
	}

	public void login() {
		// login, logout and exit only post a task, so returning from them says nothing about the
		// result.
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyUser.getInstance().login();
			}
		});
	}

	public void logout() {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyUser.getInstance().logout();
			}
		});
	}

	/**
	 * The queries call the SDK directly on whatever thread Unity uses and pass the result back
	 * unchanged.
	 */
	public boolean canSupport(String feature) {
		return ZyUser.getInstance().canSupport(feature);
	}

	public String getTestSvrIP() {
		return ZendaLia.getInstance().getTestSvrIp();
	}

	public String getTestSvrPort() {
		return ZendaLia.getInstance().getTestPort();
	}

	public String getSpecPayParams() {
		return ZyPay.getInstance().getSpecPayParams();
	}

	public String getChannelId() {
		return ZendaLia.getInstance().getChannelID();
	}

	public void exit() {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyUser.getInstance().exit();
			}
		});
	}

	/**
	 * Expects {"orderID": ..., "extension": ...}. On malformed JSON or a missing key, the error is
	 * printed and null is returned.
	 */
	private PayParams parsePayParams(String jsonString) {
		PayParams params = new PayParams();
		try {
			JSONObject json = new JSONObject(jsonString);
			// For example, {"orderID":"7","extension":"ext"} yields orderID "7" and extension
			// "ext". A non-JSON string makes the constructor throw, and null is returned.
			params.setOrderID(json.getString("orderID"));
			params.setExtension(json.getString("extension"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return params;
	}

	public void pay(String data) {
		Log.i("sdkunity", "pay param:" + data);
		final PayParams params = parsePayParams(data);
		// On a parse failure the SDK's onResult receives ZSC_PAY_FAIL with a message, and no
		// payment task is posted.
		if (params == null) {
			ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_PAY_FAIL, "pay params error");
			return;
		}
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyPay.getInstance().pay(params);
			}
		});
	}

	public void sendCallback(String functionName, String jsonParams) {
		// Unity gets an empty string instead of null for callbacks without data. The log line is
		// written after the message is dispatched.
		if (jsonParams == null) {
			jsonParams = "";
		}
		UnityPlayer.UnitySendMessage(ZyUnityContext.CALLBACK_GAMEOBJECT_NAME,
				functionName, jsonParams);
		Log.i("sdkunity", "object name:"
				+ ZyUnityContext.CALLBACK_GAMEOBJECT_NAME + " method:"
				+ functionName);
	}

	/**
	 * 透传给SDK
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK is called before super, so it sees each result or lifecycle event first; every
		// override below keeps this order.
		ZendaLia.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 透传给SDK
	 */
	protected void onStart() {
		ZendaLia.getInstance().onStart();

		super.onStart();
	}

	/**
	 * 透传给SDK
	 */
	protected void onPause() {
		ZendaLia.getInstance().onPause();

		super.onPause();
	}

	/**
	 * 透传给SDK
	 */
	protected void onResume() {
		ZendaLia.getInstance().onResume();

		super.onResume();
	}

	/**
	 * 透传给SDK
	 */
	protected void onNewIntent(Intent newIntent) {
		ZendaLia.getInstance().onNewIntent(newIntent);

		super.onNewIntent(newIntent);
	}

	/**
	 * 透传给SDK
	 */
	protected void onStop() {
		ZendaLia.getInstance().onStop();

		super.onStop();
	}

	/**
	 * 透传给SDK
	 */
	protected void onDestroy() {
		ZendaLia.getInstance().onDestroy();

		super.onDestroy();
	}

	/**
	 * 透传给SDK
	 */
	protected void onRestart() {
		ZendaLia.getInstance().onRestart();

		super.onRestart();
	}
}
