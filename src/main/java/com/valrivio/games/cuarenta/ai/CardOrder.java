/*
 * Orders PlayingCards ascending by rank for sorting; cards of equal rank compare as 0. Only this
 * package can create one.
 */
package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.model.PlayingCard;

import java.util.Comparator;

public class CardOrder implements Comparator
{	
	CardOrder()
	{
	}
	
	public int compareCards(PlayingCard pCard, PlayingCard pOther)
	{		
		if (pCard.isHigherThan(pOther))
		{
			return 1;
		}
		else if (pCard.isLowerThan(pOther))
		{
			return -1;
		}
		
		return 0;
	}	
	
	@Override
	public int compare(Object pCard, Object pOther)
	{
		return compareCards((PlayingCard) pCard, (PlayingCard) pOther);
	}
}
