/*
 * Shows the company splash and, once the inherited splash duration has passed, runs WelcomeStarter
 * to open the game welcome screen.
 */
package com.valrivio.games.cuarenta.activity;

import android.util.Log;

import com.valrivio.fwrk.android.activity.ValrivioActivity;

public class CompanyWelcomeActivity extends ValrivioActivity {

	@Override
	public void proceed() {
		
		WelcomeStarter starter = new WelcomeStarter(this);
        
        Log.d("CompanyWelcomeActivity", "Starting game welcome activity after waiting " + getSplashDuration() + " milliseconds...");

        runAfterDelay(starter, getSplashDuration());
        
	}


}
