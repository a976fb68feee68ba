package com.valrivio.games.cuarenta;

import com.valrivio.games.model.Deck;
import com.valrivio.games.model.DeckProvider;
import com.valrivio.games.model.PlayingCard;
import com.valrivio.games.model.Rank;
import com.valrivio.games.model.Suit;

import java.io.Serializable;

/**
 * This class implements the DeckProvider interface and is used to play 40.
 * The decks it creates leave out the jokers and the ranks 8, 9 and 10.
 * 
 */
public class FortyDeckFactory implements DeckProvider, Serializable {

	// Attributes
	final private String deckName;
	
	
	/**
	 * Constructor 
	 */
	public FortyDeckFactory() {
        deckName = "40 Deck";
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.valrivio.games.model.DeckProvider#getDeck()
	 */
	@Override
	public Deck getDeck() {		
		// Builds a new deck on every call. Each non-joker suit is crossed with every rank except
		// joker, eight, nine and ten, in enum order.
		Deck d = new Deck();
		
		// Add all the cards to the deck (except 8, 9 and 10)
		for (Suit s : Suit.values())
			for (Rank r : Rank.values())
				if ((r != Rank.JOKER) && (s != Suit.JOKER) &&
					(r != Rank.EIGHT) && (r != Rank.NINE) &&
					(r != Rank.TEN))
					d.addCard(new PlayingCard(r,s));

        d.setName(deckName);

		return d;
	}

}
