package com.valrivio.games.cuarenta.ui;

import com.valrivio.fwrk.app.platform.PlatformMarker;
import com.valrivio.fwrk.app.platform.UiType;
import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.cuarenta.GameState;
import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.error.UnknownPlayerException;
import com.valrivio.games.model.PlayerRegistry;

import java.io.IOException;
import java.util.Vector;

/**
 * Game-side view of the UI. The Android implementation blocks in each prompt and show call until
 * the matching activity returns.
 */
public interface UserInterface extends PlatformMarker {

	public abstract int getCurrentPlayer(PlayerRegistry players) throws UnknownPlayerException;

	public abstract UiType getPlatform();
	
	/**
	 * The Android implementation does not display the prompt text.
	 */
	public abstract Difficulty askIntelLevel(String intelLevelPrompt);
	
	/**
	 * Returns player names based on number of players.
	 * 
	 * @param playerCount
	 * @return Vector
	 */
	public abstract Vector getPlayerNames(int playerCount);

	/**
	 * The move made at the table is read afterwards with getTablePlay.
	 */
	public abstract void showTable(PlayerRegistry players, RoundState round) throws ScoreException, UnknownPlayerException;

	/**
	 * loadGame must read back what this writes.
	 */
	public abstract void saveGame(GameState state) throws IOException;

	public abstract void showPlay(CardCapture play, PlayerRegistry players, RoundState round) throws ScoreException, UnknownPlayerException;
	
	/**
	 * Displays a game or information message. Implementation is
	 * responsible for visualization. Supported types
	 * (itypes) are:
	 * 
	 * 0 - general message
	 * 1 - error message
	 * 2 - ronda message
	 * 3 - human message
	 * 4 - intel message
	 * 5 - winner message
	 * 6 - dealer message
	 * 7 - count message
	 * 
	 * @param message
	 * @param itype
	 */
	public abstract void showMessage(String message, int itype);

	public abstract void showWelcome();

	/**
	 * The Android implementation returns null for a menu code it does not recognise.
	 */
	public abstract MenuChoice askMenuChoice();

	public abstract void showRules();

	/**
	 * Returns the move from the latest showTable call.
	 */
	public abstract CardCapture getTablePlay();

	public abstract void quit();

	public abstract GameState loadGame() throws IOException, ClassNotFoundException;

}
