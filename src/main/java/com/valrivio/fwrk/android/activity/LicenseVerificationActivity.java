package com.valrivio.fwrk.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.ServerManagedPolicy;
import com.valrivio.fwrk.android.util.Logger;

public abstract class LicenseVerificationActivity
extends Activity
{
	/////
	// Logging
	/////
	
	private static final String TAG = LicenseVerificationActivity.class.getSimpleName();
	
	/////
	// License verification constants
	/////
	
	// Replace with the app's own random salt.
	private static final byte[] salt = new byte[] {
       0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
       0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

    private String checkingMessage;
    
    private String notLicensedTitle;
    
    private String notLicensedMessage;
    
    private String buyButtonLabel;
    
    private String exitButtonLabel;
    
    private boolean checkStarted;
	
	/////
	// License-verification business logic
	/////
	
	/**
	 * The cached license checker.
	 */
	private LicenseChecker licenseChecker;

	
	/////
	// Events
	/////
		
	@Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        
		this.checkingMessage  = "Verifying license...";
		this.notLicensedTitle = "Application not licensed";
		this.notLicensedMessage =
				"This application is not licensed. Please purchase it from Android Market.";
		this.buyButtonLabel  = "Buy app";
		this.exitButtonLabel = "Exit";
		this.checkStarted = true;

        String ecuId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        
        // Obfuscator for the policy.
        AESObfuscator deobfuscator = new AESObfuscator(salt, getPackageName(), ecuId);
        
        // Policy object.
        ServerManagedPolicy policy = new ServerManagedPolicy(
                this,
                deobfuscator); 
        
        // Initializing the licence verification library.
        this.licenseChecker = new LicenseChecker(this, policy, "BASE64_PUBLIC_KEY_PLACEHOLDER");
	}

	/**
	 * The id argument is ignored: every id yields the same not-licensed dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Back cannot dismiss it, so the user must choose buy or exit.
		builder.setCancelable(false);
		builder.setTitle(this.notLicensedTitle);
		builder.setMessage(this.notLicensedMessage);
		builder.setPositiveButton(this.buyButtonLabel, new BuyAppListener(this));
		builder.setNegativeButton(this.exitButtonLabel, new ExitDialogListener(this));
		return builder.create();
	}
	
	/**
	 * Called when the activity is being destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Null only if onCreate did not reach the assignment.
		if (this.licenseChecker != null)
		{
			Logger.logInfo(TAG, "Destroying license checker...");
			this.licenseChecker.onDestroy();
		}
	}
}
