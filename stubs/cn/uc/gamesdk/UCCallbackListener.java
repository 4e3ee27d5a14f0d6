// Part of the stand-in for UC's game SDK (not rebuilt): how the SDK answers a call.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
