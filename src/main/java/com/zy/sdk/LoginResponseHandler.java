/*
 * Handles the JSON reply to the login post that RequestTask sends. Failures go to the library's
 * default handling, and a successful reply is checked field by field before ZendaLia sees it.
 */
package com.zy.sdk;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only a reply whose "state" is 1 and that carries a "data" object reaches
 * ZendaLia.handleLoginResult.
 */
class LoginResponseHandler extends JsonHttpResponseHandler {
	final RequestTask task;
	
	LoginResponseHandler(RequestTask task) {
		this.task = task;
	}
	
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		JSONObject data;
		int status = 0;
		try {
			// getInt throws JSONException when "state" is missing or not numeric; the catch below
			// prints it and execution falls through to super.onSuccess.
			status = response.getInt("state");
			Log.e("zendaLia", "login status:" + status);
			
			if (status != 1) {
				return;
			}
			data = response.getJSONObject("data");
			if ( null == data ) {
				Log.e("zendaLia", "login result: data null");
				return;
			}
			ZendaLia.getInstance().handleLoginResult(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
        // Reached only after handleLoginResult ran or a JSONException was caught; the early
        // returns above skip it.
        super.onSuccess(statusCode, headers, response);
    }
}
