/*
 * Card suits; the ordinal order sets the hundreds in PlayingCard's encoded value.
 */
package com.valrivio.games.model;

public enum Suit {
  SPADES, HEARTS, CLUBS, DIAMONDS, JOKER;
}
