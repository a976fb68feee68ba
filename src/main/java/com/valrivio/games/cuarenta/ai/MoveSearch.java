/*
 * Lists the candidate moves for one player from a given table and hand. The constructor sorts the
 * given table vector itself, not a copy, which Combination depends on. enumerateTree explores
 * every combination breadth-first from the empty one. generateMoves pairs each hand card with each
 * combination whose sum equals the card's value, so there is one move or more per hand card.
 */
package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.model.PlayingCard;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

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
		Collections.sort(pTableCards, new CardOrder());
		setLastCard(pLastCard);
		table = pTable;
		player = pPlayer;
	}
		
	/**
	 * Yields the empty root first, then all single cards, then all pairs of sum 7 or less.
	 */
	private Vector enumerateTree()
	{
		Vector explored = new Vector();
		Vector frontier = new Vector();
		Vector children = null;
		Combination p = null;
		
		frontier.add(new Combination(getTableCards(), new Vector()));
		
		//breadth-first walk over all combinations of table cards
		for (; !frontier.isEmpty();)
		{
			p = (Combination) frontier.firstElement();
			frontier.remove(p);
			
			children = p.extensions(getTableCards());

			frontier.addAll(children);
			explored.add(p);			
		}
		
		return explored;
	}
	
	public void generateMoves() throws ScoreException
	{
		Vector combinations = null;
		
		moves = new Vector();
		combinations = enumerateTree();
		for (Iterator i = getHandCards().iterator(); i.hasNext();)
		{			
			PlayingCard cur = (PlayingCard) i.next();
			boolean found = false;
			
			for (Iterator j = combinations.iterator(); j.hasNext();)
			{
				Combination combination = (Combination) j.next();
								
				// A card of value 11 matches only a single table card of the same rank, since
				// pairs never exceed 7.
				if (cur.getRank().ordinal() + 1 == combination.sum)
				{					
					moves.add(new Move(this, combination, cur));					
					found = true;					
				}
			}
			
			if (!found)
			{
				// The first explored combination is always the empty root, so this move is a drop.
				moves.add(new Move(this, (Combination) combinations.firstElement(), cur));				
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
	 * Regenerates on every call and replaces the earlier list, so scores changed on a previous
	 * list are not kept.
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
