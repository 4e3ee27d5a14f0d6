// Stand-in for UC's game SDK (not rebuilt): sign-in, billing, exit dialog and float button.
// Only the calls UCSDK makes. initSDK and login succeed, and each login makes a new session id.
// Billing answers unpaid unless a test's own call says paid. The exit dialog is confirmed unless a
// test's own call says the player stays. The float button and extend data are only logged.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	public static final String TAG = "UCGameSDK";
	public static final int PAY_FAILED = -2;
	public static final int EXIT_CONFIRMED = -702;
	public static final int EXIT_CANCELED = -703;

	private static UCGameSDK s_inst = null;

	private String sid;
	private boolean paid = false;
	private boolean exitConfirmed = true;

	public static UCGameSDK defaultSDK() {
		if (s_inst == null) {
			s_inst = new UCGameSDK();
		}
		return s_inst;
	}

	/** For tests only: whether billing takes the player's payments. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** For tests only: whether the player confirms leaving in the exit dialog. */
	public void setExitConfirmed(boolean exitConfirmed) {
		this.exitConfirmed = exitConfirmed;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "orientation: " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
		Log.i(TAG, "login UI: " + faceType);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gpi,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "init " + gpi + " log:" + logLevel + " debug:" + debug);
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		sid = "uc-" + UUID.randomUUID();
		listener.callback(0, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info);
		if (info == null || !paid) {
			listener.callback(PAY_FAILED, null);
		} else {
			listener.callback(0, new OrderInfo(info.getCustomInfo(), info.getAmount()));
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(exitConfirmed ? EXIT_CONFIRMED : EXIT_CANCELED, exitConfirmed ? "exit" : "stay");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (activity == null) {
			throw new UCFloatButtonCreateException("no activity");
		}
		Log.i(TAG, "createFloatButton " + activity);
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton " + x + "," + y + " visible:" + visible);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton " + activity);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}
}
