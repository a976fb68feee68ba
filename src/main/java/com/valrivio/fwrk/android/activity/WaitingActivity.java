package com.valrivio.fwrk.android.activity;

import android.app.Activity;
import android.os.Handler;

/**
 * Both helpers create a Handler on the calling thread. They must therefore be called from a thread
 * with a looper, normally the UI thread.
 */
public class WaitingActivity
extends Activity
{
    /////
    // Postponed actions 
    /////

	/**
	 * Schedules the activity finish after the given duration.
	 * 
	 * @param finishDurationMs Milliseconds to wait before finishing the activity.
	 */
	protected void finishAfterDelay(int finishDurationMs)
	{
		// Wait before finishing. 
		new Handler().postDelayed(new FinishRunnable(this), finishDurationMs);
	}
	
	/**
	 * Schedules the given action to execute after the given duration.
	 * 
	 * @param asyncAction The action to execute.
	 * @param executionDelayMs Milliseconds to wait before execution.
	 */
	protected void runAfterDelay(Runnable asyncAction, int executionDelayMs)
	{
		// Wait for the execution delay. 
		new Handler().postDelayed(asyncAction, executionDelayMs);
	}
}
