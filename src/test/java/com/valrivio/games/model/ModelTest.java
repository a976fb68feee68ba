/*
 * Exercises card parsing and labelling, the dealer over the 40-card deck, and the player registry
 * through their public calls. Each test builds its own objects, so the tests share no state. The
 * deal test relies on call order: shuffle, then deal until empty, then reset restores a full deck.
 */
package com.valrivio.games.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valrivio.games.cuarenta.FortyDeckFactory;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.TooManyPlayersException;
import com.valrivio.games.error.UnknownPlayerException;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;

/** Cards, the 40-card deck and its deal, and the player registry. */
public class ModelTest {

	@Test
	public void cardSymbolsReadBothWays() throws Exception {
		// Lowercase input is accepted, and "1" reads as TEN, whose label comes back upper-cased as
		// "1D".
		PlayingCard ten = new PlayingCard("1d");
		assertEquals(Rank.TEN, ten.getRank());
		assertEquals(Suit.DIAMONDS, ten.getSuit());
		assertEquals("1D", ten.label());
		for (Rank r : Rank.values()) {
			for (Suit s : Suit.values()) {
				PlayingCard c = new PlayingCard(r, s);
				// Round-trips every rank and suit pair through its label.
				assertTrue(c.isSameCardAs(new PlayingCard(c.label())));
			}
		}
		assertEquals(7, new PlayingCard("7S").getPoints());
		assertEquals(0, new PlayingCard("KS").getPoints());
		assertThrows(InvalidCardException.class, () -> new PlayingCard("ZS"));
		assertThrows(InvalidCardException.class, () -> new PlayingCard("AZ"));
	}

	@Test
	public void fortyCardDeckDealsHandsOfFive() throws Exception {
		CardDealer dealer = new CardDealer(new FortyDeckFactory(), 5, 4);
		dealer.shuffle();
		Set<String> seen = new HashSet<>();
		// Eight hands of five are 40 cards, which empties the deck; a false from seen.add would
		// mean a card was dealt twice.
		for (int hand = 0; hand < 8; hand++) {
			Vector cards = dealer.deal();
			assertEquals(5, cards.size());
			for (Object c : cards) {
				PlayingCard card = (PlayingCard) c;
				assertTrue(seen.add(card.label()));
				assertNotEquals(Rank.EIGHT, card.getRank());
				assertNotEquals(Rank.NINE, card.getRank());
				assertNotEquals(Rank.TEN, card.getRank());
				assertNotEquals(Rank.JOKER, card.getRank());
			}
		}
		assertTrue(dealer.isEmpty());
		// Dealing from an empty dealer returns an empty vector rather than throwing.
		assertEquals(0, dealer.deal().size());
		dealer.reset();
		assertEquals(5, dealer.deal().size());

		Deck one = new Deck();
		one.addCard(new PlayingCard("AS"));
		// A one-card deck still yields that card after shuffling.
		one.shuffle(1);
		assertEquals("AS", ((PlayingCard) one.draw()).label());
	}

	@Test
	public void registryOrderAndErrors() throws Exception {
		PlayerRegistry players = new PlayerRegistry(2);
		// Asking an empty registry for its ids throws.
		assertThrows(UnknownPlayerException.class, () -> players.getPlayerIds());
		int human = players.addPlayer("Jugador");
		int cpu = players.addPlayer("IA1", null, null);
		assertThrows(TooManyPlayersException.class, () -> players.addPlayer("otro"));
		assertThrows(UnknownPlayerException.class, () -> players.getPlayer(3));
		assertThrows(UnknownPlayerException.class, () -> players.rotateTo(3));
		// The next id wraps from the last player back to the first.
		assertEquals(cpu, players.nextPlayerId(human));
		assertEquals(human, players.nextPlayerId(cpu));
		players.rotateTo(cpu);
		// rotateTo puts the given id at the front of the order.
		assertEquals(cpu, players.getPlayerIds().firstElement());
		assertTrue(players.getPlayer(cpu).isComputer());
	}
}
