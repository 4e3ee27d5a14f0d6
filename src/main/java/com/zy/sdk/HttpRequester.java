package com.zy.sdk;

import com.loopj.android.http.AsyncHttpClient;

import java.util.Map;

/**
 * Lazily created singleton, so one AsyncHttpClient is shared by all requests.
 */
public class HttpRequester {

	private static HttpRequester instance = null;
	
	AsyncHttpClient httpClient = null;
	
	private HttpRequester() {
		httpClient = new AsyncHttpClient();
	}
	
	static  HttpRequester getInstance() {
		if (   null == instance ) {
			instance = new HttpRequester();
		}
		
		return instance;
	}
	
	void postAsync(String url, Map params) {
		// The post is started through ZendaLia.runOnMainThread, and its reply goes to
		// LoginResponseHandler.
		ZendaLia.getInstance().runOnMainThread(new RequestTask(this, params, url));
	}

}
