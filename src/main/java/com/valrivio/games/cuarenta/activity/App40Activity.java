package com.valrivio.games.cuarenta.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.cuarenta.GameLauncher;
import com.valrivio.games.cuarenta.R;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.cuarenta.ui.AndroidUserInterface;

import java.io.Serializable;

public class App40Activity extends Activity {

	final GameLauncher launcher;
	
	private AndroidUserInterface ui;

	Runnable gameRunnable;
	
	private GameTask gameTask;
	
	/**
	 * The UI and launcher are built here, so they already exist when onCreate starts the game
	 * task.
	 */
	public App40Activity() {
		
		ui = new AndroidUserInterface(this);
		launcher = new GameLauncher(ui);

		gameRunnable = new GameRunnable(this);
		
		gameTask = new GameTask(this);
		
    }
	
	/**
	 * Back is consumed, so it never closes the activity that hosts the running game.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

        	// nothing to do here...
        	return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request codes match those AndroidUserInterface passes to startActivityForResult. Each
		// case must release the ui's wait, or the game thread stays blocked.
		switch(requestCode) {

		case 0: // show welcome
			
			// notify ui to resume execution
			ui.resume();
			
			break;
			
		case 1: // show menu
			
			// set menu choice and notify ui to resume execution
			ui.setMenuChoice(data.getExtras().getInt("MenuChoice"));
			
			break;
			
		case 2: // show message
			
			// notify ui to resume execution
			ui.resume();
			
			break;
			
		case 3: // show rules
			
			// notify ui to resume execution
			ui.resume();
			
			break;
			
		case 4: // ask intel level

			// The extra is a Difficulty ordinal, as written by SelectIntelActivity.
			Difficulty intelLevel = Difficulty.values()[data.getExtras().getInt("IntelChoice")];

			// set intel level and notify ui to resume execution
			ui.setIntelLevel(intelLevel);
			
			break;
			
			
		case 5: // table view

			Serializable tablePlay = data.getSerializableExtra("TablePlay");

			// setTablePlay releases the wait itself, so resume is not called here.
			ui.setTablePlay((CardCapture)tablePlay);
			
			break;
			
		case 6: // show play
			
			// notify ui to resume execution
			ui.resume();
			
			break;
			
		}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
        
		// set view properties
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	setContentView(R.layout.background);
        
    	// The game runs off the UI thread because its UI calls block until an activity result
    	// arrives.
    	gameTask.execute();

    }
    
}
