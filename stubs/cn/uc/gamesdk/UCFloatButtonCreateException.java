// Part of the stand-in for UC's game SDK (not rebuilt): thrown when the float button cannot be made.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String msg) {
		super(msg);
	}
}
