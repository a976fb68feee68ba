/*
 * Stand-in for the store's licensing library (com.android.vending.licensing), which no package
 * registry serves under this package. Only the members the app calls are here. It never reaches a
 * licence server and never grants a licence.
 */
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker
{
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey)
	{
	}

	/**
	 * Releases the checker's connection to the licence service; this stand-in holds none.
	 */
	public synchronized void onDestroy()
	{
	}
}
