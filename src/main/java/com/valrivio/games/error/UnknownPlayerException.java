/*
 * Thrown by PlayerRegistry for an unregistered id, or when no players exist.
 */
package com.valrivio.games.error;

public class UnknownPlayerException extends GameException {

    public UnknownPlayerException(String message) {
	super(message);
    }

}
