/*
 * Plays a two-player game against the computer through AppDriver and the table screen. Tests read
 * the hand and table from TableActivity's tableState, select cards by index and press OK, then
 * compare the next table shown to the player. Other tests check the toasts for bad selections and
 * the computer's shown turn. They also check that the chosen level reaches the computer player's
 * name.
 */
package com.valrivio.games.cuarenta.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import com.valrivio.games.cuarenta.TableState;
import com.valrivio.games.cuarenta.R;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.model.PlayingCard;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A 2-player game against the computer, played on the table from App40Activity. */
@RunWith(RobolectricTestRunner.class)
public class TablePlayTest {

	/**
	 * Rebuilds a card from a label held in a TableState vector, so that ranks can be compared.
	 */
	private static PlayingCard card(Vector labels, int k) throws InvalidCardException {
		return new PlayingCard((String) labels.get(k));
	}

	@Test
	public void legalCaptureTakesTheCardsAndCountsThem() throws Exception {
		AppDriver d = new AppDriver();
		d.newGame(R.id.beginner_button);
		for (int turn = 0; turn < 40; turn++) {
			TableActivity table = d.turn();
			TableState state = table.tableState;
			Vector hand = state.getHandCards();
			Vector onTable = state.getTableCards();
			// The first null slot, if any, ends the hand cards read here.
			int handSize = hand.indexOf(null) < 0 ? hand.size() : hand.indexOf(null);
			for (int h = 0; h < handSize && handSize > 1; h++) {
				// Table slots are read up to the first empty one.
				for (int t = 0; t < onTable.size() && onTable.get(t) != null; t++) {
					if (card(hand, h).hasSameRank(card(onTable, t))) {
						Object played = hand.get(h);
						Object taken = onTable.get(t);
						int count = state.getCount();
						AppDriver.select(table, h, t);
						d.ok(table);
						TableState after = d.turn().tableState;
						assertFalse(after.getHandCards().contains(played));
						assertFalse(after.getTableCards().contains(taken));
						// The count grows by 2: the played card and the taken one.
						assertEquals(count + 2, after.getCount());
						return;
					}
				}
			}
			// No capture this turn: drop the first card.
			AppDriver.select(table, 0);
			d.ok(table);
		}
		// Forty turns without a same-rank pair fail the test.
		fail("no capture came up");
	}

	@Test
	public void illegalPlayIsRefusedAndTheSameTurnComesAgain() throws Exception {
		AppDriver d = new AppDriver();
		d.newGame(R.id.beginner_button);
		TableActivity table = d.turn();
		// The computer, who played first, holds four cards.
		assertEquals(View.VISIBLE, table.findViewById(R.id.player2_card4).getVisibility());
		assertEquals(View.INVISIBLE, table.findViewById(R.id.player2_card5).getVisibility());
		// The getters return live vectors, so copies keep the hand and table as they were before
		// the play.
		Vector hand = (Vector) table.tableState.getHandCards().clone();
		Vector onTable = (Vector) table.tableState.getTableCards().clone();
		int h = 0;
		// Picks the first hand card whose rank differs from table card 0, so taking that card
		// alone is refused.
		while (card(hand, h).hasSameRank(card(onTable, 0))) {
			h++;
		}
		AppDriver.select(table, h, 0);
		d.ok(table);
		assertTrue(d.message().contains("Jugada ilegal"));
		TableActivity again = d.turn();
		// The refused play leaves hand and table exactly as before.
		assertEquals(hand, again.tableState.getHandCards());
		assertEquals(onTable, again.tableState.getTableCards());
	}

	@Test
	public void okNeedsExactlyOneHandCard() {
		AppDriver d = new AppDriver();
		d.newGame(R.id.beginner_button);
		TableActivity table = d.turn();
		AppDriver.click(table, R.id.ok_button);
		// OK with nothing selected shows only a toast.
		assertEquals(table.getString(R.string.no_selected_error_message), ShadowToast.getTextOfLatestToast());
		AppDriver.select(table, 0);
		// Selecting a second hand card shows the other toast, clears both selections and leaves
		// the table open.
		AppDriver.select(table, 1);
		assertEquals(table.getString(R.string.selected_error_message), ShadowToast.getTextOfLatestToast());
		assertFalse(AppDriver.slot(table, 0).isSelected());
		assertFalse(AppDriver.slot(table, 1).isSelected());
		assertFalse(table.isFinishing());
	}

	@Test
	public void computerTurnIsShownAndClosesByItself() {
		AppDriver d = new AppDriver();
		d.newGame(R.id.intermediate_button);
		// The first screen after the messages is the computer's turn, shown with playShown set.
		TableActivity shown = (TableActivity) skipMessages(d);
		assertTrue(shown.tableState.isPlayShown());
		assertEquals("IA1 (Intermedio)", ((TextView) shown.findViewById(R.id.status)).getText().toString());
		// While the computer's play is shown, OK cannot be pressed and X is hidden; the screen
		// finishes by itself after 3000 ms.
		assertFalse(shown.findViewById(R.id.ok_button).isClickable());
		assertEquals(View.INVISIBLE, shown.findViewById(R.id.x_button).getVisibility());
		AppDriver.idle(3000);
		assertTrue(shown.isFinishing());
		d.back(shown);
		assertFalse(d.turn().tableState.isPlayShown());
	}

	@Test
	public void chosenLevelReachesTheComputerPlayer() {
		AppDriver d = new AppDriver();
		d.newGame(R.id.expert_button);
		d.turn();
		// The turn announcement names the computer player with its level in parentheses.
		assertTrue(d.messages.contains("\n\nIA1 (Experto) es el siguiente..."));
	}

	/**
	 * Closes each message after its 2000 ms and returns the first other activity started.
	 */
	private static android.app.Activity skipMessages(AppDriver d) {
		for (;;) {
			android.app.Activity a = d.next();
			if (!(a instanceof MessageActivity)) {
				return a;
			}
			AppDriver.idle(2000);
			d.back(a);
		}
	}
}
