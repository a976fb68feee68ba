package com.valrivio.fwrk.android.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class WelcomeFadeRunnable
implements Runnable
{
	/**
	 * The cached activity which is being executed.
	 */
	final ValrivioActivity activity;

	/**
	 * The animation parameters.
	 */
	private final AlphaAnimation animation;

	WelcomeFadeRunnable(ValrivioActivity activity,
			  AlphaAnimation animation)
	{
		super();

		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void run()
	{
		// Show welcome layout.
		this.activity.logo.setVisibility(View.VISIBLE);
		this.activity.copyrightView.setVisibility(View.VISIBLE);
		
		// Make welcome image fade in.
		this.activity.logo.startAnimation(this.animation);			
		// Both views share one animation instance, so they fade in step. They are made visible
		// first so the fade can be seen.
		this.activity.copyrightView.startAnimation(this.animation);			
	}		
}
