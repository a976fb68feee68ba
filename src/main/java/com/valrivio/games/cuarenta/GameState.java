package com.valrivio.games.cuarenta;

import com.valrivio.games.model.CardDealer;
import com.valrivio.games.model.PlayerRegistry;

import java.io.Serializable;

/**
 * Holds the state for the game 40. This includes the players, the game state,
 * and the deck.
 * 
 */
public class GameState implements Serializable {

	// attributes
	PlayerRegistry players;
	RoundState roundState;
	CardDealer deck;

	/**
	 * @param players
	 * @param roundState
	 * @param deck
	 */
	public GameState(PlayerRegistry players, RoundState roundState,
			CardDealer deck) {
		// Stores the engine's own references. Saving serializes all three objects with this one.
		this.players = players;
		this.roundState = roundState;
		this.deck = deck;
	}

	/**
	 * @return the players
	 */
	public PlayerRegistry getPlayers() {
		return players;
	}

	/**
	 * @return the roundState
	 */
	public RoundState getRoundState() {
		return roundState;
	}

	/**
	 * @return the deck
	 */
	public CardDealer getDeck() {
		return deck;
	}
}
