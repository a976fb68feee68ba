/*
 * Standard playing card with a Rank and a Suit, also encoded into Card's integer value. It can be
 * built from the enums or parsed from a two-character symbol such as "QH", and label turns it back
 * into that same two-character form. The comparison helpers look at rank order alone. getPoints
 * gives face value for ace through ten and zero for jack, queen, king and joker.
 */
package com.valrivio.games.model;

import com.valrivio.games.error.InvalidCardException;

public class PlayingCard extends Card {

    private final Rank rank;
    private final Suit suit;

    public PlayingCard(Rank rank, Suit suit) {
        super(PlayingCard.encode(rank, suit));

        this.rank = rank;
        this.suit = suit;
    }

    /**
     * Only the first two characters are read, and fewer than two make charAt throw
     * StringIndexOutOfBoundsException. Each character is parsed twice because the super call must
     * come first.
     */
    public PlayingCard(String symbols) throws InvalidCardException {
        super(PlayingCard.encode(PlayingCard.parseRank(symbols.charAt(0)),
                PlayingCard.parseSuit(symbols.charAt(1))));

        this.rank = PlayingCard.parseRank(symbols.charAt(0));
        this.suit = PlayingCard.parseSuit(symbols.charAt(1));
    }

    private static int encode(Rank rank, Suit suit) {
        // QUEEN of HEARTS gives ordinal 11 + (1 + 1) * 100 = 211; each suit gets its own hundreds
        // because rank ordinals stay below 100.
        return rank.ordinal() + (suit.ordinal() + 1) * 100;
    }

    private static Rank parseRank(char i) throws InvalidCardException {
        Rank r = null;

        // Upper-casing lets "qh" parse the same as "QH".
        switch (Character.toUpperCase(i)) {
        case 'A':
            r = Rank.ACE;
            break;
        // '1' stands for ten, matching label, so every rank fits in one character and "1S" is the
        // ten of spades.
        case '1':
            r = Rank.TEN;
            break;
        case '2':
            r = Rank.DEUCE;
            break;
        case '3':
            r = Rank.THERE;
            break;
        case '4':
            r = Rank.FOUR;
            break;
        case '5':
            r = Rank.FIVE;
            break;
        case '6':
            r = Rank.SIX;
            break;
        case '7':
            r = Rank.SEVEN;
            break;
        case '8':
            r = Rank.EIGHT;
            break;
        case '9':
            r = Rank.NINE;
            break;
        case 'J':
            r = Rank.JACK;
            break;
        case 'Q':
            r = Rank.QUEEN;
            break;
        case 'K':
            r = Rank.KING;
            break;
        // 'X' is the joker rank, and parseSuit also maps 'X' to the joker suit, so "XX" parses as
        // the joker.
        case 'X':
            r = Rank.JOKER;
            break;
        default:
            throw new InvalidCardException("The number character is invalid.");
        }

        return r;
    }

    private static Suit parseSuit(char i) throws InvalidCardException {
        Suit r = null;

        switch (Character.toUpperCase(i)) {
        case 'D':
            r = Suit.DIAMONDS;
            break;
        case 'C':
            r = Suit.CLUBS;
            break;
        case 'H':
            r = Suit.HEARTS;
            break;
        case 'S':
            r = Suit.SPADES;
            break;
        case 'X':
            r = Suit.JOKER;
            break;
        default:
            throw new InvalidCardException("The number character is invalid.");
        }

        return r;
    }

    @Override
    public String label() {
        String r = null;
        char s = ' ';

        // Switches on ordinal + 1, so ACE is 1 and JOKER is 14; ranks from DEUCE to NINE fall to
        // the default and print their number, so SEVEN gives "7".
        switch (this.rank.ordinal() + 1) {
        case 1:
            r = "A";
            break;
        case 10:
            r = "1";
            break;
        case 11:
            r = "J";
            break;
        case 12:
            r = "Q";
            break;
        case 13:
            r = "K";
            break;
        case 14:
            r = "X";
            break;
        default:
            r = String.valueOf(this.rank.ordinal() + 1);
        }

        // Uses the same letters parseSuit reads, so a label parsed back gives the same rank and
        // suit.
        switch (this.suit) {
        case DIAMONDS:
            s = 'D';
            break;
        case CLUBS:
            s = 'C';
            break;
        case HEARTS:
            s = 'H';
            break;
        case SPADES:
            s = 'S';
            break;
        case JOKER:
            s = 'X';
            break;
        default:
            break;
        }

        return r + s;
    }

    public boolean hasSameRank(PlayingCard otherCard) {
        return this.rank.ordinal() == otherCard.getRank().ordinal();
    }

    public Rank getRank() {
        return this.rank;
    }

    public boolean isSameCardAs(PlayingCard otherCard) {
        return (this.rank == otherCard.getRank()) && (this.suit == otherCard.getSuit());
    }

    public Suit getSuit() {
        return this.suit;
    }

    public boolean isLowerThan(PlayingCard otherCard) {

        // The result is strict rank order: ACE is lowest, JOKER is highest, and equal ranks give
        // false.
        return (this.rank.ordinal() != otherCard.getRank().ordinal())
                && (this.rank.ordinal() < otherCard.getRank().ordinal());
    }

    public int getPoints() {
        int points = 0;
        // For example, ACE gives 1, SEVEN gives 7 and TEN gives 10, while JACK, QUEEN, KING and
        // JOKER give 0.
        switch (this.rank.ordinal() + 1) {
        case 11:
        case 12:
        case 13:
        case 14:
            points = 0;
            break;
        default:
            points = this.rank.ordinal() + 1;
        }
        return points;
    }

    public boolean isHigherThan(PlayingCard otherCard) {

        return (this.rank.ordinal() != otherCard.getRank().ordinal())
                && (this.rank.ordinal() > otherCard.getRank().ordinal());
    }

    @Override
    public String toString() {
        String s = "";
        // A joker prints the rank alone and drops the suit; other cards read like "QUEEN of
        // HEARTS".
        if (this.rank != Rank.JOKER) {
            s += this.rank.toString() + " of " + this.suit.toString();
        } else {
            s += this.rank.toString();
        }
        return s;
    }
}
