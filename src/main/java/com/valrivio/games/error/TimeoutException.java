package com.valrivio.games.error;

/**
 * A GameException subtype; no code shown here throws it.
 */
public class TimeoutException extends GameException {

    public TimeoutException(String message) {
	super(message);
    }

}
