/*
 * Deals hands from a Deck built from a DeckProvider: reset rebuilds the deck from the provider,
 * shuffle passes the stored count to Deck.shuffle, and deal draws up to drawCount cards.
 */
package com.valrivio.games.model;

import com.valrivio.games.error.EmptyDeckException;

import java.io.Serializable;
import java.util.Vector;

public class CardDealer implements Serializable {
    private DeckProvider source;
    private Deck deck;
    private int drawCount;
    private int shuffleCount;

    public CardDealer(DeckProvider drawer, int drawCount, int shuffleCount) {
	this.source = drawer;
	this.deck = new Deck(this.source);
	this.drawCount = drawCount;
	this.shuffleCount = shuffleCount;
    }

    public void reset() {
	this.deck = new Deck(this.source);
    }

    public void shuffle() {
	this.deck.shuffle(this.shuffleCount);
    }

    public Vector deal() throws EmptyDeckException {
	Vector hand = new Vector();
	// The size check stops the loop early, so a short deck yields a smaller hand and draw never
	// throws here.
	for (int i = 1; i <= this.drawCount && this.deck.size() != 0; i++) {
	    hand.addElement(this.deck.draw());
	}

	return hand;
    }

    public boolean isEmpty() {
	return this.deck.size() == 0;
    }
}
