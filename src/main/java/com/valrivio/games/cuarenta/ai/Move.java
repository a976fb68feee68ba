package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.model.PlayingCard;

import java.util.Iterator;
import java.util.Vector;

/**
 * Scores one candidate play: a hand card together with a combination of table cards, where an
 * empty combination is a drop. The constructor builds the state that follows for the next seat,
 * then evaluate gives the immediate value. applyWeights can later subtract the best weighted reply
 * from that position. toPlay turns the move into a CardCapture.
 */
public class Move
{
	Combination combo;
	PlayingCard card;
	MoveSearch futureSearch;
	PlayingCard target;
	MoveSearch searchContext;
	private double score;
		
	public Move(MoveSearch pSearchContext, Combination pCombo, PlayingCard pCard) throws ScoreException
	{
		combo = pCombo;
		card = pCard;
		target = pSearchContext.getLastCard();
		searchContext = pSearchContext;
		
		buildFutureSearch();
		evaluate();		
	}
	
	/**
	 * Shallow copies keep the search's own vectors unchanged. The played card becomes the next
	 * search's last card, so a reply that captures it counts as capturing the target.
	 */
	private void buildFutureSearch() throws ScoreException
	{
		//copy remaining hand cards
		Vector cards = (Vector) searchContext.getHandCards().clone();
		cards.remove(card);
		Vector tableCards = (Vector) searchContext.getTableCards().clone();
		
		if (combo.getCards().size() != 0)
		{
			tableCards.removeAll(combo.getCards());
			tableCards.removeAll(combo.getRemaining());
		}
		else
		{
			tableCards.add(card);
		}
		
		TurnOrder next = new TurnOrder(searchContext.getTable());
		futureSearch = new MoveSearch(tableCards, cards, card, searchContext.getTable(), next.nextSeat(searchContext.getPlayer()));
	}
	
	/**
	 * Example: 18 tricks and 4 cards taken gives total 22, b = 2, p = 2, score 2 + 0.6 = 2.6.
	 * Clearing the table or taking the target adds 2.
	 */
	private void evaluate() throws ScoreException
	{
		boolean isThrow = false;
		int p = 0;
		int b = 0;
		int t = 0;
		int tricks = 0;
		int total = 0;
		score = 0;		
		
		t = combo.allCards().size();

		//if hit card is counted, then add 1 to the hit
		if (t > 0)
		{
			t += 1;			
		}
				
		tricks = searchContext.getTable().getTricks(searchContext.getPlayer());
		total = t + tricks;
				
		//Cards counted beyond 20 weigh 1, the others weigh 0.3
		if (tricks <= 20 && total > 20)
		{
			b = total - 20;
			p = t - b;
		}
		else if (total <= 20)
		{			
			p = t;
			b = 0;
		}
		else if (total > 20)
		{
			b = t;
			p = 0;
		}
		else
		{
			b = 0;
			p = 0;
		}
		
		score = b + (0.3 * p);
				
		//Did this move capture the target?
		if (combo.getCards().size() == 1 && combo.getCards().firstElement() == target)
		{			
			isThrow = true;
		}
		
		if (futureSearch.getTableCards().size() == 0 || isThrow)
		{		
			score += 2;
		}
		
		//At a score of 38, capturing the target doubles the score
		if (searchContext.getTable().getScore(searchContext.getPlayer()) == 38 && isThrow)
		{			
			score *= 2;
		}
	}

	public double getScore()
	{
		return score;
	}

	public void setScore(double pScore)
	{
		score = pScore;
	}
	
	/**
	 * Replaces the next seat's hand with one hearts card per rank that has a nonzero weight. Each
	 * reply's score is scaled by its rank's weight, and the best scaled reply is subtracted; for
	 * example, 2.3 minus 1.5 gives 0.8.
	 */
	public void applyWeights(double[] pWeights) throws InvalidCardException, ScoreException
	{
		Move bestReply = null;
		//rebuild cards for each rank
		Vector cards = new Vector();		
			    
		for (int i = 0; i < 13; i++)
		{		
			if (pWeights[i] == 0)
			{
				continue;
			}
			
			if (i == 0)
			{
				cards.add(new PlayingCard("AH"));
			}
			else if (i > 0 && i < 10)
			{
				// Indexes 1 to 9 become the number i + 1, so index 4 gives "5H".
				cards.add(new PlayingCard("" + (i + 1) + "H"));
			}
			else if (i == 10)
			{
				cards.add(new PlayingCard("JH"));
			}
			else if (i == 11)
			{
				cards.add(new PlayingCard("QH"));
			} 
			else
			{
				cards.add(new PlayingCard("KH"));
			}
		}
		
		futureSearch.setHandCards(cards);
		
		for (Iterator i = futureSearch.getMoves().iterator(); i.hasNext();)
		{
			Move next = (Move) i.next();
			
			next.setScore(next.getScore() * pWeights[next.card.getRank().ordinal()]);
			
			if (bestReply == null)
			{												
				bestReply = next;
			}
			else if (bestReply.getScore() < next.getScore())
			{
				bestReply = next;
			}
		}
		
		if (bestReply != null)
		{
			score -= bestReply.getScore();
		}		
	}
	
	/**
	 * A drop yields an empty captured list; a capture includes both the summed cards and the run.
	 */
	public CardCapture toPlay()
	{
		return new CardCapture(card, combo.allCards());
	}
	
	public String toString()
	{
		String s = "";
				
		s += combo;
		s += "Hand played -->:\n";
		s += card;
		s += "\n";		
		s += "Score -->:\n";
		s += getScore();
		s += "\n";
		s += "<-- Consequence -->:\n";
		s += futureSearch;
		
		return s;
	}
}
