/*
 * Minimal player view: a display name and whether the computer plays.
 */
package com.valrivio.games.model;

public interface Player {

    public boolean isComputer();

    public String getName();
}
