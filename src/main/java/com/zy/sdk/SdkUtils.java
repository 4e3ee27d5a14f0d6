/*
 * Static helpers for the SDK: manifest meta-data lookup, reading and decrypting asset config
 * files, building the request signature and checking connectivity. loadConfigMap chains
 * readAssetFile, DesUtils.decryptDes and Properties parsing into a key-value map.
 */
package com.zy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zy.utils.Digests;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SdkUtils {
	
    public static String getActivityMetaData(final Activity act, String key) {
        ActivityInfo ai = null;
        try {
            ai = act.getPackageManager().getActivityInfo(
                    act.getComponentName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.containsKey(key)) {
                // Appending "" turns any meta-data type into a string, so an integer 123 yields
                // "123"; a missing key or a lookup failure returns null.
                return ai.metaData.get(key) + "";
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        return null;
    }
    
    public static String getApplicationMetaData(final Application app,
            String key) {
        ApplicationInfo ai = null;
        try {
            ai = app.getPackageManager().getApplicationInfo(
                    app.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.containsKey(key)) {
                return ai.metaData.get(key) + "";
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        return null;
    }

	public static String readAssetFile(Context ctx, String fileName) {
		StringBuffer sb = new StringBuffer();  
		
	    try {  
	        InputStream is = ctx.getAssets().open(fileName);  
	 
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is));  
	        String str = null;  
	        while ((str = reader.readLine()) != null) {  
	            // Every line, including the last, is followed by "\n", so a one-line file "abc"
	            // yields "abc\n"; bytes are decoded with the platform default charset.
	            sb.append(str).append("\n");  
	        }  
	        reader.close();  
	        is.close();
	    } catch (IOException e) {
	    	Log.e("zendaLia", "config file" + fileName +  "read failed");
	    	return null;
	    }  
	    return sb.toString();
	}
	
	public static String buildSign(Map params) {
		// An empty map yields an empty sign instead of a hash.
		if ( params.isEmpty() ) {
			return "";
		}
		
		// Values are joined with no separators: appID 1, channelID 2, extension x and app_key k
		// give "appID=1channelID=2extension=xk". An absent key contributes the text "null". The
		// MD5 of this string is returned as 32 lowercase hex digits.
		String connected = String.format("appID=%schannelID=%sextension=%s%s", params.get("appID"), params.get("channelID"), params.get("extension"), params.get("app_key"));
		Log.i("zendaLia", "sign string:" +  connected);
		return Digests.md5(connected);
	}
	
	public static boolean isNetworkConnected(Activity activity) {
	    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    // With no active network the info is null, so the result is false.
	    return ni != null && ni.getState() == NetworkInfo.State.CONNECTED;
	}
	
	public static Map loadConfigMap(final Context act, String file) {
		Map map = new HashMap();
		
		try {
			String str = SdkUtils.readAssetFile(act, file);
			if (str == null) {
				Log.e("zendaLia", "config error");
				return map;
			}
			String strCfg = com.zy.utils.DesUtils.decryptDes(str);
			if (strCfg == null) {
				Log.e("zendaLia", "config error");
				return map;
			}
			Properties p = new Properties();
			p.load(new StringReader(strCfg));
			Set<String> nameSet = p.stringPropertyNames();
			Iterator<String> it = nameSet.iterator();
			while (it.hasNext()) {
				String key = it.next();
				String v = p.getProperty(key);
				map.put(key, v);
			}
		} catch (Exception e) {
			// A decryption failure arrives here as a RuntimeException from DesUtils. Because the
			// map is filled only after Properties has loaded, any failure leaves it empty.
			Log.e("zendaLia", e.getMessage());
		}
		
		return map;
	}
	
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
