/*
 * Drives the whole app under Robolectric through AppDriver, which builds each started activity,
 * idles the main looper for their timed steps and hands their results back. Each test starts from
 * App40Activity and follows one path. The paths are the splash and welcome timing, the rules
 * screen, the about option, the four-player choice that only shows a message, and exit.
 */
package com.valrivio.games.cuarenta.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fwrk.android.ResourceId;
import com.valrivio.fwrk.android.activity.AboutUsActivity;
import com.valrivio.games.cuarenta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, menu, rules, about, the 4-player message and exit, from App40Activity. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	@Test
	public void startShowsSplashThenWelcomeThenMenu() {
		AppDriver d = new AppDriver();
		CompanyWelcomeActivity splash = d.next(CompanyWelcomeActivity.class);
		View logo = splash.findViewById(ResourceId.valrivio_logo);
		// The logo starts hidden and shows within 600 ms, while the splash is still open.
		assertEquals(View.INVISIBLE, logo.getVisibility());
		AppDriver.idle(600);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(ResourceId.copyright_message).getVisibility());
		assertFalse(splash.isFinishing());
		// After 5100 ms in all, the welcome screen has been started; only then is the splash's
		// result handed back to the app.
		AppDriver.idle(4500);
		GameWelcomeActivity welcome = d.next(GameWelcomeActivity.class);
		assertTrue(welcome.findViewById(ResourceId.welcome_card).isShown());
		d.back(splash);
		// The welcome screen closes itself after 3000 ms, and the menu follows.
		AppDriver.idle(3000);
		assertTrue(welcome.isFinishing());
		d.next(MenuActivity.class);
	}

	@Test
	public void rulesShowTheirTextAndBackReturnsToTheMenu() {
		AppDriver d = new AppDriver();
		d.choose(d.start(), R.id.rules_button);
		RulesActivity rules = d.next(RulesActivity.class);
		String text = ((TextView) rules.findViewById(R.id.rules_content)).getText().toString();
		assertTrue(text.contains("40 puntos"));
		// Back closes the rules screen, and handing back its result returns the app to the menu.
		rules.onBackPressed();
		d.back(rules);
		d.next(MenuActivity.class);
	}

	@Test
	public void aboutOpensFromTheMenuOptions() {
		AppDriver d = new AppDriver();
		MenuActivity menu = d.start();
		menu.openOptionsMenu();
		// Runs pending main-looper work before the options menu is read.
		AppDriver.idle(0);
		Menu options = shadowOf(menu).getOptionsMenu();
		assertTrue(menu.onOptionsItemSelected(options.findItem(ResourceId.about_option)));
		d.next(AboutUsActivity.class);
		// About opens on top of the menu without closing it.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void fourPlayerGameIsNotDevelopedYet() {
		AppDriver d = new AppDriver();
		MenuActivity menu = d.start();
		AppDriver.click(menu, R.id.new_button);
		SelectTypeActivity type = d.next(SelectTypeActivity.class);
		AppDriver.click(type, R.id.four_player_button);
		AppDriver.handBack(type, menu);
		d.back(menu);
		// The four-player choice goes back through the menu, and the app answers with this message
		// before reopening the menu.
		assertTrue(d.message().contains("no ha sido desarrollado"));
		d.next(MenuActivity.class);
	}

	@Test
	public void exitThanksAndFinishes() {
		AppDriver d = new AppDriver();
		d.choose(d.start(), R.id.exit_button);
		assertEquals(d.app.getString(R.string.thank_you), d.message());
		// The app finishes from its game thread, so the test waits up to five seconds for it
		// instead of checking at once.
		long end = System.currentTimeMillis() + 5000;
		while (!d.app.isFinishing() && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		assertTrue(d.app.isFinishing());
	}
}
