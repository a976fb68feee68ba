package com.valrivio.games.cuarenta;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable status holder. The getters return the live vectors, so callers that change them
 * change this state.
 */
public class GameState2 implements Serializable
{
	private Vector rankTaken = null;
	private Vector rankOwner = null;
	private Vector suitTaken = null;
	private Vector suitOwner = null;
	private boolean ended = false;
	
	private int turn;
	private int dealer;
	private int round;
	private int count;
	private int cardsPlayed;
	private String status;
	private String winner;
	private Vector log;
	private String message;
	
	public GameState2()
	{
		// Vector.set fails beyond the current size, so every slot is filled first. There are 13
		// rank slots, starting as not taken with no owner.
		rankTaken = new Vector(Rules.getRankCount());
		rankOwner = new Vector(Rules.getRankCount());		
				
		for (int i = 0; i < Rules.getRankCount(); i++)
		{
			rankTaken.add(i, Boolean.valueOf(false));
			rankOwner.add(i, null);
		}
		
		// The suit slots are sized by Rules.getRunSize(), which gives 5 slots.
		suitTaken = new Vector(Rules.getRunSize());
		suitOwner = new Vector(Rules.getRunSize());
				
		for (int i = 0; i < Rules.getRunSize(); i++)
		{
			suitTaken.add(i, Boolean.valueOf(false));
			suitOwner.add(i, null);
		}
		
		turn = 0;
		dealer = 0;
		round = 0;
		count = 0;
		cardsPlayed = 0;
		status = "";
		winner = null;
		log = new Vector();
		message = null;		
	}
	
	public void setTurn(int pTurn)
	{
		this.turn = pTurn;
	}
	
	/**
	 * pSuit must be 0 to 4, or Vector.set throws ArrayIndexOutOfBoundsException.
	 */
	public void setSuitOwner(int pSuit, String pOwner)
	{
		suitOwner.set(pSuit, pOwner);
	}
	
	public void setSuitTaken(int pSuit, boolean pTaken)
	{
		suitTaken.set(pSuit, Boolean.valueOf(pTaken));
	}
	
	public void setStatus(String pStatus)
	{
		status = pStatus;
	}

	public void setEnded(boolean pEnded)
	{
		ended = pEnded;
	}
	
	public boolean isEnded()
	{
		return ended;
	}
	
	public Vector getSuitOwner()
	{
		return suitOwner;
	}
	
	public void setDealer(int dealer)
	{
		this.dealer = dealer;		
	}
	
	/**
	 * pRank must be 0 to 12, or Vector.set throws ArrayIndexOutOfBoundsException.
	 */
	public void setRankOwner(int pRank, String pOwner)
	{
		rankOwner.set(pRank, pOwner);		
	}
	
	public void setRankTaken(int pRank, boolean pTaken)
	{
		rankTaken.set(pRank, Boolean.valueOf(pTaken));
	}
	
	public void setWinner(String pWinner)
	{
		winner = pWinner;
	}
	
	public Vector getSuitTaken()
	{
		return suitTaken;
	}
	
	public void addLog(String pLog)
	{
		log.add(pLog);
	}
	
	public void setRound(int pRound)
	{
		round = pRound;
	}
	
	public int getTurn()
	{
		return turn;
	}
	
	public void setMessage(String pMessage)
	{
		message = pMessage;
	}
	
	public void setCount(int pCount)
	{
		count = pCount;
	}
	
	public int getDealer()
	{
		return dealer;
	}
	
	public void setCardsPlayed(int pCardsPlayed)
	{
		cardsPlayed = pCardsPlayed;
	}
	
	public int getRound()
	{
		return round;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public int getCardsPlayed()
	{
		return cardsPlayed;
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
	
	public Vector getRankOwner()
	{
		return rankOwner;
	}
	
	public Vector getRankTaken()
	{
		return rankTaken;
	}
	
	public String getWinner()
	{
		return winner;
	}
	
	public Vector getLog()
	{
		return log;
	}
	
	public String getMessage()
	{
		return message;		
	}
	
	public void clearLog()
	{
		log.clear();
	}

}
