/*
 * Read-only view over the decrypted key-value map loaded from the devconfig asset. Its typed
 * getters fall back to defaults instead of failing.
 */
package com.zy.sdk;

import android.util.Log;

import java.util.Map;

public class SDKConfig {
    private Map<String, String> m_data;
    public SDKConfig(Map<String, String> _map) {
        m_data = _map;
    }

    public boolean isEmpty() {
        return m_data.isEmpty();
    }

    public boolean hasKey(String key) {
        return m_data.containsKey(key);
    }

    /**
     * A missing key, an empty value or an unparsable number all give 0. For example, "12" gives
     * 12, while "abc" is logged and gives 0.
     */
    public int getInt(String key) {
        int nRet = 0;
        if (m_data.containsKey(key)) {
            String val = m_data.get(key);
            if(!val.isEmpty()) {
                try {
                    nRet = Integer.parseInt(m_data.get(key));
                }catch (NumberFormatException e){
                    Log.e("zendaLia", "err context: key " + key + "is invalid");
                    e.printStackTrace();
                }
            }

        }
        return nRet;
    }

    /**
     * A missing key gives an empty string rather than null.
     */
    public String getStr(String key) {
        return m_data.containsKey(key) ? m_data.get(key) : "";
    }

    /**
     * Only a value equal to "true", ignoring case, gives true; a missing key gives false.
     */
    public boolean getBoolean(String key) {
        return m_data.containsKey(key) ?
                Boolean.parseBoolean(m_data.get(key)) :
                false;
    }
}
