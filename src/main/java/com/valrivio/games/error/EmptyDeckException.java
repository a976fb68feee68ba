/*
 * Checked game error that Deck.draw throws when no card remains.
 */
package com.valrivio.games.error;

public class EmptyDeckException extends GameException {

    public EmptyDeckException(String message) {
	super(message);
    }

}
