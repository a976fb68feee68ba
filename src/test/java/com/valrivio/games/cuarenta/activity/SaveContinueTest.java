/*
 * Checks saving from the table and continuing from the menu, through AppDriver. The save helper
 * starts a beginner game, presses X at the player's first turn, and expects the saved message.
 * Continue must then bring back the same hand and table. With nothing saved, it must say so.
 */
package com.valrivio.games.cuarenta.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrivio.games.cuarenta.TableState;
import com.valrivio.games.cuarenta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** X on the table saves the game; Continue restores it. */
@RunWith(RobolectricTestRunner.class)
public class SaveContinueTest {

	/** Saves at the player's first turn and returns the table state shown then. */
	private static TableState save(AppDriver d) {
		d.newGame(R.id.beginner_button);
		TableActivity table = d.turn();
		AppDriver.click(table, R.id.x_button);
		d.back(table);
		assertEquals(d.app.getString(R.string.saved), d.message());
		// The state shown when saving, kept to compare with the restored turn.
		return table.tableState;
	}

	@Test
	public void exitButtonSavesAndReturnsToTheMenu() {
		AppDriver d = new AppDriver();
		save(d);
		d.next(MenuActivity.class);
	}

	@Test
	public void continueRestoresTheSavedTurn() {
		AppDriver d = new AppDriver();
		TableState saved = save(d);
		// After a save, Continue shows the restored message before the player's turn comes back.
		d.choose(d.next(MenuActivity.class), R.id.continue_button);
		assertEquals(d.app.getString(R.string.restored), d.message());
		TableState restored = d.turn().tableState;
		assertEquals(saved.getHandCards(), restored.getHandCards());
		assertEquals(saved.getTableCards(), restored.getTableCards());
	}

	@Test
	public void continueWithoutSavedGameSaysSo() {
		AppDriver d = new AppDriver();
		d.choose(d.start(), R.id.continue_button);
		assertTrue(d.message().contains("No hay juego gravado todavia"));
		d.next(MenuActivity.class);
	}
}
