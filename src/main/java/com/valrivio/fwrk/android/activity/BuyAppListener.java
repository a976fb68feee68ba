/*
 * Dialog click handler that sends the user to this app's store listing through a market URI built
 * from the package name, then closes the license-check activity it was built with.
 */
package com.valrivio.fwrk.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BuyAppListener
implements DialogInterface.OnClickListener
{
	/**
	 * Held both for its package name and so that it can be finished once the store is opened.
	 */
	final LicenseVerificationActivity activity;

	BuyAppListener(LicenseVerificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Opens the app's page in the store, then finishes the activity.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + this.activity.getPackageName()));
		this.activity.startActivity(marketIntent);
		this.activity.finish();
	}
}
