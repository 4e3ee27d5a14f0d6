// Part of the stand-in for UC's game SDK (not rebuilt): thrown when a call is given no listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String msg) {
		super(msg);
	}
}
