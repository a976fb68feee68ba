/*
 * Thrown by PlayerRegistry when adding a player beyond its configured maximum.
 */
package com.valrivio.games.error;

public class TooManyPlayersException extends GameException {

    public TooManyPlayersException(String message) {
	super(message);
    }

}
