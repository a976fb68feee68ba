/*
 * Checked base exception carrying only a message, extended by the game errors.
 */
package com.valrivio.fwrk.exception;

public class FrameworkException extends Exception {

    public FrameworkException(String message) {
	super(message);
    }

}
