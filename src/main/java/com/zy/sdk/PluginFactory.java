/*
 * Maps plugin type numbers to class names read from an encrypted asset and builds plugin instances
 * by reflection. ZendaLia.initConfig calls init once. init decrypts the plugin_config asset with
 * DesUtils, parses it as XML and fills the map. initPlugin then looks up a type, loads the named
 * class and calls its constructor that takes one Activity, passing the Activity held by ZendaLia.
 * So init must run before initPlugin, and ZendaLia.initSDK must have stored an Activity first, or
 * the constructor receives null.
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

public class PluginFactory {

    /**
     * Maps plugin type to fully qualified class name. A later tag with the same type replaces the
     * earlier name.
     */
    private Map<Integer, String> supported_plugins = new HashMap<Integer, String>();
    private static PluginFactory s_inst;

    public static PluginFactory getInstance() {
        if (s_inst == null) {
            s_inst = new PluginFactory();
        }
        return s_inst;
    }

    public void init(Context ctx) {
        loadPluginInfo(ctx);
    }

    protected boolean isSupportPlugin(int type) {
        return supported_plugins.containsKey(type);
    }

    protected String getPluginName(int type) {
        return isSupportPlugin(type) ?
               supported_plugins.get(type) :
               null;
    }
    /**
     * Returns null when the type is unknown or when any reflection step fails: the class is
     * missing, it has no Activity constructor, or the constructor throws. Callers cast the result
     * and must check it for null.
     */
    public Object initPlugin (int type)
    {
        try{
            if (!isSupportPlugin(type)) {
                Log.e("ZendaLia", "plugin type" + type + "not support");
                return null;
            }
            String plugin_name = getPluginName(type);
            Log.i("zendaLia", "plugin name: " + plugin_name);
            Class<?> pluginClass = Class.forName(plugin_name);
            Constructor<?> constructor = pluginClass.getDeclaredConstructor(Activity.class);
            // getContext returns the Activity stored by ZendaLia.initSDK, so plugins built before
            // that call receive null.
            return constructor.newInstance(ZendaLia.getInstance().getContext());
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Both attributes are read by position, not by name: the first attribute is the class name and
     * the second is the type. For example, a tag whose attributes are a class name followed by "2"
     * maps 2 to that class. If the asset cannot be read or decrypted, the method logs and returns
     * with the map untouched. A parser error stops the loop but keeps the entries already added.
     */
    protected void loadPluginInfo(Context ctx)
    {
        String data = SDKUtil.getAssetsConfig(ctx, ZendaLiaDef.CONF_PLUGIN_FILE);
        if (data == null) {
            Log.e("zendaLia", "config read failed");
            return;
        }
        String xml_content = DesUtils.decryptDes(data);
        if (xml_content == null) {
            Log.e("zendaLia", "plugin data error");
            return;
        }
        Log.i("zendaLia", "the plugin str:"+xml_content);
        XmlPullParser parser = Xml.newPullParser(); //resolve by android
        try {
            parser.setInput(new StringReader(xml_content));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("plugin".equals(tag)) {
                            String name = parser.getAttributeValue(0);
                            int type = Integer.parseInt(parser.getAttributeValue(1));
                            Log.i("ZendaLia", "current plugin type: " + type + "plugin code: " + name);
                            supported_plugins.put(type, name);
                            Log.i("ZendaLia","plugin map:" + supported_plugins.toString() + hashCode());
                        }
                }
                // The parser advances after every event type, not only start tags, so the loop
                // always reaches END_DOCUMENT.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
