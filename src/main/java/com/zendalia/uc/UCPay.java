/*
 * Pays through the UCSDK singleton with the activity given at construction, and reports UCSDK's
 * channel as its pay parameters.
 */
package com.zendalia.uc;

import android.app.Activity;

import com.zy.sdk.IPay;
import com.zy.sdk.PayParams;

public class UCPay implements IPay {

	private Activity context;
	
	public UCPay(Activity act) {
		context = act;
	}

	@Override
	public void pay(PayParams payData) {
		UCSDK.getInstance().pay(context, payData);
	}

	@Override
	public String getPayParams() {
		return String.valueOf(UCSDK.getInstance().getChannel());
	}
}
