package com.valrivio.games.error;

/**
 * Thrown by RoundState when a hand or the table already holds as many cards as the rules allow.
 */
public class CardLimitException extends GameException {

    public CardLimitException(String message) {
	super(message);
    }

}
