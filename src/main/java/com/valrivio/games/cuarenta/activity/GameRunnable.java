/*
 * Runs the game launcher held by App40Activity to completion, then logs that execution has ended.
 */
package com.valrivio.games.cuarenta.activity;

import android.util.Log;

class GameRunnable implements Runnable {

	final App40Activity activity;

	GameRunnable(App40Activity activity) {
		
		this.activity = activity;
		
	}
	
	@Override
	public void run() {
	
		activity.launcher.run();
		
		Log.i("App40Activity", "Game execution complete.");
		
	}

}
