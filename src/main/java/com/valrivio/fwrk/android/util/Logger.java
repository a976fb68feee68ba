package com.valrivio.fwrk.android.util;

/**
 * Callers still build their message strings before calling, even though nothing is logged.
 */
public class Logger
{
	// Logging is disabled: both methods do nothing.
	public static void logDebug(String tag,
					   String message)
	{
	}
	
	public static void logInfo(String tag,
					  String message)
	{
	}
}
