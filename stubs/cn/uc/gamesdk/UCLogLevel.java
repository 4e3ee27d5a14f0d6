// Part of the stand-in for UC's game SDK (not rebuilt): the SDK's log level.
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
