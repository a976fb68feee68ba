/*
 * Tests Rules and RoundState on a round of two players, ids 1 and 2, rebuilt before each test. The
 * helpers turn card labels into PlayingCard vectors, deal a hand to player 1 and cards to the
 * table, and build CardCapture plays from a hand card and the table cards it takes. canPlay only
 * asks Rules whether player 1 may make a play, while play applies it to the round.
 */
package com.valrivio.games.cuarenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.error.CardLimitException;
import com.valrivio.games.error.TooManyPlayersException;
import com.valrivio.games.model.PlayingCard;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The plays and the points of the game, on a RoundState of players 1 and 2. */
public class RulesTest {

	private RoundState round;
	private Rules rules;

	/**
	 * Package-visible so that GameEngineTest can build hands from labels as well; an unreadable
	 * label throws InvalidCardException.
	 */
	static Vector cards(String... labels) throws InvalidCardException {
		Vector v = new Vector();
		for (String label : labels) {
			v.add(new PlayingCard(label));
		}
		return v;
	}

	@Before
	public void setUp() throws Exception {
		round = new RoundState(2);
		round.addPlayer(1);
		round.addPlayer(2);
		rules = new Rules(round);
	}

	/**
	 * The hand is one space-separated string, while table cards come as separate arguments; the
	 * hand goes to player 1 and the table cards to the shared table.
	 */
	private void deal(String hand, String... table) throws Exception {
		for (Object c : cards(hand.split(" "))) {
			round.addCardToHand(1, (PlayingCard) c);
		}
		for (Object c : cards(table)) {
			round.addToTable((PlayingCard) c);
		}
	}

	private boolean canPlay(String card, String... taken) throws Exception {
		return rules.canPlay(1, new CardCapture(new PlayingCard(card), cards(taken)));
	}

	private void play(int player, String card, String... taken) throws Exception {
		rules.applyPlay(player, new CardCapture(new PlayingCard(card), cards(taken)));
	}

	@Test
	public void legalAndIllegalPlays() throws Exception {
		// Table 5H 2D 3C 6C 7H JS 4D: 5S may take 5H, or 2D+3C summing to five, and a run then
		// continues upward from the taken value (5H 6C 7H, or 2D 3C 6C 7H); 5H then 7H skips the
		// six.
		deal("5S 7C AH JD 3H", "5H", "2D", "3C", "6C", "7H", "JS", "4D");
		assertTrue("discard", canPlay("AH"));
		assertFalse("discard of a card not in hand", canPlay("KH"));
		assertTrue("same rank", canPlay("5S", "5H"));
		assertFalse("other rank", canPlay("5S", "6C"));
		assertTrue("sum", canPlay("5S", "2D", "3C"));
		assertFalse("wrong sum", canPlay("5S", "2D", "4D"));
		assertTrue("run", canPlay("5S", "5H", "6C", "7H"));
		assertFalse("run with a gap", canPlay("5S", "5H", "7H"));
		assertTrue("sum and run", canPlay("5S", "2D", "3C", "6C", "7H"));
		// After the seven, the run goes on to the jack.
		assertTrue("seven then jack", canPlay("7C", "7H", "JS"));
		assertFalse("card not on the table", canPlay("5S", "5D"));
		// 4D+7H adds to eleven, but a jack cannot capture a sum.
		assertFalse("jack is worth no sum", canPlay("JD", "4D", "7H"));
	}

	@Test
	public void captureScoresCaidaAndLimpia() throws Exception {
		// Player 2 holds only 6D, which it later plays to capture 6C.
		deal("5S 7C AH 2C 3H", "5H", "6C");
		round.addCardToHand(2, new PlayingCard("6D"));
		play(1, "AH");
		assertEquals(0, round.getScore(1));
		assertEquals(0, round.getTricks(1));
		// A discard adds the card to the table, which becomes 5H 6C AH.
		assertTrue(round.getTableCards().size() == 3);

		play(1, "7C");
		play(2, "6D", "6C");
		assertEquals("a plain capture scores nothing", 0, round.getScore(2));
		// Both the played 6D and the taken 6C count as tricks.
		assertEquals(2, round.getTricks(2));

		play(1, "5S", "5H");
		// Caida needs the taken card to match the last card played; that card was the six, so 5S
		// on 5H scores nothing.
		assertEquals("no caida: the last card was a six", 0, round.getScore(1));
		round.getTableCards().clear();
		round.addToTable(new PlayingCard("3C"));
		// The last card played is set to 3C, so taking 3C counts as caida; 4D stays behind, so the
		// table is not cleared.
		round.setLastPlayed(new PlayingCard("3C"));
		round.addToTable(new PlayingCard("4D"));
		play(1, "3H", "3C");
		assertEquals("caida", 2, round.getScore(1));
		play(1, "2C");
		round.getTableCards().clear();
		round.addToTable(new PlayingCard("4D"));
		round.addCardToHand(1, new PlayingCard("4H"));
		play(1, "4H", "4D");
		// Taking 4D empties the table, and limpia adds 2, bringing the score from 2 to 4.
		assertEquals("limpia", 4, round.getScore(1));
	}

	@Test
	public void atThirtyEightOnlyCaidaScores() throws Exception {
		// At 38 points only caida may score; limpia and ronda leave the score unchanged.
		round.addScore(1, 38);
		deal("5S 5C 4H 4S 4C", "5H");
		play(1, "5S", "5H");
		assertEquals("no limpia at 38", 38, round.getScore(1));
		assertTrue(rules.hasMatchingSet(1));
		assertEquals("no ronda at 38", 38, round.getScore(1));
		round.addToTable(new PlayingCard("5D"));
		round.setLastPlayed(new PlayingCard("5D"));
		play(1, "5C", "5D");
		// 5C takes 5D, the last card played, for a caida: 38 + 2 = 40, which isWinningScore
		// accepts.
		assertEquals(40, round.getScore(1));
		assertTrue(rules.isWinningScore(1));
	}

	@Test
	public void rondaScoresThreeOfARank() throws Exception {
		// Three fours make a ronda, and hasMatchingSet itself adds the 2 points; player 2 holds no
		// cards.
		deal("4H 4S 4C 2D KS");
		assertTrue(rules.hasMatchingSet(1));
		assertEquals(2, round.getScore(1));
		assertFalse(rules.hasMatchingSet(2));
		assertFalse(rules.isWinningScore(1));
	}

	@Test
	public void countBonusFromTwentyCards() throws Exception {
		// With 19 cards there is no bonus; with 20 cards the bonus is 6, and it is added to the
		// score.
		round.addTricks(1, 19);
		assertEquals(0, rules.computeBonus(1));
		round.addTricks(1, 1);
		assertEquals(6, rules.computeBonus(1));
		assertEquals(6, round.getScore(1));
		round.addTricks(2, 21);
		// 21 cards are worth 7, which rounds up to 8, and player 2's score becomes 8.
		assertEquals("7 rounds up to 8", 8, rules.computeBonus(2));
		// 8 + 30 = 38, so the next bonus is still computed but no longer added.
		round.addScore(2, 30);
		round.resetTricks(2);
		round.addTricks(2, 22);
		assertEquals(8, rules.computeBonus(2));
		assertEquals("no count bonus at 38", 38, round.getScore(2));
	}

	@Test
	public void roundStateErrors() throws Exception {
		// Five players are refused, as is a third player on a two-player round; unknown scores, an
		// unset current player or dealer, and a dealer id outside the round all throw
		// ScoreException.
		assertThrows(TooManyPlayersException.class, () -> new RoundState(5));
		assertThrows(TooManyPlayersException.class, () -> round.addPlayer(3));
		assertThrows(ScoreException.class, () -> round.getScore(3));
		assertThrows(ScoreException.class, () -> round.getCurrentPlayerId());
		assertThrows(ScoreException.class, () -> round.getDealerId());
		assertThrows(ScoreException.class, () -> round.setDealerId(7));
		// Before any play there is no last card, and removing a card that is not held throws.
		assertThrows(InvalidCardException.class, () -> round.getLastPlayed());
		assertThrows(InvalidCardException.class, () -> round.removeFromHand(1, new PlayingCard("AS")));
		assertThrows(InvalidCardException.class, () -> round.removeFromTable(new PlayingCard("AS")));
		// Deals 5 cards to the hand and 13 to the table, so one more card either way, or a discard
		// onto the full table, throws CardLimitException.
		deal("AS 2S 3S 4S 5S", "AH", "2H", "3H", "4H", "5H", "6H", "7H", "JH", "QH", "KH", "AC", "2C", "3C");
		assertThrows(CardLimitException.class, () -> round.addCardToHand(1, new PlayingCard("6S")));
		assertThrows(CardLimitException.class, () -> round.addToTable(new PlayingCard("4C")));
		assertThrows(CardLimitException.class, () -> play(1, "AS"));
	}
}
