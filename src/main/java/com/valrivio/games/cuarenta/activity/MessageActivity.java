/*
 * Displays a timed message whose background, image, text and color all arrive as intent extras,
 * then closes itself after the given duration so that the caller's waiting game thread can resume.
 */
package com.valrivio.games.cuarenta.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valrivio.fwrk.android.activity.WaitingActivity;
import com.valrivio.games.cuarenta.R;

public class MessageActivity extends WaitingActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
        // set view properties
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	setContentView(R.layout.message);
    	
    	// read message parameters
    	
    	int bkgdId = getIntent().getExtras().getInt("MessageBackground");
    	// The background, image and color extras are resource ids, and a missing int extra reads
    	// as 0.
    	int imageId = getIntent().getExtras().getInt("MessageImage");
    	String text = getIntent().getExtras().getString("MessageText");
    	int color = getIntent().getExtras().getInt("MessageColor");
    	int duration = getIntent().getExtras().getInt("MessageDuration");
    	
    	// set views content
    	View layout = findViewById(R.id.inner_message_layout);
    	layout.setBackgroundResource(bkgdId);
    	
    	View image = findViewById(R.id.message_image);
    	image.setBackgroundResource(imageId);
    	
    	TextView messageText = findViewById(R.id.message_text);
    	messageText.setText(text);
    	// The color extra is a color resource id, so it is resolved here rather than used as a raw
    	// color value.
    	messageText.setTextColor(getResources().getColor(color));
    	
        // wait and dismiss
        Log.d("MessageActivity", "Displaying message for " + duration + " milliseconds...");
        // The duration is in milliseconds, and AndroidUserInterface always passes 2000.
        finishAfterDelay(duration);
        
    }
    
}
