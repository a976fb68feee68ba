package com.valrivio.fwrk.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.valrivio.fwrk.android.ResourceId;
import com.valrivio.fwrk.android.ResourceLayout;
import com.valrivio.fwrk.android.util.Logger;

public abstract class ValrivioActivity
extends WaitingActivity
implements Proceedable
{
	/////
	// Logging
    /////
    
    private static final String TAG = ValrivioActivity.class.getSimpleName();
	
	/////
    // Initialization constants
    /////
	
    // Milliseconds to wait to show the welcome view.
    private final int welcomeDelayMs = 500;
    
	// Milliseconds to take for welcome view to fade in.
	private final int fadeDurationMs = 2000;

	// Milliseconds to display the splash view.
	private final int splashDurationMs = 5000;

	/**
	 * Subclasses may override this to change the splash time; the default is 5000 ms.
	 */
	protected int getSplashDuration()
	{
		return this.splashDurationMs;
	}
	
    /////
	// Cached members
    /////

    /**
     * The cached activity which is being executed.
     */
	ValrivioActivity activity = null;

	/**
     * The cached layout of the splash view.
     */
	View layout = null;

    /**
     * The cached logo of the splash view to display in fade animation.
     */
	View logo = null;
	
    /**
     * The cached copyright message of the splash view to display in fade animation.
     */
	TextView copyrightView = null;

	/////
	// Utility methods
	/////

	private void showWelcome()
	{
		// Prepare delayed and animated welcome view display.
		AlphaAnimation fadeAnim = new AlphaAnimation(0.0F, 1.0F);
		// Keeps alpha at 1 once the fade ends. With the constants above, the views start appearing
		// at 500 ms and are opaque at 2500 ms.
		fadeAnim.setFillAfter(true);
		fadeAnim.setDuration(this.fadeDurationMs);
		
		// Make the hidden welcome view show and fade in.
		WelcomeFadeRunnable fadeRunnable = new WelcomeFadeRunnable(this, fadeAnim);

		Logger.logDebug(TAG,
				"Displaying welcome view for " + this.welcomeDelayMs + " milliseconds...");
		
		// Make the welcome view show.
		runAfterDelay(fadeRunnable, this.welcomeDelayMs);
	}

	/////
	// Events
	/////
	
	/**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
		
		// Must precede setContentView, because Android refuses feature requests after content is
		// set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(ResourceLayout.valrivio); 

        // Initialize the cached members.
        this.activity = this;
        this.layout = findViewById(ResourceId.valrivio_layout);
        this.logo = findViewById(ResourceId.valrivio_logo);
        this.copyrightView = findViewById(ResourceId.copyright_message);

        // Prepare delayed and animated welcome view display.
        showWelcome();
        
        // Let the subclass proceed.
        proceed();
    }
}
