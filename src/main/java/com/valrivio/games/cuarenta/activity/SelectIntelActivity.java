/*
 * Lets the player pick one of three difficulty levels and returns it to the caller as the level's
 * ordinal under IntelChoice. Each button click sets the level and finishes at once. The back key
 * is swallowed, so the screen closes only through a choice.
 */
package com.valrivio.games.cuarenta.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.valrivio.fwrk.android.util.Logger;
import com.valrivio.games.cuarenta.R;
import com.valrivio.games.cuarenta.ai.Difficulty;

public class SelectIntelActivity extends Activity implements View.OnClickListener {

	View beginnerButton;
	View intermediateButton;
	View expertButton;
	
	private Difficulty level;

	private void returnResult() {
		
		Intent resultIntent = new Intent(); 
		
		// The receiver maps this back through Difficulty.values(), so reordering the enum changes
		// which level a returned ordinal means.
		resultIntent.putExtra("IntelChoice", level.ordinal());
        
		setResult(Activity.RESULT_OK, resultIntent);
        
        Logger.logDebug("SelectIntelActivity", "Returning select choices: " + level.ordinal());

        this.finish();
        
	}

	@Override
	public void onClick(View v) {
		
		// Only the three buttons register this listener, so one case sets level before
		// returnResult runs.
		switch(v.getId()) {

		case R.id.beginner_button:
			
			level = Difficulty.BEGINNER;
			break;

		case R.id.intermediate_button:
			
			level = Difficulty.INTERMEDIATE;
			break;

		case R.id.expert_button:
			
			level = Difficulty.EXPERT;
			break;

		}
		
		returnResult();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        // Back is consumed here, so a level button is the only way out.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
			
        	// nothing to do here...
        	return true;
        }

        return super.onKeyDown(keyCode, event);
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	setContentView(R.layout.select_intel);

    	beginnerButton = findViewById(R.id.beginner_button);
    	
    	intermediateButton = findViewById(R.id.intermediate_button);
    	
    	expertButton = findViewById(R.id.expert_button);

    	beginnerButton.setOnClickListener(this);
    	
    	intermediateButton.setOnClickListener(this);
    	
    	expertButton.setOnClickListener(this);
    	
    }
    
}
