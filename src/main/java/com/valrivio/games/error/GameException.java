/*
 * Base for game errors, so callers can catch either this or FrameworkException.
 */
package com.valrivio.games.error;

import com.valrivio.fwrk.exception.FrameworkException;

public class GameException extends FrameworkException {

    public GameException(String message) {
	super(message);
    }

}
