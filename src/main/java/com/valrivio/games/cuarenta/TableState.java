package com.valrivio.games.cuarenta;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable view of one player's table, as TableActivity shows it. The getters return the live
 * vectors, so callers that change them change this state.
 */
public class TableState implements Serializable
{
	private Vector tableCardShown = null;
	private Vector tableCards = null;
	private Vector handCardShown = null;
	private Vector handCards = null;
	private boolean playShown = false;
	
	private int turn;
	private int score;
	private int secondPlayerCards;
	private int count;
	private int fourthPlayerCards;
	private String status;
	private String playedCard;
	private Vector capturedCards;
	private String lastPlayed;
	
	public TableState()
	{
		// Vector.set fails beyond the current size, so every slot is filled first. There are 13
		// table slots, starting hidden with no card.
		tableCardShown = new Vector(Rules.getTableSize());
		tableCards = new Vector(Rules.getTableSize());		
				
		for (int i = 0; i < Rules.getTableSize(); i++)
		{
			tableCardShown.add(i, Boolean.valueOf(false));
			tableCards.add(i, null);
		}
		
		// The hand slots are sized by Rules.getHandSize(), which gives 5 slots.
		handCardShown = new Vector(Rules.getHandSize());
		handCards = new Vector(Rules.getHandSize());
				
		for (int i = 0; i < Rules.getHandSize(); i++)
		{
			handCardShown.add(i, Boolean.valueOf(false));
			handCards.add(i, null);
		}
		
		turn = 0;
		score = 0;
		secondPlayerCards = 0;
		count = 0;
		fourthPlayerCards = 0;
		status = "";
		playedCard = null;
		capturedCards = new Vector();
		lastPlayed = null;		
	}
	
	public void setTurn(int pTurn)
	{
		this.turn = pTurn;
	}
	
	/**
	 * pSlot must be 0 to 4, or Vector.set throws ArrayIndexOutOfBoundsException.
	 */
	public void setHandCard(int pSlot, String pCard)
	{
		handCards.set(pSlot, pCard);
	}
	
	public void setHandCardShown(int pSlot, boolean pShown)
	{
		handCardShown.set(pSlot, Boolean.valueOf(pShown));
	}
	
	public void setStatus(String pStatus)
	{
		status = pStatus;
	}

	public void setPlayShown(boolean pPlayShown)
	{
		playShown = pPlayShown;
	}
	
	public boolean isPlayShown()
	{
		return playShown;
	}
	
	public Vector getHandCards()
	{
		return handCards;
	}
	
	public void setScore(int score)
	{
		this.score = score;		
	}
	
	/**
	 * pSlot must be 0 to 12, or Vector.set throws ArrayIndexOutOfBoundsException.
	 */
	public void setTableCard(int pSlot, String pCard)
	{
		tableCards.set(pSlot, pCard);		
	}
	
	public void setTableCardShown(int pSlot, boolean pShown)
	{
		tableCardShown.set(pSlot, Boolean.valueOf(pShown));
	}
	
	public void setPlayedCard(String pPlayedCard)
	{
		playedCard = pPlayedCard;
	}
	
	public Vector getHandCardShown()
	{
		return handCardShown;
	}
	
	public void addCapturedCard(String pCard)
	{
		capturedCards.add(pCard);
	}
	
	public void setSecondPlayerCards(int pSecondPlayerCards)
	{
		secondPlayerCards = pSecondPlayerCards;
	}
	
	public int getTurn()
	{
		return turn;
	}
	
	public void setLastPlayed(String pLastPlayed)
	{
		lastPlayed = pLastPlayed;
	}
	
	public void setCount(int pCount)
	{
		count = pCount;
	}
	
	public int getScore()
	{
		return score;
	}
	
	public void setFourthPlayerCards(int pFourthPlayerCards)
	{
		fourthPlayerCards = pFourthPlayerCards;
	}
	
	public int getSecondPlayerCards()
	{
		return secondPlayerCards;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public int getFourthPlayerCards()
	{
		return fourthPlayerCards;
	}
	
	/**
	 * Cards in the third player's hand. Only two-player games are played, so there is none.
	 */
	public int getThirdPlayerCards()
	{
		return 0;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public Vector getTableCards()
	{
		return tableCards;
	}
	
	public Vector getTableCardShown()
	{
		return tableCardShown;
	}
	
	public String getPlayedCard()
	{
		return playedCard;
	}
	
	public Vector getCapturedCards()
	{
		return capturedCards;
	}
	
	public String getLastPlayed()
	{
		return lastPlayed;		
	}
	
	public void clearCapturedCards()
	{
		capturedCards.clear();
	}

}
