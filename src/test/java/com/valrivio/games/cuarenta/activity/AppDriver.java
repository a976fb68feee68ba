package com.valrivio.games.cuarenta.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.valrivio.games.cuarenta.R;
import com.valrivio.games.cuarenta.ViewSlot;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays Android's part and the person's for the app under Robolectric: builds each activity that
 * is started from its intent, lets its delays pass on the main looper and hands its result back to
 * the activity that started it.
 */
class AppDriver {

	final App40Activity app;

	/** Texts of the messages that turn() passed over. */
	final List<String> messages = new ArrayList<>();

	AppDriver() {
		// A game thread left waiting by an earlier test must not hold up this one.
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		app = Robolectric.buildActivity(App40Activity.class).setup().get();
	}

	/** Builds the next activity started by the app or by one of its screens. */
	Activity next() {
		long end = System.currentTimeMillis() + 10000;
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) == null) {
			assertTrue("no activity was started", System.currentTimeMillis() < end);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		try {
			Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	<T extends Activity> T next(Class<T> type) {
		Activity activity = next();
		assertEquals(type, activity.getClass());
		return type.cast(activity);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Hands the result of a finished activity to the activity that started it. */
	static void handBack(Activity finished, Activity caller) {
		assertTrue(finished.getClass().getSimpleName() + " is still open", finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(),
			shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	void back(Activity finished) {
		handBack(finished, app);
	}

	/** The next message: its text, once it has closed itself. */
	String message() {
		MessageActivity message = next(MessageActivity.class);
		String text = ((TextView) message.findViewById(R.id.message_text)).getText().toString();
		idle(2000);
		back(message);
		return text;
	}

	/** The company splash and the welcome screen, up to the menu. */
	MenuActivity start() {
		CompanyWelcomeActivity splash = next(CompanyWelcomeActivity.class);
		idle(5000);
		GameWelcomeActivity welcome = next(GameWelcomeActivity.class);
		back(splash);
		idle(3000);
		assertTrue(welcome.isFinishing());
		return next(MenuActivity.class);
	}

	/** Presses a menu button that closes the menu with a choice. */
	void choose(MenuActivity menu, int button) {
		click(menu, button);
		back(menu);
	}

	/** From the start: New, 2 players, then the computer's level. */
	void newGame(int levelButton) {
		MenuActivity menu = start();
		click(menu, R.id.new_button);
		SelectTypeActivity type = next(SelectTypeActivity.class);
		click(type, R.id.two_player_button);
		handBack(type, menu);
		back(menu);
		SelectIntelActivity intel = next(SelectIntelActivity.class);
		click(intel, levelButton);
		back(intel);
	}

	/** Passes over messages and the computer's plays up to the player's table. */
	TableActivity turn() {
		for (;;) {
			Activity activity = next();
			if (activity instanceof TableActivity && !((TableActivity) activity).tableState.isPlayShown()) {
				return (TableActivity) activity;
			}
			if (activity instanceof MessageActivity) {
				messages.add(((TextView) activity.findViewById(R.id.message_text)).getText().toString());
			}
			idle(3000);
			back(activity);
		}
	}

	/** Selects the hand card and the table cards at these indexes of the table state. */
	static void select(TableActivity table, int handIndex, int... tableIndexes) {
		slot(table, handIndex).getView().performClick();
		try {
			Field field = TableActivity.class.getDeclaredField("tableSlotIndexes");
			field.setAccessible(true);
			short[] tableSlots = (short[]) field.get(null);
			for (int k : tableIndexes) {
				slot(table, tableSlots[k]).getView().performClick();
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static ViewSlot slot(TableActivity table, int index) {
		return (ViewSlot) table.cardViews.get(index);
	}

	/** Presses OK and hands the play to the game. */
	void ok(TableActivity table) {
		click(table, R.id.ok_button);
		back(table);
	}
}
