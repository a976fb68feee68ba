/*
 * Stand-in for the store's licensing library (com.android.vending.licensing), which no package
 * registry serves under this package. Only the members the app calls are here.
 */
package com.android.vending.licensing;

import android.content.Context;

/**
 * Policy that follows the licence server's answers; this stand-in holds none, so it allows nothing.
 */
public class ServerManagedPolicy
{
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator)
	{
	}
}
