/*
 * Checks under Robolectric the not-licensed dialog that LicenseVerificationActivity builds. The
 * dialog cannot be cancelled, shows its title and message, and offers two buttons, each of which
 * finishes the activity. An empty subclass plays the game's activity. The helper builds dialog id
 * 0 directly and shows it. Each test idles the main looper after a click, so the button's handler
 * has run before the asserts.
 */
package com.valrivio.fwrk.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The not-licensed dialog of a game's activity built on LicenseVerificationActivity. */
@RunWith(RobolectricTestRunner.class)
public class LicenseVerificationActivityTest {

	public static class GameActivity extends LicenseVerificationActivity {
	}

	private static AlertDialog dialog(GameActivity activity) {
		// onCreateDialog is called directly with id 0; an AlertDialog creates its buttons only
		// when shown, so getButton needs show() first.
		AlertDialog dialog = (AlertDialog) activity.onCreateDialog(0);
		dialog.show();
		return dialog;
	}

	@Test
	public void notLicensedDialogOffersBuyAndExit() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		AlertDialog dialog = dialog(activity);
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertFalse(shadow.isCancelable());
		assertEquals("Application not licensed", shadow.getTitle().toString());
		assertTrue(shadow.getMessage().toString().contains("not licensed"));
		assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		assertEquals("Buy app", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Button clicks reach the listener through a handler message, so the looper must run
		// before the started activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store intent must carry exactly the market URI with this activity's package name.
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFinishesTheActivity() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		dialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// Exit closes the activity without starting the store.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
