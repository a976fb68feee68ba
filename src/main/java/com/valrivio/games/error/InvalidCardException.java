package com.valrivio.games.error;

/**
 * Thrown for card symbols that cannot be parsed.
 */
public class InvalidCardException extends GameException {

    public InvalidCardException(String message) {
	super(message);
    }

}
