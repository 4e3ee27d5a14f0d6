/*
 * Contract for the pay plugin that ZyPay loads as TYPE_PAY and forwards calls to.
 */
package com.zy.sdk;

public interface IPay {
    void pay(PayParams payData);

    String getPayParams();
}
