/*
 * Negative-button listener for the not-licensed dialog: pressing Exit finishes the owning license
 * activity.
 */
package com.valrivio.fwrk.android.activity;

import android.content.DialogInterface;

class ExitDialogListener
implements DialogInterface.OnClickListener
{
	final LicenseVerificationActivity activity;

	ExitDialogListener(LicenseVerificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Ignores which button and dialog.
		this.activity.finish();
	}
}
