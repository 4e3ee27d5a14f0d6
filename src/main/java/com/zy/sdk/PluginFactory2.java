/*
 * Builds a map from integer plugin type to class name out of an encrypted XML asset, then creates
 * plugin instances by reflection. init (loadPluginConfig) must run before initPlugin; otherwise
 * initPlugin finds no type and returns null. The instance is a lazily created singleton, so the
 * map persists for the process.
 */
package com.zy.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.zy.utils.DesUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginFactory2 {
	
	private static PluginFactory2 instance = null;
	
	/**
	 * Keys are autoboxed Integer plugin types and values are class names; a repeated type replaces
	 * the earlier entry.
	 */
	private Map pluginMap = new HashMap();
	
	public static PluginFactory2 getInstance() {
		if ( instance == null )
		{
			instance = new PluginFactory2();
			
		}
		return instance;
	}
	
	public void init(final Context ctx) {
		loadPluginConfig(ctx);
	}
	
	protected boolean hasPlugin(int pType) {
		return pluginMap.containsKey(pType);
	}
	
	protected String getPluginName(int pType) {
		return hasPlugin(pType) ? (String) pluginMap.get(pType) : null;
	}
	
	protected void loadPluginConfig(Context ctx) {
		String config = SdkUtils.readAssetFile(ctx, "plugin_config");
		if ( config == null ) {
			Log.e("zendaLia", "config read failed");
			return;
		}
		
		// decryptDes expects Base64 text of DES ciphertext and throws RuntimeException on failure,
		// which this method does not catch.
		String plugins = DesUtils.decryptDes(config);
		if ( plugins == null ) {
			Log.e("zendaLia", "plugin data error");
			return;
		}
		Log.i("zendaLia", "the plugin str:" + plugins);
		
		//parse xml
        XmlPullParser parser  = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(plugins));
            int eventType = parser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                	name = parser.getName();
                	
                	if ("plugin".equals(name)) {
                		// Attributes are read by position, not by name: the first must hold the
                		// class name and the second the decimal type, so <plugin a="x.Y" b="3"/>
                		// stores 3 -> x.Y. A non-numeric second attribute throws
                		// NumberFormatException out of this method.
                		String key = parser.getAttributeValue(0);
                		int val = Integer.parseInt(parser.getAttributeValue(1));
                		Log.i("ZendaLia", "current plugin type: " + val + "plugin code: " + key);
                		pluginMap.put(val, key);
                		
                		Log.i("ZendaLia", "plugin map:" + pluginMap.toString() + this.hashCode());
                	}
                	
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	public Object initPlugin(int pType) {
		Class c;
		
		try {
			if ( !hasPlugin(pType) ) {
				Log.e("ZendaLia", "plugin type" + pType + "not support");
				return null;
			}
			
			String pluginName = getPluginName(pType);
			Log.i("zendaLia", "plugin name: " + pluginName );
			c = Class.forName(pluginName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			// The plugin class must declare a constructor that takes exactly one Activity; any
			// reflection failure is printed and null is returned.
			Constructor cst = c.getDeclaredConstructor(Activity.class);
			return cst.newInstance(ZendaLia.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
