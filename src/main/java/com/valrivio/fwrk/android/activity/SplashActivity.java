package com.valrivio.fwrk.android.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public class SplashActivity
extends Activity
{
    /////
    // Showing the splash view
    /////

	View splashView;
	
	/**
	 * Created along with the activity, so it binds to the looper of the thread that constructs it.
	 */
	private Handler handler = new SplashHandler(this);
} // end class
