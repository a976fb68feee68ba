/*
 * Checked error extending FrameworkException directly, so catching GameException does not catch
 * it.
 */
package com.valrivio.games.error;

import com.valrivio.fwrk.exception.FrameworkException;

public class RuleViolationException extends FrameworkException {

    public RuleViolationException(String message) {
	super(message);
    }

}
