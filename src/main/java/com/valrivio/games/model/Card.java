/*
 * Serializable card identified by one integer value; label defaults to toString, so a value of 7
 * gives "Card7".
 */
package com.valrivio.games.model;

import java.io.Serializable;

public class Card implements Serializable {

    protected final int value;

    public Card(int value) {
        this.value = value;
    }

    public String label() {
        return toString();
    }

    @Override
    public String toString() {
        return "Card" + this.value;
    }

}
