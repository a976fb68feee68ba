/*
 * Levels chooseMove switches on: random, greedy, or weighted look-ahead.
 */
package com.valrivio.games.cuarenta.ai;

public enum Difficulty
{
	BEGINNER,
	INTERMEDIATE,
	EXPERT
}
