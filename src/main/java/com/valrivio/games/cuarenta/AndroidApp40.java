/*
 * Android application object whose lifecycle callbacks each call the superclass first and then
 * write a debug log entry under the APP_NAME tag; onCreate also stores this object in a static
 * field.
 */
package com.valrivio.games.cuarenta;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Application on Android.
 */
public class AndroidApp40 extends Application {

	// Constants
	private static final String APP_NAME = "AndroidApp40";

	// Attributes
	private static AndroidApp40 instance = null;
	
	
	
	/* (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The static field stays null until the platform calls onCreate, and it points to
		// whichever instance ran onCreate last.
		AndroidApp40.instance = this;

		Log.d(APP_NAME, "Application creation complete.");
	}
	
	/* (non-Javadoc)
	 * @see android.app.Application#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();

		Log.d(APP_NAME, "Application on low memory complete.");
	}

	/* (non-Javadoc)
	 * @see android.app.Application#onTerminate()
	 */
	@Override
	public void onTerminate() {
		// Android does not call onTerminate on production devices, so this log line may never
		// appear there.
		super.onTerminate();

		Log.d(APP_NAME, "Application termination complete.");
	}

	/* (non-Javadoc)
	 * @see android.app.Application#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.d(APP_NAME, "Application on configuration change complete.");
	}

}
