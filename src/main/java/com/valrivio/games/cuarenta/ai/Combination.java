/*
 * Describes one capture candidate from sorted table cards. It holds up to two cards whose values
 * (ordinal + 1) add up to sum, and a run of further table cards continuing upward from that sum in
 * remaining. MoveSearch expands combinations through extensions and matches a hand card's value
 * against sum.
 */
package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.model.PlayingCard;

import java.util.Iterator;
import java.util.Vector;

public class Combination
{
	private Vector cards;
	private Vector remaining;
	int sum;
	int index;	
	
	public Combination(Vector pAll, Vector pCards)
	{		
		setCards(pCards);
		sum = 0;
		
		for (Iterator i = pCards.iterator(); i.hasNext();)
		{
			sum += ((PlayingCard) i.next()).getRank().ordinal() + 1;
		}
		
		build(pAll);
	}
	
	/**
	 * Walks the sorted table and takes the first unused card of each next ordinal, starting at
	 * ordinal sum. Example: sum 5 looks for ordinal 5, then 6, then jumps to 10. The empty
	 * combination gets no run.
	 */
	private void build(Vector pAll)
	{
		setRemaining(new Vector());
		
		if (getCards().size() == 0)
		{
			return;
		}
					
		index = sum;
		
		for (Iterator i1 = pAll.iterator(); i1.hasNext();)
		{
			// Ordinals 7 to 9 are skipped in the run.
			if (index == 7)
			{
				index = 10;
			}				
			PlayingCard next = (PlayingCard) i1.next();
			
			if (getCards().contains(next) || 
				next.getRank().ordinal() + 1 != index + 1)
			{
				continue;
			}
						
			getRemaining().add(next);
			index += 1;
		}		
	}
	
	public Vector getCards()
	{
		return cards;
	}
	
	/**
	 * Adds one later table card at a time, so each pair appears once; pairs are not extended
	 * further. The sorted order makes the break correct: once sum plus value exceeds 7, every
	 * later card is at least as large. Example: {3} extends with 4 (sum 7) but stops at 5.
	 */
	public Vector extensions(Vector pAll)
	{
		Vector results = new Vector();
		
		if (getCards().size() == 2)
		{
			return results;
		}
		
		int i = 0;
		
		if (getCards().size() == 0)
		{
			i = 0;
		}
		else
		{
			i = pAll.indexOf(getCards().lastElement());
			i += 1;
		}
				
		for (; i < pAll.size(); i++)
		{
			PlayingCard card = (PlayingCard) pAll.get(i);			
			if (getCards().size() > 0 && (sum + (card.getRank().ordinal() + 1)) > 7)
			{
				break;
			}
			Vector cards = new Vector();
			cards.addAll(getCards());			
			cards.add(card);
			results.add(new Combination(pAll, cards));
		}
		
		return results;		
	}
	
	public Vector getRemaining()
	{
		return remaining;
	}
	
	public void setCards(Vector pCards)
	{
		cards = pCards;
	}
	
	/**
	 * Returns a new vector, so callers may change it freely.
	 */
	public Vector allCards()
	{		
		Vector all = new Vector();
		
		all.addAll(cards);		
		all.addAll(remaining);
		
		return all;
	}
	
	public void setRemaining(Vector pRemaining)
	{
		remaining = pRemaining;
	}
	
	public String toString()
	{
		String s = ("<-- TABLE HIT " + sum + "-->:\n");
		
		Iterator i = getCards().iterator();
		Iterator j = getRemaining().iterator();
		
		while (i.hasNext())
		{
			s += i.next();
			s += "\n";
		}
		
		s += "<-- TABLE SEQUENCE -->:\n";
		
		while (j.hasNext())
		{
			s += j.next();
			s += "\n";
		}
		
		return s;
	}
}
