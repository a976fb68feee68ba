package com.valrivio.games.cuarenta.activity;

import android.util.Log;

import com.valrivio.games.error.InvalidCardException;

class TableRunnable implements Runnable {

	final TableActivity activity;
	
	TableRunnable(TableActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void run() {
		
		// An InvalidCardException from applyRemoteMoves is logged, as TableActivity logs its own,
		// so this runnable never throws it.
		try {
			
			activity.applyRemoteMoves();
			
		} catch (InvalidCardException e) {

			Log.e("TableActivity", e.getMessage());
		}

	}

}
