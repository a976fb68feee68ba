package com.valrivio.games.error;

/**
 * Declared by CpuPlayer.getHand() alongside InvalidCardException.
 */
public class ScoreException extends GameException {

    public ScoreException(String message) {
	super(message);
    }

}
