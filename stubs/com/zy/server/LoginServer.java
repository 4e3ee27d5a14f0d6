// Stand-in for the SDK's login server (the game's sign-in service, not rebuilt): one small server
// on the JDK's own HTTP server, on this machine. It checks the sign the SDK posts, the md5 of
// "appID=..channelID=..extension=.." followed by the app key, and answers {"state":0} when it does
// not match; else {"state":1,"data":{..}} made from the request: sdkUserID from the extension's
// sid, a user id for each sdkUserID, and a fresh token for each login.
package com.zy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zy.utils.Digests;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LoginServer {
	private static final Map<String, String> users = new HashMap<String, String>();

	public static HttpServer start(int port, final String appKey) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] reply = answer(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), appKey).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static synchronized String answer(String body, String appKey) {
		JSONObject reply = new JSONObject();
		try {
			Map<String, String> req = new HashMap<String, String>();
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				req.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
			}
			String signed = "appID=" + req.get("appID") + "channelID=" + req.get("channelID") + "extension=" + req.get("extension") + appKey;
			if (!Digests.md5(signed).equals(req.get("sign"))) {
				System.out.println("login server: bad sign, refused");
				return reply.put("state", 0).toString();
			}
			String sdkUserID = new JSONObject(req.get("extension")).getString("sid");
			if (!users.containsKey(sdkUserID)) {
				users.put(sdkUserID, String.valueOf(users.size() + 1));
			}
			JSONObject data = new JSONObject();
			data.put("userID", users.get(sdkUserID));
			data.put("sdkUserID", sdkUserID);
			data.put("username", "zy_" + users.get(sdkUserID));
			data.put("sdkUserName", "uc_" + sdkUserID);
			data.put("token", UUID.randomUUID().toString());
			data.put("extension", req.get("extension"));
			data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			System.out.println("login server: user " + data.getString("userID") + " logged in");
			return reply.put("state", 1).put("data", data).toString();
		} catch (Exception e) {
			System.out.println("login server: bad request, " + e);
			return "{\"state\":0}";
		}
	}
}
