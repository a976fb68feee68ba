/*
 * Offers a two- or four-player game and returns the matching menu code under SelectTypeChoice,
 * finishing as soon as a button is clicked.
 */
package com.valrivio.games.cuarenta.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.valrivio.games.cuarenta.R;

public class SelectTypeActivity extends Activity implements View.OnClickListener {

	View twoPlayerButton;
	View fourPlayerButton;
	
	// menu choice code of the selected game type
	private int typeChoice;

	private void returnResult() {
		
		Intent resultIntent = new Intent(); 

		resultIntent.putExtra("SelectTypeChoice", typeChoice);
		
		setResult(Activity.RESULT_OK, resultIntent);

        Log.d("SelectTypeActivity", "Returning select choices: " + typeChoice);
        
        this.finish();
	}

	@Override
	public void onClick(View v) {
		
		// Clicks from any other view fall through without returning a result.
		switch(v.getId()) {

		case R.id.two_player_button:
			// 2 and 3 match the codes that askMenuChoice maps to NEW_2_PLAYER_GAME and
			// NEW_4_PLAYER_GAME, which is why four players return 3.
			typeChoice = 2;
			returnResult();
			break;

		case R.id.four_player_button:
			typeChoice = 3;
			returnResult();
			break;

		}
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	setContentView(R.layout.select_type);

    	twoPlayerButton = findViewById(R.id.two_player_button);
    	
    	fourPlayerButton = findViewById(R.id.four_player_button);

    	twoPlayerButton.setOnClickListener(this);
    	
    	fourPlayerButton.setOnClickListener(this);
    	
    }
    
}
