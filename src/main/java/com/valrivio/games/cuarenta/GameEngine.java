package com.valrivio.games.cuarenta;

import com.valrivio.fwrk.app.platform.UiType;
import com.valrivio.fwrk.exception.FrameworkException;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.cuarenta.ui.UserInterface;
import com.valrivio.games.error.EmptyDeckException;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.RuleViolationException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.error.CardLimitException;
import com.valrivio.games.error.TooManyPlayersException;
import com.valrivio.games.error.UnknownPlayerException;
import com.valrivio.games.model.CardDealer;
import com.valrivio.games.model.CpuPlayer;
import com.valrivio.games.model.PlayerRegistry;
import com.valrivio.games.model.PlayingCard;

import java.io.IOException;
import java.util.Vector;

/**
 * Class for the game engine for 40:
 * It takes care of the following:
 * 
 * 	Players of the game.
 * 	Rules of the game.
 * 
 */
public class GameEngine {

    // Attributes
    private GamePhase state = null;

    // Relationships
    private PlayerRegistry players = null;
    private RoundState round = null;
    private CardDealer deck = null;
    private Rules rules = null;
    private UserInterface ui = null;
    private CardCapture pendingMove = null;

    // Flags
    private boolean awaitingUi;
    /**
     * firstTurn is set only in the constructors and cleared on the first prompt. awaitingUi is
     * read only while firstTurn is still true.
     */
    private boolean firstTurn;
    /**
     * For a new game.

     * @param ui
     */
    public GameEngine(int playerCount, UserInterface ui) throws RuleViolationException, IOException {


        try {
            // Starting at START means the constructor's single advance only moves to SETUP. The
            // caller's loop then runs player setup.
            state = GamePhase.START;
            this.ui = ui;
            // The registry is sized by the rules' player limit, while the round is limited to
            // playerCount.
            players = new PlayerRegistry(Rules.getMaxPlayers());
            round = new RoundState(playerCount);
            deck = new CardDealer(new FortyDeckFactory(),
                            Rules.getHandSize(),Rules.getShufflePasses());
            rules = new Rules(round);

            awaitingUi = false;
            firstTurn = true;

            advance();
        } catch (FrameworkException e) {
            // Condition that was not accounted for
            String message = "Game cannot continue condition found: " + e.getMessage();

            // Framework errors are rewrapped, so callers only handle RuleViolationException and
            // IOException.
            throw new RuleViolationException(message);
        }
    }

    /**
     * For a saved game.
     * @param gameState
     * @param ui
     */
    public GameEngine(GameState gameState, UserInterface ui) throws RuleViolationException, IOException {
        try {
            // A restored game resumes at PLAY with the saved dealer and current player. The
            // advance call below therefore prompts that player's turn inside the constructor.
            state = GamePhase.PLAY;
            this.ui = ui;
            players = gameState.getPlayers();
            round = gameState.getRoundState();
            deck = gameState.getDeck();
            rules = new Rules(round);
            awaitingUi = false;
            firstTurn = true;

            advance();
        } catch (FrameworkException e) {
            // Condition that was not accounted for
            String message = "Game cannot continue condition found: " + e.getMessage();

            throw new RuleViolationException(message);
        }
    }



    /**
     * Setup method.
     * @return
     */
    private GamePhase setupPlayers() throws ScoreException, TooManyPlayersException, UnknownPlayerException {
        // Transfer to player setup state
        int currentDealerId, nextPlayerId;
        int numAi = 0;
        String name = null;

        Vector ids = ui.getPlayerNames(this.round.getMaxPlayers());

        // Add players
        for (Object id : ids) {
            name = (String) id;

            // A name equal to "IA", in any case, becomes a computer player. numAi is incremented
            // before use, so the computer players are named IA1, IA2 and so on.
            if (name.toLowerCase().equals("IA".toLowerCase())) {
                Difficulty level = ui.askIntelLevel("IA" + ++numAi);

                switch (level) {
                    case BEGINNER:
                        currentDealerId = players.addPlayer("IA" + numAi + " (Novato)",
                                Difficulty.BEGINNER,
                                round);
                        break;
                    case INTERMEDIATE:
                        currentDealerId = players.addPlayer("IA" + numAi + " (Intermedio)",
                                Difficulty.INTERMEDIATE,
                                round);
                        break;
                    case EXPERT:
                        currentDealerId = players.addPlayer("IA" + numAi + " (Experto)",
                                Difficulty.EXPERT,
                                round);
                        break;
                    // Any other level falls back to beginner.
                    default:
                        currentDealerId = players.addPlayer("IA" + numAi + " (Novato)",
                                Difficulty.BEGINNER,
                                round);
                }
            } else {
                // This variable holds the new player's id here, not the dealer. That id must be
                // registered in the round before setDealerId or setCurrentPlayerId accepts it.
                currentDealerId = players.addPlayer(name);
            }
            round.addPlayer(currentDealerId);
        }

        // First Player choice.
        currentDealerId = ui.getCurrentPlayer(players);

        // Prepare for the first play.
        nextPlayerId = players.nextPlayerId(currentDealerId);
        // The player after the chosen dealer takes the first turn.
        players.rotateTo(nextPlayerId);
        round.setDealerId(currentDealerId);
        round.setCurrentPlayerId(nextPlayerId);

        // Do notification if a human
        ui.showMessage("\n\nJuego Empieza...\n", 0);

        return GamePhase.DECK;
    }

    /**
     * Shuffles the cards.
     * @return
     * @throws ScoreException
     * @throws UnknownPlayerException
     */
    private GamePhase shuffleAndDeal () throws ScoreException, UnknownPlayerException {
        ui.showMessage("\n\n" + players.getPlayer(round.getDealerId()).getName() +
                " es el repartidor.\n",
                6);

        // Check if the deck is empty
        if (deck.isEmpty()) {
            // Only an empty deck is reset. A partly dealt deck is reshuffled as it is.
            deck.reset();
        }

        // Shuffle the deck.
        deck.shuffle();

        // Next state
        return GamePhase.DEAL;
    }

    /**
     * For dealing the cards.
     * @throws ScoreException
     * @throws CardLimitException
     * @throws EmptyDeckException
     * @throws UnknownPlayerException
     */
    private GamePhase dealAndCheckRonda() throws ScoreException, CardLimitException,
            EmptyDeckException, UnknownPlayerException {

        // Deal the cards
        distributeCards();

        // Check for Ronda
        for (Object id : players.getPlayerIds()) {
           // check if playerId holds a suit
            int playerId = (Integer) id;
            // This method only announces ronda. It adds no points.
            if (rules.hasMatchingSet(playerId)) {
                ui.showMessage("\n\n" + players.getPlayer(playerId).getName() +
                    " tiene RONDA.\n", 2);
            }
        }

        // Next state
        return GamePhase.PLAY;
    }

    /**
     * Prompts the next player for a play and display the results.
     * @return
     */
    private GamePhase promptTurn() throws InvalidCardException,
            ScoreException, UnknownPlayerException, IOException {

        // Verify if it's the first turn
        if (firstTurn) {
            // On Android the turn banner is shown once per engine. Human and computer turns use
            // different message codes, 3 and 4.
            if (ui.getPlatform() == UiType.ANDROID_GUI) {
                // Check whether awaiting or not
                if (!awaitingUi) {
                    // Display player turn screen
                    if (!players.getPlayer(round.getCurrentPlayerId()).isComputer()) {
                        // Human
                        ui.showMessage("\n\n" + players.getPlayer(round.getCurrentPlayerId()).getName() +
                            " es el siguiente...", 3);
                    } else {
                        // Computer
                        ui.showMessage("\n\n" + players.getPlayer(round.getCurrentPlayerId()).getName() +
                            " es el siguiente...", 4);
                    }
                } else {
                    awaitingUi = false;
                }
            }
            firstTurn = false;
        }

        // Get the next play
        if (!players.getPlayer(round.getCurrentPlayerId()).isComputer()) {
            // Human action
            // Display the table for human to play.
            ui.showTable(players, round);

            // Get the current player choice of cards
            this.pendingMove = ui.getTablePlay();
        } else {
            // Computer action
            // Get the computer play
            this.pendingMove = ((CpuPlayer) players.getPlayer(round.getCurrentPlayerId())).getPlay();

            // Display the computer hand
            ui.showPlay(this.pendingMove, this.players, this.round);
        }

        // Check whether to save or not:
        if (this.pendingMove.getCard() == null) {
            // Saved game...
            this.ui.saveGame(new GameState(this.players, this.round, this.deck));

            // End the game after saving
            return GamePhase.END;
        }

        // Next state
        return GamePhase.VERIFY;
    }

    /**
     * Applies the most recent move in "pendingMove".
     */
    private GamePhase applyMove() throws InvalidCardException, ScoreException, CardLimitException {

        // Check if this is a legal move
        if (!rules.canPlay(round.getCurrentPlayerId(),this.pendingMove)) {
            // Illegal move
            if (ui.getPlatform() == UiType.ANDROID_GUI) {
                // Set only on Android. promptTurn reads it only while firstTurn is true.
                awaitingUi = true;
            }
            ui.showMessage("\n\nJugada ilegal, trata de nuevo...\n", 1);
            // Going back to PLAY without rotating means the same player is asked again.
            return GamePhase.PLAY;
        } else {
            // Legal move
            // Apply the pendingMove
            rules.applyPlay(round.getCurrentPlayerId(), this.pendingMove);

            // Add pendingMove to the captured vector
            round.addCaptured(round.getCurrentPlayerId(),this.pendingMove);
        }

        // Next state
        return GamePhase.RESULTS;
    }

    /**
     * For results, scores and greetings.
     */
    private GamePhase scoreRound() throws ScoreException, UnknownPlayerException {
        // Check if the player won the game after a win.
        if (rules.isWinningScore(round.getCurrentPlayerId())) {
            // Announce the winner
            announceWinner();
            // If the player who just moved reaches a winning score, the game ends before the turn
            // passes.
            return GamePhase.END;
        }

        // Rotate to the next Player
        round.setCurrentPlayerId(players.nextPlayerId(round.getCurrentPlayerId()));

        // Check if the player still have cards to play.
        if (round.getHand(round.getCurrentPlayerId()).size() == 0) {
            // Check if there are no more cards on the deck.
            if (deck.isEmpty()) {

                // Notify results from the captured vector.
                for (Object id : players.getPlayerIds()) {
                    // Tricks are read for the message before being reset to zero for the next
                    // deck.
                    int playerId = (Integer) id;
                    ui.showMessage("\n\n" + players.getPlayer(playerId).getName() +
                            " gana " + rules.computeBonus(playerId) + " puntos por " +
                            round.getTricks(playerId) + " cartas.",
                            7);
                    // Return at 0 the tricks for a new deck of cards.
                    round.resetTricks(playerId);
                }

                // Verify if there is a winner and assign it.
                int maxId = (Integer) players.getPlayerIds().firstElement();
                // The strict > keeps the earlier id on ties. If ids 0 and 1 both have 30 points,
                // id 0 is picked.
                for (Object id : players.getPlayerIds()) {
                    int playerId = (Integer) id;
                    if (round.getScore(playerId) > round.getScore(maxId)) {
                        maxId = playerId;
                    }
                }

                // Check if the player won the game after a win.
                if (rules.isWinningScore(maxId)) {
                    // The winner is announced as the current player
                    round.setCurrentPlayerId(maxId);
                    // Announce the winner
                    announceWinner();
                    // Next state
                    return GamePhase.END;
                }

                // Before getting a new deck, clean the table.
                round.clearTable();
                round.clearLastPlayed();
                // The deal passes to the next player, and that player's successor leads the new
                // deck.
                round.setDealerId(players.nextPlayerId(round.getDealerId()));

                // Next player in the deal is the current player
                round.setCurrentPlayerId(players.nextPlayerId(round.getDealerId()));

                // Next state
                return GamePhase.DECK;
            } else {
                // Hands are empty but the deck still has cards. The table is kept, and only the
                // last played card is cleared before the next deal.
                this.round.clearLastPlayed();
            }
            // Next state
            return GamePhase.DEAL;
        }

        // Next state
        return GamePhase.PLAY;
    }

    /**
     *  Deals a hand to each player.
     * @throws ScoreException
     * @throws CardLimitException
     * @throws EmptyDeckException
     * @throws UnknownPlayerException
     */
    private void distributeCards() throws ScoreException, CardLimitException,
            EmptyDeckException, UnknownPlayerException {
        for (Object id : players.getPlayerIds()) {
            // Each player gets one deck.deal() batch in registry order. A hand that would pass the
            // hand size throws CardLimitException.
            int playerId = (Integer) id;
            for (Object card : deck.deal()) {
                round.addCardToHand(playerId, (PlayingCard) card);
            }
        }
    }

    /**
     * Ask the UI to announce the winner of the game:
     */
    private void announceWinner() throws ScoreException, UnknownPlayerException {
        this.ui.showMessage("\n\n" + players.getPlayer(round.getCurrentPlayerId()).getName() +
            " gana el juego!!!\n", 5);

        // Display main scores.
        for (Object id : players.getPlayerIds()) {
            int playerId = (Integer) id;
            this.ui.showMessage("\n\n" + players.getPlayer(playerId).getName() +
                " tiene " + round.getScore(playerId) + " puntos\n", 0);
        }

        // Adds extra spacing after the scores, on the command line only.
        if (ui.getPlatform() == UiType.COMMAND_LINE) {
            this.ui.showMessage("\n\n", 0);
        }
    }




	/**
	 * @return the state
	 */
	public GamePhase getState() {
		return state;
	}



    /**
     * Method to go to the next state.
     */
    public GamePhase advance() throws RuleViolationException, IOException{
        try {


            // Each call runs exactly one phase. END has no case, so advancing at END leaves the
            // state unchanged.
            switch (state) {
                case START:
                    state = GamePhase.SETUP;
                    break;

                case SETUP:
                    state = setupPlayers();
                    break;

                case DECK:
                    state = shuffleAndDeal();
                    break;


                case DEAL:
                    state = dealAndCheckRonda();
                    break;

                case PLAY:
                    // A move with no card is a save request. promptTurn stores the state and
                    // returns END.
                    state = promptTurn();
                    break;

                case VERIFY:
                    state = applyMove();
                    break;

                case RESULTS:
                    state = scoreRound();
                    break;
            }


                return state;

        } catch (FrameworkException e) {
            // Condition that was not accounted for
            String message = "Game cannot continue condition found: " + e.getMessage();

            throw new RuleViolationException(message);
        }
    }

}
