/*
 * Picks a play for the current player of a RoundState. chooseMove builds a MoveSearch from the
 * table, the hand and the last played card, then picks by difficulty: at random, by highest
 * immediate score, or by score after scoring each move against the best likely reply. For that
 * last step computeWeights estimates how many cards of each rank the other players hold from what
 * has been captured and what is in view.
 */
package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.model.PlayingCard;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class AiPlayer implements Serializable
{

	private RoundState table;
	private Random random;
	private Difficulty level;
	
	public AiPlayer(Difficulty pLevel, RoundState pTable)
	{
		level = pLevel;
		table = pTable;	
		random = new Random();
	}
	
	/**
	 * Returns the highest score. On a tie, the choice depends on the current best: if it captures
	 * nothing, a higher played card replaces it; if it captures, a lower played card replaces it.
	 * An empty list returns null.
	 */
	private Move bestMove(Vector pMoves)
	{
		Move best = null;
		
		for (Iterator i = pMoves.iterator(); i.hasNext();)
		{
			Move cur = (Move) i.next();

			if (best == null)
			{
				best = cur;
			}
			else if (best.getScore() < cur.getScore())
			{
				best = cur;
			}
			else if (best.combo.allCards().size() == 0 && best.getScore() == cur.getScore())
			{
				if (cur.card.isHigherThan(best.card))
				{
					best = cur;
				}
			}
			else if (best.combo.allCards().size() > 0 && best.getScore() == cur.getScore())
			{
				if (cur.card.isLowerThan(best.card))
				{
					best = cur;
				}
			}
		}
		
		return best;
	}
	
	/**
	 * Thirteen rank slots by ordinal, four copies each, except ordinals 7 to 9, which start at
	 * zero.
	 */
	private void initializeWeights(double[] pWeights)
	{
		//Every rank starts at 4, except the ranks at indexes 7 to 9
		for (int i = 0; i < 13; i++)
		{
			if (i >= 7 && i <= 9)
			{
				pWeights[i] = 0;
			}
			else
			{
				pWeights[i] = 4;	
			}
		}		
	}

	/**
	 * Changes each move's score in place, so this must come before bestMove.
	 */
	private void scoreMoves(Vector pMoves) throws InvalidCardException, ScoreException
	{		
		double[] weights = computeWeights();
		
		for (Iterator i = pMoves.iterator(); i.hasNext();)
		{			
			Move cur = (Move) i.next();
			cur.applyWeights(weights);
		}
	}
	
	/**
	 * Starts from the full count per rank and subtracts every card in view. The counts are turned
	 * into shares of the unseen cards and scaled by how many cards the other players hold.
	 * Example: 3 of a rank among 10 unseen, with 5 cards in other hands, gives 1.5.
	 */
	private double[] computeWeights() throws ScoreException
	{
		int base = 0;
		int totalPoints = 0;
		double[] results = new double[13];
		int probableHandCount = 0;
		
		initializeWeights(results);
		
		
		// Rounds the current player's capture count down to a multiple of 20, for example 27 to
		// 20; earlier captures of every player are skipped.
		base = (table.getCaptured(table.getCurrentPlayerId()).size() / 20) * 20;		
		int maxPlayers = table.getMaxPlayers();

		for (int i = 0; i < maxPlayers; i++)
		{
			try
			{
				// Player ids are 1-based, so slot i is player i + 1.
				Vector captured = table.getCaptured(i + 1);
				for (int j = base; j < captured.size(); j++)
				{
					CardCapture c = (CardCapture) captured.get(j);				
					int value = c.getCard().getRank().ordinal();
					boolean tookCards = false;
					
					for (Iterator k = c.getCards().iterator(); k.hasNext();)
					{
						results[((PlayingCard) k.next()).getRank().ordinal()] -= 1;							
						tookCards = true;
					}					
							
					// The played card counts only when it actually took cards; a drop leaves it on
					// the table, where it is counted below.
					if (tookCards)
					{
						results[value] -= 1;
					}
				}
			}
			catch (ScoreException e)
			{
				System.out.println("Invalid player: " + (i + 1));
				break;
			}
		}	
				
		for (Iterator i = table.getTableCards().iterator(); i.hasNext();)
		{
			PlayingCard c = (PlayingCard) i.next();
			results[c.getRank().ordinal()] -= 1;
		}		
		
		for (Iterator i = table.getHand(table.getCurrentPlayerId()).iterator(); i.hasNext();)
		{
			results[((PlayingCard) i.next()).getRank().ordinal()] -= 1;
		}
		
		for (int i = 0; i < maxPlayers; i++)
		{
			if (i + 1 != table.getCurrentPlayerId())
			{
				probableHandCount += table.getHand(i + 1).size();
			}
		}
		
		for (int i = 0; i < 13; i++)
		{
			totalPoints += results[i];
		}
		
		for (int i = 0; i < 13; i++)
		{	
			// With no unseen cards left, every weight becomes zero instead of dividing by zero.
			if (totalPoints > 0)
			{
				results[i] /= totalPoints;
			}
			else
			{
				results[i] = 0;
			}
		}
		
		for (int i = 0; i < 13; i++)
		{	
			results[i] *= probableHandCount;
		}
		
		return results;		
	}
	
	/**
	 * The hand must be non-empty: MoveSearch yields one move or more per hand card, and none for
	 * an empty hand, which random.nextInt cannot accept.
	 */
	public CardCapture chooseMove() throws InvalidCardException, ScoreException
	{
		Move move = null;
		Vector possibleMoves = null;		
		Vector hand = table.getHand(table.getCurrentPlayerId());
		Vector onTable = table.getTableCards();
		PlayingCard lastCard = null;
		
		try
		{
			lastCard = table.getLastPlayed();
		}
		catch (InvalidCardException ce)
		{				
			//lastCard stays null
		}
		
		MoveSearch search = new MoveSearch(onTable, hand, lastCard, table, table.getCurrentPlayerId());
		
		possibleMoves = search.getMoves();		
		
		switch (level)
		{
		case BEGINNER:		
			move = (Move) possibleMoves.get(random.nextInt(possibleMoves.size()));
			break;
		case INTERMEDIATE:
			move = bestMove(possibleMoves);
			break;
		case EXPERT:			
			scoreMoves(possibleMoves);
			move = bestMove(possibleMoves);			
		}		
		
		return move.toPlay();
	}	
}
