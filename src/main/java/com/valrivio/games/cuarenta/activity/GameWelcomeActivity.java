package com.valrivio.games.cuarenta.activity;

import android.os.Bundle;
import android.view.Window;

import com.valrivio.fwrk.android.ResourceLayout;
import com.valrivio.fwrk.android.activity.WaitingActivity;

/**
 * The game's welcome screen, started by WelcomeStarter once the company splash ends. It closes
 * itself, so it never stays behind the menu.
 */
public class GameWelcomeActivity extends WaitingActivity {

	// Milliseconds to display the welcome view.
	private final int welcomeDurationMs = 3000;

	@Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

    	setContentView(ResourceLayout.welcome);

        finishAfterDelay(welcomeDurationMs);

    }

}
