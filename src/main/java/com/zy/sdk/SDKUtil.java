/*
 * Static helpers for reading configuration from the APK's assets and manifest, checking
 * connectivity and signing the login request. getAssetsConfig returns an asset's raw text.
 * loadAssetsPropConfig decrypts that text with DesUtils and parses it as Java properties into a
 * map. genMD5FromMap builds the signature that ZendaLia.onResult sends to the login server.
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

import com.zy.utils.DesUtils;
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

public class SDKUtil {

    /**
     * Appends a newline after every line, so an asset with lines a and b gives "a\nb\n". Because
     * readLine drops the original line endings, CRLF becomes LF. Returns null on any IOException,
     * including a missing asset.
     */
    public static String getAssetsConfig(Context act, String configFile) {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = act.getAssets().open(configFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            while (line != null) {
                sb.append(line).append("\n");
                line = reader.readLine();
            }
            reader.close();
            is.close();
            return sb.toString();
        } catch (IOException e) {
            Log.e("zendaLia", "config file" + configFile + "read failed");
        }
        return null;
    }
    /**
     * Always returns a map, never null. The map is empty when the asset cannot be read or
     * decrypted, or when properties loading throws. SDKConfig then treats the absent entries as
     * missing keys.
     */
    public static Map<String, String> loadAssetsPropConfig(Context act, String configFile) {
        Map<String, String> mapRet = new HashMap<String, String>();
        try {
            String prop_data = getAssetsConfig(act, configFile);
            if (prop_data == null) {
                Log.e("zendaLia", "config error");
                return mapRet;
            }
            String prop_content = DesUtils.decryptDes(prop_data);
            if (prop_content == null) {
                Log.e("zendaLia", "config error");
                return mapRet;
            }
            Properties prop = new Properties();
            prop.load(new StringReader(prop_content));
            Iterator<String> iter = prop.stringPropertyNames().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                mapRet.put(key, prop.getProperty(key));
            }
        } catch (Exception e) {
            Log.e("zendaLia", e.getMessage());
        }
        return mapRet;
    }
    /**
     * Returns true only when an active network exists and is in the CONNECTED state; a network
     * that is still connecting, or no network at all, gives false.
     */
    public static boolean isNetworkAvailable(Activity context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.getState() == NetworkInfo.State.CONNECTED);
    }

    public static boolean isNullOrEmpty(String obj) {
        return obj == null || obj.isEmpty();
    }

    /**
     * Reads meta-data declared on this Activity's manifest entry, not the application's. Any value
     * type is turned into text by string concatenation, so the integer 8080 gives "8080". Returns
     * null when the key is absent or the lookup throws.
     */
    public static String getMetaData(Activity context, String key) {
        try {
            ActivityInfo actInfo = context.getPackageManager().getActivityInfo(
                    context.getComponentName(), PackageManager.GET_META_DATA);
            if (actInfo.metaData != null &&
                    actInfo.metaData.containsKey(key)) {
                return "" + actInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Works like the Activity variant but reads application-level meta-data; ZyApplication and the
     * test-server getters use this form.
     */
    public static String getMetaData(Application app, String key) {
        try {
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null &&
                    appInfo.metaData.containsKey(key)) {
                return "" + appInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the four values in a fixed order with nothing between the labelled fields and the key,
     * then hashes the result with Digests.md5. For example, appID 1, channelID 2, extension t and
     * app_key k give "appID=1channelID=2extension=tk". A missing key is printed as the text null.
     * An empty map returns an empty string without hashing.
     */
    public static  String genMD5FromMap(Map<String, String> _map_data) {
        if (_map_data.isEmpty()) {
            return "";
        }
        String sign_str = String.format("appID=%schannelID=%sextension=%s%s",
                _map_data.get("appID"),
                _map_data.get("channelID"),
                _map_data.get("extension"),
                _map_data.get("app_key"));
        // the sign string contains the app key, so only its length is logged
        Log.i("zendaLia", "sign string length:" + sign_str.length());
        return Digests.md5(sign_str);

    }
}
