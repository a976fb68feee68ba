/*
 * Ordered card pile kept in a Vector whose index 0 is the top: draw removes from the front,
 * addCard appends to the back, and shuffle reorders in place. The provider constructor takes over
 * the Vector of the provider's deck instead of copying it, so that deck and this one then hold the
 * same cards.
 */
package com.valrivio.games.model;

import com.valrivio.games.error.EmptyDeckException;

import java.io.Serializable;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

public class Deck implements Serializable {

    private Vector cards;

    String name;

    /**
     * Starts with no cards; addCard fills it.
     */
    public Deck() {

        this.cards = new Vector();
        this.name = "Basic Deck";
    }

    public Deck(DeckProvider deckSource) {

        this.cards = deckSource.getDeck().cards;
        this.name = deckSource.getDeck().getName();
    }

    public Card draw() throws EmptyDeckException {
        // An empty deck throws rather than returning null.
        if (this.cards.size() <= 0) {
            throw new EmptyDeckException("The deck is empty, no top card available.");
        }

        return (Card) this.cards.remove(0);
    }

    public void shuffle(final int timesMax) {

        Date now = new Date();
        // One Random, seeded from the current time in milliseconds, serves every pass of this
        // call.
        Random rnd = new Random(now.getTime());

        // Number of times to shuffle
        for (int times = 0; times < timesMax; times++) {

            // Each requested time runs ten full passes, so timesMax 3 gives 30 passes; timesMax 0
            // or less leaves the order unchanged.
            int overhand = 10;
            for (int i = 0; i < overhand; i++) {

                // Shuffle all cards
                for (int c = 0; c < this.cards.size(); c++) {
                    // Swaps position c with a random position, which may be c itself; Vector.set
                    // returns the old element at c, and that element is then written to pick.
                    int pick = rnd.nextInt(this.cards.size());
                    Card tmp = (Card) this.cards.set(c, this.cards.elementAt(pick));
                    this.cards.setElementAt(tmp, pick);
                }
            }
        }
    }

    public void addCard(final Card card) {
        this.cards.add(card);
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int size() {
        return this.cards.size();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
