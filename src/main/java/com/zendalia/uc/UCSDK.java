/*
 * Connects the UC game SDK to the ZendaLia platform through one shared instance. The config read
 * by the two-argument initSDK feeds UC initialization. Each init, login and pay outcome goes back
 * through ZendaLia's onResult with a ZyStatusCode. Most UC calls are posted with runOnMainThread,
 * and their callbacks later update m_state or report results. Login and pay expect initSDK to have
 * run first, and a -10 code from either leads to a re-init or a not-initialized report. A
 * successful login creates and shows the float button, and the back-press hook starts the exit
 * flow that ends the process.
 */
package com.zendalia.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.zy.sdk.ActivityListenerAdapter;
import com.zy.sdk.PayParams;
import com.zy.sdk.SDKConfig;
import com.zy.sdk.SDKUserInfo;
import com.zy.sdk.ZendaLia;
import com.zy.sdk.ZyStatusCode;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSDK {

	/**
	 * Created on the first getInstance call, then shared by every caller, including UCUser.
	 */
	private static UCSDK s_inst = null;

	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	/**
	 * initSDK sets StateIniting. A successful UC callback moves it to StateInited only if it is
	 * still StateIniting, and a failed callback resets it to StateDefault.
	 */
	private SDKState m_state = SDKState.StateDefault;
	
	/**
	 * Feature names answered by canSupport. "exitwindow" is added only by the two-argument
	 * initSDK, and it also decides whether the exit callback calls onGameExit.
	 */
	private HashSet<String> m_features = new HashSet<String>();
		
	private UCSDK(){
	}
	
	public static UCSDK getInstance(){
		if(null == s_inst){
			s_inst = new UCSDK();
		}
		return s_inst;
	}
	
	private int m_cp_id;
	private int m_game_id;
	private int m_channel_id;
	private boolean m_debug_mode;
	private UCLogLevel m_logLevel = UCLogLevel.DEBUG;
	
	/**
	 * These fields must be filled before the one-argument initSDK builds GameParamInfo from them.
	 */
	private void parseSDKConfig(SDKConfig conf){
		m_cp_id = conf.getInt("cp_id");
		m_game_id = conf.getInt("game_id");
		m_channel_id = conf.getInt("channel_id");
		m_debug_mode = conf.getBoolean("debug_mode");
	}
	
	public  int getChannel(){
		return m_channel_id;
	}
	
	public void initSDK(Activity context, SDKConfig conf){
		parseSDKConfig(conf);
		initSDK(context);
		// Added right after the init work is posted, so canSupport reports it whether or not the
		// UC init callback has reported success yet.
		m_features.add("exitwindow");
	}
	
	public boolean canSupport(String feature){
		return m_features.contains(feature);
	}
	
	public void initSDK(final Activity context){
		m_state = SDKState.StateIniting;
		
		// Each initSDK call registers a new adapter, including the re-init triggered from login.
		// Back press starts the UC exit flow, and destroy removes the float button.
		ZendaLia.getInstance().setActivityCallback(new ActivityListenerAdapter(){
			@Override
			public void onBackPressed() {
				ucSdkExit(context);
			}
			
			@Override
			public void onDestroy() {
				ucSdkDestoryFloatButton(context);
			}
			
		});
		
		// cpId、gameId取自配置，serverId固定为0
		final GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(m_cp_id);
		gpi.setGameId(m_game_id);
		gpi.setServerId(0);
		gpi.setFeatureSwitch(new FeatureSwitch(true, false));
		
		//横竖屏幕
		UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
		//设置登录UI的样式
		UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
		
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().initSDK(	context, 
													m_logLevel,
													m_debug_mode, 
													gpi,
													new UCCallbackListener<String>() {
														@Override
														public void callback(int code, String msg) {
															Log.e("",  msg+ ",code:" + code + ",debug:" + m_debug_mode + "\n" );
															if(code == 0){
																// A success that arrives after the state has left
																// StateIniting is reported as ZSC_INIT_FAIL, for
																// example a second callback after StateInited.
																if(m_state != SDKState.StateIniting){
																	ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_INIT_FAIL, "uc sdk init fail. not initing. curr state is:"+m_state);
																}else{
																	m_state = SDKState.StateInited;
																	ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_INIT_SUCCESS, "uc sdk init success");
																}
															}else{
																// Resetting the state lets a later initSDK call
																// start over.
																m_state = SDKState.StateDefault;
																ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_INIT_FAIL, "uc sdk init fail."+"err:" + msg);
															}
														}
													});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void login(final Activity context){
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().login(	context,
													new UCCallbackListener<String>() {
														@Override
														public void callback(int code, String msg) {
															Log.i("","login result code=" + code + ",msg=" + msg);
															if (code == 0) {
																// The session id is reported twice: first wrapped in
																// JSON with debug_mode as the login result, then on
																// its own as the token result.
																String sid = UCGameSDK.defaultSDK().getSid();
																JSONObject extension = new JSONObject();
																
																try {
																	extension.put("sid", sid);
																	extension.put("debug_mode", m_debug_mode);
																	
																	ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_LOGIN_SUCCESS, extension.toString());
																	ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_GOT_TOKEN_SUCCESS, sid);
																	
																} catch (JSONException e) {
																	e.printStackTrace();
																}
																
																ucSdkCreateFloatButton(context);
																ucSdkShowFloatButton(context);
															} else{
																ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_LOGIN_FAIL, msg);
															}
															
															// The -10 case has already been reported as
															// ZSC_LOGIN_FAIL. initSDK re-runs with the config
															// already parsed, and login itself is not retried
															// here.
															if(code == -10){
																initSDK(context);
															}
														}
													});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
				
				
			}
		});
	}
	
	public void pay(final Activity context, PayParams data){
		// Decoding runs on the caller's thread before anything is posted, so bad parameters fail
		// at once without touching UC.
		final PaymentInfo pInfo = decodePayParams(data);
		if (pInfo == null) {
			ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_PAY_FAIL, "uc pay params error.");
			return;
		}
		
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().pay(context, pInfo, new UCCallbackListener<OrderInfo>() {
						@Override
						public void callback(int code, OrderInfo orderInfo) {
							if (code == -10) {
								ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_SDK_NO_INIT, "The SDK is not inited");
							} else if (code == 0) {
								// With code 0 and a null orderInfo, no result is reported to the
								// platform.
								if (orderInfo != null) {
									String orderId = orderInfo.getOrderId();
									float orderAmount = orderInfo.getOrderAmount();
									int payWay = orderInfo.getPayWay();
									String payWayName = orderInfo.getPayWayName();
									System.out.print(orderId + "," + orderAmount + "," + payWay+ "," + payWayName);
									
									ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_PAY_SUCCESS, "uc pay success.");
								}
							} else if (code == -500) {
								ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_PAY_FAIL, "The user is exit.");
							} else {
								ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_PAY_FAIL, "uc pay failed.");
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	private PaymentInfo decodePayParams(PayParams payParams){
		Log.i("","The payParams is "+payParams.toString());
		SDKUserInfo userInfo = ZendaLia.getInstance().getSDKUserInfo();
		
		int price = 0;
		
		try {
			JSONObject jsonExData = new JSONObject(payParams.getExtension());
			
			// The extension must be a JSON object string with an integer "price" in hundredths.
			// Bad JSON or a missing key returns null.
			price = jsonExData.getInt("price");
			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(payParams.getOrderID());
		// Server id 0 matches the value initSDK puts in GameParamInfo.
		pInfo.setServerId(0);
		// Role id and name come from the platform's user info, so a logged-in user is expected
		// here.
		pInfo.setRoleId(userInfo.getUserID());
		pInfo.setRoleName(userInfo.getUserName());
		// For example, a price of 650 becomes an amount of 6.5.
		pInfo.setAmount(price / 100.0f);
		
		return pInfo;
	}
	
	/**
	 * UC SDK退出接口
	 */
	@SuppressWarnings("deprecation")
	public void ucSdkExit(final Activity context) {
		Log.i("", "on exit event");
		
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(context,new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						// Only code -702 runs the exit steps. Any other code, including -703,
						// leaves the game running.
						if (-703 != code && -702 == code) {
							Log.i("", "sdk_uc exit successfully");
							
							// onGameExit is notified only when the two-argument initSDK has
							// registered the feature.
							if (m_features.contains("exitwindow")){
								ZendaLia.getInstance().onGameExit();
								
							}
							
							ucSdkDestoryFloatButton(context);
							
							System.exit(0);//强制关闭游戏主进程
						}
					}
				});
			}
		});
	}
	
	/**
	 * Called both from the onDestroy hook and from the exit callback.
	 */
	private void ucSdkDestoryFloatButton(final Activity context) {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(context);
			}
		});
	}

	/**
	 * The callback only logs the status. Creation exceptions are printed and swallowed, so the
	 * login result already sent is unaffected.
	 */
	private void ucSdkCreateFloatButton(final Activity context) {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(context, new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							Log.d("", "statusCode == " + statuscode+ "  data == " + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Called right after create in the login success path, and both are posted to the main thread.
	 */
	private void ucSdkShowFloatButton(final Activity context) {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(context, 100.0, 50.0,true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Unlike the other UC calls, this one runs on the caller's thread. The data is always
	 * submitted under the "loginGameRole" key.
	 */
	public void submitExtendData(JSONObject jsonExData) {
        UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		Log.i("", "submit extend game data ok!");
	}
}
