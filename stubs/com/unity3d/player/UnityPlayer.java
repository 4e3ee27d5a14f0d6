// Stand-in for the Unity engine's UnityPlayer (not rebuilt): it prints each message sent to the
// game and keeps them, so a run shows what reached the game and tests can read it.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static Activity currentActivity;

	/** Every message sent to the game, as "gameObject method arg". */
	public static final List<String> messages = new ArrayList<String>();

	/**
	 * Unity delivers it to the GameObject; this stub only records it.
	 */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		String message = gameObject + " " + method + " " + arg;
		messages.add(message);
		System.out.println("UnitySendMessage: " + message);
	}
}
