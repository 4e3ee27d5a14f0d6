/*
 * Carries one order's id and its extension text to an IPay plugin; both stay null until set, and
 * nothing checks them.
 */
package com.zy.sdk;

public class PayParams {
    private String m_order_id;
    private String m_extension;

    public String getOrderID() {
        return m_order_id;
    }

    public void setOrderID(String _order_id) {
        m_order_id = _order_id;
    }

    public String getExtension() {
        return m_extension;
    }

    public void setExtension(String _extension) {
        m_extension = _extension;
    }
}
