/*
 * Shows the static rules layout without a title bar; the game thread resumes when this activity
 * returns with request code 3.
 */
package com.valrivio.games.cuarenta.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.valrivio.games.cuarenta.R;

public class RulesActivity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	setContentView(R.layout.rules);
    	
    }
    
}
