package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.model.PlayingCard;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * Lists every play of each hand card against the table cards.
 */
public class MoveSearch
{
	private Vector tableCards;
	private Vector handCards;
	private Vector moves;
	private PlayingCard lastCard;
	private RoundState table;
	private int player;
	
	public MoveSearch(Vector pTableCards, Vector pHandCards, PlayingCard pLastCard, RoundState pTable, int pPlayer)
	{	
		setTableCards(pTableCards);		
		setHandCards(pHandCards);
		// Sorts the caller's vector in place. This is the same object stored above, and
		// Combination needs it ascending.
		Collections.sort(pTableCards, new CardOrder());
		setLastCard(pLastCard);
		table = pTable;
		player = pPlayer;
	}
		
	/**
	 * Breadth-first walk from the empty combination, so the first explored entry is always the
	 * empty combination. generateMoves uses it as the discard.
	 */
	private Vector enumerateTree()
	{
		Vector explored = new Vector();
		Vector endless = new Vector();
		Vector newEndless = null;
		Combination p = null;
		
		endless.add(new Combination(getTableCards(), new Vector()));
		
		//breadth-first walk over all combinations of table cards
		for (; !endless.isEmpty();)
		{
			p = (Combination) endless.firstElement();
			endless.remove(p);
			
			newEndless = p.extensions(getTableCards());

			endless.addAll(newEndless);
			explored.add(p);			
		}
		
		return explored;
	}
	
	public void generateMoves() throws ScoreException
	{
		Vector newMove = null;
		
		moves = new Vector();
		newMove = enumerateTree();
		for (Iterator i = getHandCards().iterator(); i.hasNext();)
		{			
			PlayingCard cur = (PlayingCard) i.next();
			boolean find = false;
			
			for (Iterator j = newMove.iterator(); j.hasNext();)
			{
				Combination curj = (Combination) j.next();
								
				// The empty combination has sum 0, so it never matches a card here.
				if (cur.getRank().ordinal() + 1 == curj.sum)
				{					
					moves.add(new Move(this, curj, cur));					
					find = true;					
				}
			}
			
			// A card that captures nothing still yields one move, as a discard.
			if (!find)
			{
				moves.add(new Move(this, (Combination) newMove.firstElement(), cur));				
			}
		}
	}
	
	public void setLastCard(PlayingCard pLastCard)
	{
		lastCard = pLastCard;
	}
	
	public void setHandCards(Vector pHandCards)
	{
		handCards = pHandCards;
	}

	/**
	 * Rebuilds the moves on every call, so scores changed on earlier Move objects are not kept.
	 */
	public Vector getMoves() throws ScoreException
	{
		generateMoves();
		return moves;
	}

	public void setTableCards(Vector pTableCards)
	{
		tableCards = pTableCards;
	}
	
	public PlayingCard getLastCard()
	{
		return lastCard;
	}
	
	public Vector getHandCards()
	{
		return handCards;
	}
	
	public Vector getTableCards()
	{
		return tableCards;
	}	
	
	public RoundState getTable()
	{
		return table;
	}
	
	public int getPlayer()
	{
		return player;
	}
	
	public String toString()
	{
		String s = "Cards on table -->:\n";
		Iterator i = getTableCards().iterator();
		Iterator j = getHandCards().iterator();
		
		while (i.hasNext())
		{
			s += i.next();
			s += "\n";
		}
		
		s += "Cards in hand -->:\n";
		
		while (j.hasNext())
		{
			s += j.next();
			s += "\n";
		}
		
		return s;
	}
}
