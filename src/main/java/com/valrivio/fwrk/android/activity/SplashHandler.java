/*
 * Handler bound to a SplashActivity: a message whose what is 0 hides its splashView with GONE;
 * other codes only reach the base handling.
 */
package com.valrivio.fwrk.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SplashHandler
extends Handler
{
	final SplashActivity splashActivity;
	
	SplashHandler(SplashActivity splashActivity)
	{
		this.splashActivity = splashActivity;
	}
	
    /**
     * Hides the splash view.
     */
	@Override
    public void handleMessage(Message msg)
    {
    	switch(msg.what)
    	{
    	case 0:

       	// splashView must be set before message 0 arrives, else this throws NullPointerException.
       	this.splashActivity.splashView.setVisibility(View.GONE);
    	break;
    	
    	default:
    		
    	} // end switch

    	super.handleMessage(msg);
    } // end handleMessage(Message) 
}
