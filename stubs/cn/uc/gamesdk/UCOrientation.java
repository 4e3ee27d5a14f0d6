// Part of the stand-in for UC's game SDK (not rebuilt): the screen orientation.
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
