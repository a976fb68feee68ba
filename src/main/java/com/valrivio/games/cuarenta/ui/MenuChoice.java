/*
 * The options askMenuChoice can return from the main menu.
 */
package com.valrivio.games.cuarenta.ui;

public enum MenuChoice {CONTINUE, NEW_2_PLAYER_GAME, NEW_4_PLAYER_GAME, RULES, EXIT};
