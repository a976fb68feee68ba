/*
 * Runs the game loop from doInBackground, off the UI thread, and returns null once the launcher
 * finishes.
 */
package com.valrivio.games.cuarenta.activity;

import android.os.AsyncTask;

class GameTask extends AsyncTask<Object, Object, Object> {

	final App40Activity activity;

	GameTask(App40Activity activity) {
		
		super();
	
		this.activity = activity;
		
	}
	
	@Override
	protected Object doInBackground(Object... params) {

		new Thread(activity.gameRunnable).run();

		return null;
	}

}
