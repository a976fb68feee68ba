package com.valrivio.games.cuarenta;

import com.valrivio.games.model.PlayingCard;

import java.io.Serializable;
import java.util.Vector;

/**
 * CardCapture defines a class for holding a capture made by a player in the game 40.
 * A CardCapture object completely describes a move made by a player by taking one
 * card from their hand plus zero or more cards from the table.
 */
public class CardCapture implements Serializable {

	// attributes
	PlayingCard card;
	/**
	 * A null card marks a save request rather than a move.
	 */
	Vector cards;
	
	
	/**
	 * Default constructor, which sets card to null and the cards
	 * vector to an empty Vector.
	 */
	public CardCapture() {
		card = null;
		cards = new Vector(0);
	}


	/**
	 * This constructor takes a PlayingCard and a Vector containing
	 * zero or more PlayingCards. It will set the card attribute 
	 * of this object with the card passed in and the cards attribute
	 * with the cards vector.
	 * 
	 * @param card   The PlayingCard from the player's hand
	 * @param cards  A Vector of PlayingCards from the table
	 */
	public CardCapture(PlayingCard card, Vector cards) {
		this.card = card;
		// Stores the given Vector by reference. A null vector stays null, unlike the empty one
		// from the default constructor.
		this.cards = cards;
	}



	/**
	 * @return the card
	 */
	public PlayingCard getCard() {
		return card;
	}

	
	/**
	 * @param card the card to set
	 */
	public void setCard(PlayingCard card) {
		this.card = card;
	}


	/**
	 * @param cards the cards to set
	 */
	public void setCards(Vector cards) {
		this.cards = cards;
	}

	/**
	 * @return the cards
	 */
	public Vector getCards() {
		return cards;
	}
	

}
