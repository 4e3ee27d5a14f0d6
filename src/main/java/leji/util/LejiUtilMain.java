/*
 * Static helpers that let Unity read the app's version from the package manager and put text on
 * the system clipboard. They work on UnityPlayer.currentActivity or a given Context. Both version
 * getters rely on getPackageInfo, which looks up the running package.
 */
package leji.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class LejiUtilMain {
	/**
	 * 获取VersionName和VersionCode
	 */
	public static String getVersionInfo()
	{
		String verName = getVersionName(UnityPlayer.currentActivity);
		int verCode = getVersionCode(UnityPlayer.currentActivity);
		// For example, versionName 1.4 and versionCode 12 give "v:1.4 Build:12".
		return "v:" + verName + " Build:" + verCode;
	}
	
	/**
	 * 获取VersionCode
	 */
	public static int getVersionCode() {
		return getVersionCode(UnityPlayer.currentActivity);
	}

	/**
	 * 获取版本号名
	 */
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/**
	 * 获取版本代码号
	 */
	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * 获取包信息
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();

			// Queries the package that the context belongs to, and any exception is caught
			// broadly.
			return pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null if the lookup throws; the exception is only printed.
		return null;
	}
	/**
	 * 拷贝text到剪切板
	 */
	public static void copyTextToClipboard(final String text)
	{
		// The clipboard work is posted to the activity's UI thread, so the method returns before
		// the copy happens.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// clipboard是3.0提供的新特性,为兼容低版本，还是用旧版的clipboard方法
					ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(
							Context.CLIPBOARD_SERVICE);
					// The clip label is always "data"; only the text changes from call to call.
					ClipData textCd = ClipData.newPlainText("data", text);
					clipboard.setPrimaryClip(textCd);
				} else {
					android.text.ClipboardManager oldClipboard = (android.text.ClipboardManager) UnityPlayer.currentActivity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					oldClipboard.setText(text);
				}
			}
		});
	}
}
