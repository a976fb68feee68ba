/*
 * Drives Android screens from a game loop that runs off the UI thread, one blocking call at a
 * time. Each show or ask method starts an activity for a result with its own request code (0
 * welcome, 1 menu, 2 message, 3 rules, 4 intel, 5 table, 6 play) and then blocks in waitForInput.
 * App40Activity's onActivityResult calls resume or the setter for that code; the setter stores any
 * returned value and raises the ready flag, after which the game thread reads the stored field.
 * Games are saved to and restored from one private app file with Java serialization.
 */
package com.valrivio.games.cuarenta.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valrivio.fwrk.app.platform.UiType;
import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.cuarenta.GameState;
import com.valrivio.games.cuarenta.TableState;
import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.cuarenta.Rules;
import com.valrivio.games.cuarenta.R;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.cuarenta.activity.App40Activity;
import com.valrivio.games.cuarenta.activity.CompanyWelcomeActivity;
import com.valrivio.games.cuarenta.activity.MenuActivity;
import com.valrivio.games.cuarenta.activity.MessageActivity;
import com.valrivio.games.cuarenta.activity.RulesActivity;
import com.valrivio.games.cuarenta.activity.SelectIntelActivity;
import com.valrivio.games.cuarenta.activity.TableActivity;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.error.UnknownPlayerException;
import com.valrivio.games.model.PlayerRegistry;
import com.valrivio.games.model.PlayingCard;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Vector;

public class AndroidUserInterface implements UserInterface {

	private Vector pending;

	/**
	 * Defaults to INTERMEDIATE and is replaced by setIntelLevel when the selection screen returns.
	 */
	private Difficulty intelLevel;

	/**
	 * Stays -1 until setMenuChoice stores the menu's returned code.
	 */
	private int menuChoice;
	
	/**
	 * Stays null until setTablePlay stores the capture returned by the table screen.
	 */
	private CardCapture tablePlay;
	
	private App40Activity activity;

	/**
	 * Written by the setters on the UI thread and read in the polling loop on the game thread, so
	 * volatile keeps each side's write visible to the other.
	 */
	private volatile boolean ready;
	
	private static final UiType platform = UiType.ANDROID_GUI;

	public AndroidUserInterface(App40Activity activity) {

		super();
		
		this.activity = activity;
		
		pending = null;

		menuChoice = -1;

		intelLevel = Difficulty.INTERMEDIATE;

		tablePlay = null;

		ready = false;
	
	}

	@Override
	public int getCurrentPlayer(PlayerRegistry players)
			throws UnknownPlayerException {
		
		// Returns the first registered id, whichever player's turn it is.
		return (Integer) players.getPlayerIds().get(0);
		
	}

	@Override
	public UiType getPlatform() {

		return platform;
		
	}

	@Override
	public Difficulty askIntelLevel(String intelLevelPrompt) {

		// The prompt is not used; the selection screen supplies its own layout.
		Intent intent = new Intent(activity, SelectIntelActivity.class);
        
		activity.startActivityForResult(intent, 4);
		
		Log.d("Game40AndroidUserInterface", "Intel Menu: Waiting for user input...");
        
        waitForInput();

		// This holds whatever setIntelLevel stored, or the default if no selection has been made
		// yet.
		return intelLevel;
		
	}

	/**
	 * Copies the round into the table state. Name, score and tricks (the pile count) come from the
	 * current player, and the second player's cards from the next player's hand size.
	 */
	private void fillView(
		TableState state,
		PlayerRegistry players,
		RoundState round)
			throws ScoreException, UnknownPlayerException {

		int currentPlayerId =
			round.getCurrentPlayerId();
		
		int nextPlayerId =
			players.nextPlayerId(currentPlayerId);
		
		String status = players.getPlayer(
			currentPlayerId).getName();
		
		state.setStatus(status);
		
		state.setScore(round.getScore(currentPlayerId));
		
		state.setCount(round.getTricks(currentPlayerId));

		// Only the first Rules.getHandSize() hand cards are shown. For example, with 3 cards in
		// hand, slots 0 to 2 get labels and the rest are cleared with a null owner.
		for( int s = 0; s < Rules.getHandSize(); s++ ) {

			if( s < round.getHand(currentPlayerId).size() ) {
		
				state.setHandCardShown(s, true);
				
				state.setHandCard(
					s,
					((PlayingCard) round
						.getHand(currentPlayerId)
							.elementAt(s)).label());
				
			} else {

				state.setHandCardShown(s, false);
				state.setHandCard(s, null);
				
			}
		
		}
		
		// Only the first Rules.getTableSize() table cards are shown; later slots are cleared.
		for( int r = 0; r < Rules.getTableSize(); r++ ) {

			if( r < round.getTableCards().size() ) {
		
				state.setTableCardShown(r, true);
				
				state.setTableCard(
					r,
					((PlayingCard) round
						.getTableCards()
							.elementAt(r)).label());
				
			} else {

				state.setTableCardShown(r, false);				
				state.setTableCard(r, null);
				
			}
			
		}

		// Only the next player's hand size is shown as the opponent's card count.
		state.setSecondPlayerCards(
			round.getHand(
				nextPlayerId).size());

		// The fourth player's count is always 0 in this view.
		state.setFourthPlayerCards(0);
		
		try {
			
			String message = round.getLastPlayed().label();
			
			state.setLastPlayed(message);
			
		} catch (InvalidCardException e) {

			// no last played card, message is left unset
			
		}

	}

	/**
	 * The played card holds the capturing card's label, and one label is added per captured card in
	 * Vector order.
	 */
	private void fillPlay(
			TableState state,
			CardCapture play) {

		state.setPlayedCard(play.getCard().label());
		
		// Clearing first keeps labels from accumulating if the state already held captured cards.
		state.clearCapturedCards();

		@SuppressWarnings("unchecked")
		Vector<PlayingCard> cards = play.getCards();
		
		Iterator<PlayingCard> it = cards.iterator();
		
		while( it.hasNext() ) {

			PlayingCard card = it.next();
			
			state.addCapturedCard(card.label());
			
		}
		
	}
	
	// blocks the game thread until an activity result sets 'ready'
	private void waitForInput() {

		// Resetting the flag first stops a value left true by an earlier result from ending this
		// wait at once.
		ready = false;
		
		synchronized(this) {

			while( !ready ) {
			
				try {
					
					// The setters never call notify, so each one-second timeout wakes the loop to
					// recheck the flag, and a result is picked up within about a second.
					this.wait(1000L);
					
				} catch (InterruptedException e) {

					// An interrupt is logged and the loop keeps waiting until ready is set.
					e.printStackTrace();
					
				}
				
			}
			
	    }

	}

	public void setIntelLevel(Difficulty intelChoice) {

		this.intelLevel = intelChoice;

		// notify ui to resume execution
		ready = true;
	
	}

	@Override
	public void saveGame(GameState state) throws IOException {

		// Same file, in the app's own files, that loadGame reads.
		FileOutputStream fs =
			activity.openFileOutput("CuarentaSavedGame.dat", Context.MODE_PRIVATE);
		
		// The file is closed even when writing fails; closing o first flushes the object.
		try {

			ObjectOutputStream o =
					new ObjectOutputStream(fs);

			// This blocks until the message screen closes, about 2000 ms, before the game object
			// is written.
			this.showMessage(
				activity.getResources().getString(R.string.saved), 0);
			
			
			o.writeObject(state);
			o.close();

		} finally {

			fs.close();
		}

	}

	public void setTablePlay(CardCapture capture) {

		this.tablePlay = capture;

		// notify ui to resume execution
		ready = true;
	
	}
	
	@Override
	public void showPlay(
		CardCapture play,
		PlayerRegistry players,
		RoundState round) 
			throws ScoreException, UnknownPlayerException {

		// A fresh state with playShown true carries both the table and the play. The screen
		// returns with code 6, which only resumes.
		TableState state = new TableState();

		state.setPlayShown(true);
		
		fillView(state, players, round);
		
		fillPlay(state, play);

		Intent intent = new Intent(activity, TableActivity.class);

		intent.putExtra("TableState", state);

		activity.startActivityForResult(intent, 6);
		
		Log.d("Game40AndroidUserInterface", "Show Message: Showing requested play...");
        
        waitForInput();
		
	}

	@Override
	public void showMessage(String message, int type) {
		
		// A type outside 0 to 7 matches no case and leaves all three ids at 0.
		int bkgdId = 0;
		int imageId = 0;
		int textColorId = 0;
		
		switch( type ) {
		case 0:
    		bkgdId = R.drawable.generic_background;
			imageId = R.drawable.icon;
    		textColorId = R.color.red;
			break;
		case 1:
    		bkgdId = R.drawable.error_background;
			imageId = R.drawable.error;
			textColorId = R.color.beige;
			break;
		case 2:
			bkgdId = R.drawable.ronda_background;
			imageId = R.drawable.ronda;
			textColorId = R.color.beige;
			break;
		case 3:
    		bkgdId = R.drawable.generic_background;
			imageId = R.drawable.human;
			textColorId = R.color.red;
			break;
		case 4:
    		bkgdId = R.drawable.generic_background;
			imageId = R.drawable.intel;
    		textColorId = R.color.red;
			break;
		case 5:
			bkgdId = R.drawable.winner_background;
			imageId = R.drawable.winner;
			textColorId = R.color.beige;
			break;
		case 6:
    		bkgdId = R.drawable.generic_background;
			imageId = R.drawable.dealer;
			textColorId = R.color.red;
			break;
		case 7:
			bkgdId = R.drawable.count_background;
			imageId = R.drawable.count;
			textColorId = R.color.beige;
			break;
		}

		Intent intent = new Intent(activity, MessageActivity.class);
		
		intent.putExtra("MessageImage", imageId);
		intent.putExtra("MessageBackground", bkgdId);
		intent.putExtra("MessageText", message);
		intent.putExtra("MessageColor", textColorId);
		// The fixed 2000 ms tells MessageActivity when to finish, and its code 2 result then
		// resumes this thread.
		intent.putExtra("MessageDuration", 2000);
		
		activity.startActivityForResult(intent, 2);
		
		Log.d("Game40AndroidUserInterface", "Show Message: Waiting for message delay...");
        
        waitForInput();
		
	}

	@Override
	public void showWelcome() {

		// The splash flow returns with code 0, which only resumes.
		Intent intent = new Intent(activity, CompanyWelcomeActivity.class);
        
		activity.startActivityForResult(intent, 0);
		
		Log.d("Game40AndroidUserInterface", "Welcome Message: Waiting for welcome delay...");
        
        waitForInput();
		
	}

	public void setMenuChoice(int menuChoice) {

		this.menuChoice = menuChoice;
		
		// notify ui to resume execution
		ready = true;
	
	}

	@Override
	public MenuChoice askMenuChoice() {

        Intent intent = new Intent(activity, MenuActivity.class);
        
		activity.startActivityForResult(intent, 1);
		
		Log.d("Game40AndroidUserInterface", "Option Menu: Waiting for user input...");
        
        waitForInput();

        MenuChoice choice;
		
		// An unknown code, or -1 when no choice was stored, gives null. For example, 3 gives
		// NEW_4_PLAYER_GAME.
		switch( menuChoice ) {
		case 0:
			Log.d("Game40AndroidUserInterface", "Option Menu: EXIT");
			choice =  MenuChoice.EXIT;
			break;
		case 1:
			Log.d("Game40AndroidUserInterface", "Option Menu: CONTINUE");
			choice =  MenuChoice.CONTINUE;
			break;
		case 2:
			Log.d("Game40AndroidUserInterface", "Option Menu: 2 GAME");
			choice =  MenuChoice.NEW_2_PLAYER_GAME;
			break;
		case 3:
			Log.d("Game40AndroidUserInterface", "Option Menu: 4 GAME");
			choice =  MenuChoice.NEW_4_PLAYER_GAME;
			break;
		case 4:
			Log.d("Game40AndroidUserInterface", "Option Menu: RULES");
			choice =  MenuChoice.RULES;
			break;
		default:
			choice =  null;
			break;
		}
		
		return choice;
		
	}

	@Override
	public void showRules() {

		Intent intent = new Intent(activity, RulesActivity.class);
        
		activity.startActivityForResult(intent, 3);
		
		Log.d("Game40AndroidUserInterface", "Show Message: Waiting for rules return...");
        
        waitForInput();
		
	}

	@Override
	public Vector getPlayerNames(int numPlayer) {
		
		// numPlayer is not used: there are always two names, the localized player name and then
		// "ia".
		Vector names = new Vector();
		
		names.add(activity.getResources().getString(R.string.player_name));
		names.add("ia");
		
		return names;
		
	}

	@Override
	public void showTable(
		PlayerRegistry players,
		RoundState round) throws ScoreException, UnknownPlayerException {

		TableState state = new TableState();

		// The table is shown without a play. Code 5 returns through setTablePlay, which stores the
		// user's capture for getTablePlay.
		state.setPlayShown(false);
		
		fillView(state, players, round);

		Intent intent = new Intent(activity, TableActivity.class);

		intent.putExtra("TableState", state);

		activity.startActivityForResult(intent, 5);
		
		Log.d("Game40AndroidUserInterface", "Show Message: Waiting for table play return...");
        
        waitForInput();
		
	}

	@Override
	public CardCapture getTablePlay() {

		// Returns the latest capture stored by setTablePlay, or null before any.
		return tablePlay;

	}

	@Override
	public void quit() {
		
		// The thank-you message blocks for its 2000 ms before the activity is finished.
		showMessage(activity.getResources().getString(R.string.thank_you), 0);

		// nothing else to do...
		activity.finish();
	
	}

	@Override
	public GameState loadGame() throws IOException, ClassNotFoundException {

		// openFileInput throws FileNotFoundException when no game has been saved yet.
		FileInputStream fs =
				activity.openFileInput("CuarentaSavedGame.dat");
			
		// The file is closed even when reading fails.
		try {

			ObjectInputStream o =
				new ObjectInputStream(fs);

			// The restored message is shown, and blocks, before the object is read.
			showMessage(activity.getResources().getString(R.string.restored), 0);
			
			return (GameState) o.readObject();

		} finally {

			fs.close();
		}

	}

	/**
	 * Used for request codes whose screens return no value: welcome, message, rules and play.
	 */
	public void resume() {

		// notify ui to resume execution
		ready = true;
	
	}

}
