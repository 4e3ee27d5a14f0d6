/*
 * Sends the login-verification request built by ZendaLia.onResult and routes the reply back. post
 * queues the call onto the main thread, where the shared AsyncHttpClient sends the parameters and
 * parses the JSON reply. A reply with state 1 and a data object goes to
 * ZendaLia.handleLoginResult; any other reply is logged or dropped.
 */
package com.zy.sdk;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ZyHttpServer {
    /**
     * One client is shared by every request from this singleton.
     */
    private AsyncHttpClient client = new AsyncHttpClient();
    private static ZyHttpServer s_inst;

    private ZyHttpServer() {
    }

    static ZyHttpServer getInstance() {
        if (s_inst == null) {
            s_inst = new ZyHttpServer();
        }
        return s_inst;
    }

    void post(final String url, final Map<String, String> params) {
        // Make RESTful webservice call using AsyncHttpClient object
        ZendaLia.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RequestParams rp = new RequestParams(params);
                client.post(url, rp, new JsonHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Failures only get the default handling, and the game listener is not
                        // told about them.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            int _state = response.getInt("state");               // get status
                            Log.e("zendaLia", "login status:" + _state);
                            // Any state other than 1 stops here without notifying the game, and
                            // the superclass onSuccess is skipped.
                            if(_state!= 1) {
                                return;
                            }
                            // A missing or non-object data value makes getJSONObject throw, and
                            // the catch below handles it.
                            JSONObject _data = response.getJSONObject("data");   // get data object
                            if(_data== null) {
                                Log.e("zendaLia", "login result: data null");
                                return;
                            }
                            ZendaLia.getInstance().handleLoginResult(_data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        super.onSuccess(statusCode, headers, response);
                    }
                });
            }
        });
    }
}
