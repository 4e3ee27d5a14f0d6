/*
 * Integer result codes reported by the SDK: negative values mark failures and a missing network or
 * initialization, and positive values mark successful init, login, pay, logout and token
 * retrieval.
 */
package com.zy.sdk;

public class ZyStatusCode {

	public static final int ZSC_NO_NETWORK = -1;
	
	public static final int ZSC_INIT_FAIL = -2;
	
	public static final int ZSC_INIT_SUCCESS = 1;
	public static final int ZSC_LOGIN_SUCCESS = 2;
	public static final int ZSC_PAY_SUCCESS = 3;
	public static final int ZSC_LOGOUT_SUCCESS = 4;
	
	public static final int ZSC_SDK_NO_INIT = -3;
	public static final int ZSC_LOGIN_FAIL = -4;
	public static final int ZSC_PAY_FAIL = -5;

	public static final int ZSC_GOT_TOKEN_SUCCESS = 10;
	
}
