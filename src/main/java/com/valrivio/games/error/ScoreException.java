package com.valrivio.games.error;

/**
 * Thrown by RoundState for a player id that is not registered, or a dealer or current player not
 * set yet.
 */
public class ScoreException extends GameException {

    public ScoreException(String message) {
	super(message);
    }

}
