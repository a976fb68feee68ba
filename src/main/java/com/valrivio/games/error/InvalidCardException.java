package com.valrivio.games.error;

/**
 * Thrown for card symbols that cannot be parsed, and for cards missing where a play needs them.
 */
public class InvalidCardException extends GameException {

    public InvalidCardException(String message) {
	super(message);
    }

}
