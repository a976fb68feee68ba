package com.valrivio.games.cuarenta.activity;

import android.content.Intent;

/**
 * Runs after the splash delay and replaces the company splash with the game welcome screen.
 */
class WelcomeStarter implements Runnable {

	final CompanyWelcomeActivity activity;

	WelcomeStarter(CompanyWelcomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void run() {

        // timeout reached, start game welcome activity
        Intent intent = new Intent(activity, GameWelcomeActivity.class);

        activity.startActivity(intent);

        // close the activity so it isn't shown when back is pressed
        activity.finish();
		
	}

}
