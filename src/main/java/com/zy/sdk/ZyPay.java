/*
 * Singleton wrapper around the pay plugin, which is created as TYPE_PAY during ZendaLia.initSDK.
 * While no plugin exists, pay does nothing and getSpecPayParams returns an empty string.
 */
package com.zy.sdk;

public class ZyPay {
    private static ZyPay s_inst;

    public static ZyPay getInstance() {
        if (s_inst == null) {
            s_inst = new ZyPay();
        }
        return s_inst;
    }

    private IPay m_pay_proxy;

    public void init() {
        m_pay_proxy = (IPay) PluginFactory.getInstance().initPlugin(ZendaLiaDef.TYPE_PAY);
    }

    public void pay(PayParams payData) {
        if (m_pay_proxy != null) {
            m_pay_proxy.pay(payData);
        }
    }

    public String getSpecPayParams() {
        return m_pay_proxy == null ?
                "" :
                m_pay_proxy.getPayParams();
    }
}
