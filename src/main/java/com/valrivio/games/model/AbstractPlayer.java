/*
 * Shared player base storing an id, a display name and a score that starts at zero; getName and
 * toString both return the name.
 */
package com.valrivio.games.model;

import java.io.Serializable;

public abstract class AbstractPlayer implements Player, Serializable {

    final int id;
    final String name;

    int score;

    public AbstractPlayer(final int id, final String name) {
        this.id = id;
        this.name = name;
        this.score = 0;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
