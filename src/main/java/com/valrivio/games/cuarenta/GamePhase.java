package com.valrivio.games.cuarenta;

/**
 * all possible states for the game.
 */
public enum GamePhase {
    /**
     * A turn cycles PLAY, VERIFY, RESULTS, then returns to PLAY, DEAL or DECK. END stops the loop.
     */
    START, SETUP, DECK, DEAL, PLAY, VERIFY, RESULTS, END
}
