/*
 * Enumerates four user-interface kinds: command line, Swing, applet, Android.
 */
package com.valrivio.fwrk.app.platform;

public enum UiType
{
	COMMAND_LINE,
	SWING_GUI,
	APPLET_GUI,
	ANDROID_GUI;
}
