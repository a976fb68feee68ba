/*
 * Card ranks in ascending order; their ordinals drive PlayingCard's values, labels and points.
 */
package com.valrivio.games.model;

public enum Rank {
  ACE, DEUCE, THERE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING, JOKER;
}
