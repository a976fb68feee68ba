/*
 * Supplies the Deck that CardDealer and Deck's constructor take cards from.
 */
package com.valrivio.games.model;

public interface DeckProvider {

    public Deck getDeck();

}
