/*
 * Checks and applies plays against one shared RoundState, which it reads and changes. canPlay
 * sends a play with no captured cards to the drop check and any other play to the capture check. A
 * capture is valid by matching rank, by two cards whose points sum to the played card, or by a run
 * of ranks. applyPlay does not call canPlay, so callers validate first. applyPlay then moves cards
 * between hand, table and tricks, awards 2-point bonuses, and records the played card as the last
 * played card for the next call.
 */
package com.valrivio.games.cuarenta;

import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.error.CardLimitException;
import com.valrivio.games.model.PlayingCard;
import com.valrivio.games.model.Rank;
import com.valrivio.games.model.Suit;

import java.util.Iterator;
import java.util.Vector;

public class Rules
{		
	/**
	 * Round state shared with the caller; scoring methods here add points to it directly.
	 */
	private RoundState table;
	/**
	 * Ten rank carriers in run order, ace up to seven, then jack, queen and king; the suit is
	 * never compared, only the rank, so 7, J, Q counts as a run.
	 */
	private Vector rankOrder;
	
	/**
	* Score required for a player to win the game 
	*/	
	private static final int WINNING_SCORE = 40;
	
	/**
	* Number of captured cards above which a player gets bonus points 
	*/
	private static final int BONUS_CARD_COUNT = 19;
	
	private static final int SET_SIZE = 3;
	private static final int HAND_SIZE = 5;
	private static final int SHUFFLE_PASSES = 4;
	
	private static final int TABLE_SIZE = 13;
	
	/**
	 * The rank order is built once per instance and never changed afterwards.
	 */
	public Rules(RoundState table)
	{
		this.table = table;
		
		//Reference order of ranks used to check runs
		rankOrder = new Vector(10);
		
		rankOrder.add(new PlayingCard(Rank.ACE, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.DEUCE, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.THERE, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.FOUR, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.FIVE, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.SIX, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.SEVEN, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.JACK, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.QUEEN, Suit.SPADES));
		rankOrder.add(new PlayingCard(Rank.KING, Suit.SPADES));
	}	
	
	public static int getMaxPlayers()
	{
		return 4;
	}
	
	/**
	 * Insertion sort into ascending rank order, changing the given vector itself; a card equal in
	 * rank to its neighbour is not moved, so equal ranks keep their order.
	 */
	private void sortByRank(Vector pCards)
	{
		for (int i = 1; i < pCards.size(); i++)
		{
			PlayingCard nextCard;
			
			// Already above its predecessor, so the prefix up to i is still sorted.
			if (((PlayingCard) pCards.elementAt(i)).isHigherThan((PlayingCard) pCards.elementAt(i - 1)))
			{
				continue;
			}
			
			nextCard = (PlayingCard) pCards.elementAt(i);
			
			int j;
			
			for (j = i - 1; j >= 0 && ((PlayingCard) pCards.elementAt(j)).isHigherThan(nextCard); j--)
			{
				pCards.set(j + 1, pCards.elementAt(j));
			}
			pCards.set(j + 1, nextCard);
		}
	}
	
	private boolean containsCard(PlayingCard pCard, Vector pCards)
	{
		for (Iterator i = pCards.iterator(); i.hasNext();)
		{
			if (pCard.isSameCardAs((PlayingCard) i.next()))
			{			
				return true;
			}
		}
				
		return false;
	}

	/**
	 * Expects captured cards sorted ascending: the two lowest captured cards must sum in points to
	 * the played card. Any further captured cards must continue a run that starts at the played
	 * card's rank; for example, playing a seven with 3, 4, J, Q captured gives the run 7, J, Q.
	 */
	private boolean isSumCapture(CardCapture pPlay)
	{
		Vector run = new Vector();
		
		if (((PlayingCard) pPlay.getCards().elementAt(0)).getPoints() + ((PlayingCard) pPlay.getCards().elementAt(1)).getPoints() != pPlay.getCard().getPoints())
		{
			return false;
		}
		
		// Exactly two captured cards and their sum matched, so nothing else to check.
		if (pPlay.cards.size() == 2)
		{
			return true;
		}
		
		run.add(pPlay.getCard());
		
		for (int i = 2; i < pPlay.getCards().size(); i++)
		{
			run.add(pPlay.getCards().elementAt(i));
		}
		
		if (isRun(run))
		{
			return true;
		}
		
		return false;
	}
	
	public static int getHandSize()
	{
		return HAND_SIZE;
	}
	
	private boolean containsRank(PlayingCard pCard, Vector pCards)
	{
		for (Iterator i = pCards.iterator(); i.hasNext();)
		{
			if (pCard.hasSameRank((PlayingCard) i.next()))
			{				
				return true;				
			}
		}
		
		return false;
	}
	
	/**
	 * Locates the first card's rank in rankOrder, then requires each later card to hold the next
	 * rank in turn. Example: 5, 6, 7, J gives offset 4, and 6, 7, J match entries 5 to 7. An
	 * unknown first rank leaves offset at 10, so the size check fails.
	 */
	private boolean isRun(Vector pCards)
	{		
		if (pCards.size() < 2)
		{
			return false;
		}
		
		Iterator i = rankOrder.iterator();
		int offset = 0;
		
		while (i.hasNext())
		{
			if (((PlayingCard) i.next()).hasSameRank((PlayingCard) pCards.elementAt(0)))
			{
				break;
			}

			offset += 1;
		}
		
		// Rejects runs that would run past the king, which also keeps the elementAt index in
		// range.
		if (pCards.size() > rankOrder.size() - offset)
		{
			return false;
		}

		for (int i1 = 1; i1 < pCards.size(); i1++)
		{
			if (!((PlayingCard) pCards.elementAt(i1)).hasSameRank((PlayingCard) rankOrder.elementAt(i1 + offset)))
			{				
				return false;
			} 
		}
		
		return true;
	}
	
	public static int getShufflePasses()
	{
		return SHUFFLE_PASSES;
	}
	
	/**
	 * A drop captures nothing and the card must be in the player's hand.
	 */
	private boolean canDrop(int pPlayerId, CardCapture pCard) throws ScoreException
	{
		if (!pCard.getCards().isEmpty())
		{
			return false;
		}
		
		if (!containsCard(pCard.getCard(), table.getHand(pPlayerId)))
		{
			return false;
		}
		
		return true;
	}
	
	public static int getTableSize()
	{
		return TABLE_SIZE;
	}
	
	/**
	 * Checks ownership of every card, then the shape: one card of the same rank, a sum when the
	 * lowest captured rank differs, or otherwise a run starting at the played rank, such as 5
	 * capturing 5, 6, 7.
	 */
	private boolean canCapture(int pPlayerId, CardCapture pPlay) throws ScoreException
	{
		if (pPlay.getCards().size() == 0)
		{
			return false;
		}
		if (!containsCard(pPlay.getCard(), table.getHand(pPlayerId)))
		{
			return false;
		}
		
		for (Iterator i = pPlay.getCards().iterator(); i.hasNext();)
		{			
			if (!containsCard((PlayingCard) i.next(), table.getTableCards()))
			{
				return false;
			}
		}

		if (pPlay.getCards().size() == 1)
		{
			if (pPlay.getCard().hasSameRank((PlayingCard) pPlay.getCards().firstElement()))
			{				
				return true;
			}		
			
			return false;
		}
		// Sorts the play's own captured vector, so the caller sees the new order afterwards.
		sortByRank(pPlay.getCards());
		if (!pPlay.getCard().hasSameRank((PlayingCard) pPlay.getCards().firstElement()))
		{
			if (isSumCapture(pPlay))
			{				
				return true;
			}		
			
			return false;		
		}
		
		if (!isRun(pPlay.getCards()))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean isWinningScore(int pPlayerId) throws ScoreException
	{
		if (table.getScore(pPlayerId) >= WINNING_SCORE)
		{
			return true;
		}

		return false;
	}
	
	public boolean canPlay(int pPlayerId, CardCapture pCard) throws ScoreException
	{
		if (pCard.getCards().size() == 0)
		{
			return canDrop(pPlayerId, pCard);
		}
		else
		{
			return canCapture(pPlayerId, pCard);
		}
	}
		
	/**
	 * Example: 22 tricks gives excess 3, so bonus 3 + 6 - 1 = 8, already even. The bonus is
	 * returned even when the score of 38 blocks adding it.
	 */
	public int computeBonus(int pPlayerId) throws ScoreException
	{
		int bonus = 0;		
		int excess = table.getTricks(pPlayerId) - BONUS_CARD_COUNT;

		//If player has > 19 cards, compute points
		if (excess > 0)
		{
			//One card over gives 6 points, each further card adds 1, rounded up to an even number
			bonus = (excess + 6) - 1;
			if (bonus % 2 != 0)
			{
				bonus++;
			}
						
			//No bonus is added at a score of 38
			if (table.getScore(pPlayerId) != 38)
			{				
				table.addScore(pPlayerId, bonus);
			}
		}
		
		return bonus;
	}
	
	public void applyPlay(int pPlayerId, CardCapture pPlay) throws InvalidCardException, ScoreException, CardLimitException
	{		
		// The hand card is removed before anything else, drop or capture.
		table.removeFromHand(pPlayerId, pPlay.card);		

		if (pPlay.getCards().size() != 0)
		{
			for (Iterator i = pPlay.getCards().iterator(); i.hasNext();)
			{
				// Captured cards are taken off the table before the empty-table check below, so
				// clearing the table is detected.
				table.removeFromTable((PlayingCard) i.next());
			}		
			
			//Test for run or set
			if (table.isLastPlayedSet())
			{
				//Make sure same rank
				if (pPlay.getCard().hasSameRank(table.getLastPlayed()) && containsRank(pPlay.getCard(), pPlay.getCards()))
				{
					table.addScore(pPlayerId, 2);
				}
				else if (table.getTableCards().size() == 0)
				{
					if (table.getScore(pPlayerId) != 38)
					{
						table.addScore(pPlayerId, 2);
					}
				}
			}
			//check for throw
			else if (table.getTableCards().size() == 0)
			{
				if (table.getScore(pPlayerId) != 38)
				{
					table.addScore(pPlayerId, 2);
				}
			}
			
			// Tricks count the captured cards plus the played card; a capture of 3 adds 4.
			table.addTricks(pPlayerId, pPlay.getCards().size() + 1);		
		}
		else
		{
			table.addToTable(pPlay.getCard());	
		}
		
		// Recorded last, so the next applyPlay compares against this card.
		table.setLastPlayed(pPlay.getCard());	
	}
	
		
	/**
	 * Counts, for each hand card, how many hand cards share its rank, itself included; three or
	 * more is a set. Points are added on every call that finds one.
	 */
	public boolean hasMatchingSet(int pPlayerId) throws ScoreException
	{		
		boolean found = false;
				
		for (Iterator i1 = table.getHand(pPlayerId).iterator(); i1.hasNext();)
		{
			PlayingCard c = (PlayingCard) i1.next();
			int count = 0;
			for (Iterator i = table.getHand(pPlayerId).iterator(); i.hasNext();)
			{
				if (((PlayingCard) i.next()).hasSameRank(c))
				{
					count += 1;	
				}
			}
			if (count >= SET_SIZE)
			{
				found = true;
				break;
			}
		}
		
		if (found)
		{
			if (table.getScore(pPlayerId) != 38)
			{
				table.addScore(pPlayerId, 2);
			}
		}
		
		return found;
	}

}
