/*
 * Person-controlled player; isComputer returns false, unlike CpuPlayer.
 */
package com.valrivio.games.model;

public class HumanPlayer extends AbstractPlayer implements Player {

    public HumanPlayer(final int id, final String name) {
        super(id, name);
    }

    @Override
    public boolean isComputer() {
        return false;
    }
}
