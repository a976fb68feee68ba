/*
 * When run, finishes its WaitingActivity; finishAfterDelay posts it to a Handler.
 */
package com.valrivio.fwrk.android.activity;

class FinishRunnable
implements Runnable
{
	final WaitingActivity activity;

	FinishRunnable(WaitingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.finish();
	}
}
