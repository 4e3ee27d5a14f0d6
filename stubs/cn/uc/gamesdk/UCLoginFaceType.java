// Part of the stand-in for UC's game SDK (not rebuilt): the style of the login UI.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
