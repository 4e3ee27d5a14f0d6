/*
 * Runnable that makes one POST of the given parameters to the given URL with the shared
 * AsyncHttpClient and routes the reply to a LoginResponseHandler.
 */
package com.zy.sdk;

import com.loopj.android.http.RequestParams;

import java.util.Map;

class RequestTask implements Runnable {

	final HttpRequester requester;
	private final Map params;
	private final String url;
	
	RequestTask(HttpRequester requester, final Map params, String url) {
		this.requester = requester;
		this.params = params;
		this.url = url;
	}
	
	@Override
	public void run() {
		RequestParams rp = new RequestParams(params);
		
		requester.httpClient.post(url, rp,	new LoginResponseHandler(this));
	}

}
