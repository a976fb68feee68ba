/*
 * Activity that shows the about_us layout full-screen without a title bar.
 */
package com.valrivio.fwrk.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.valrivio.fwrk.android.ResourceLayout;

public class AboutUsActivity
extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		setContentView(ResourceLayout.about_us);
	}
}
