package com.valrivio.games.cuarenta;

import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;
import com.valrivio.games.error.CardLimitException;
import com.valrivio.games.error.TooManyPlayersException;
import com.valrivio.games.model.PlayingCard;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The state for the game 40.
 */
public class RoundState implements Serializable {

	// Attributes
	private int maxPlayers;
	/**
	 * Every per-player table is keyed by the autoboxed player id. Only addPlayer registers an id,
	 * and it fills all four tables at once.
	 */
	private Hashtable scores;			// Hashtable of PlayerId->score (Integer)
	private Hashtable tricks;			// Hashtable of PlayerId->Integer (# of tricks)
	private Hashtable captured;			// Hashtable of PlayerId->Vector(CardCaptures)
	private Vector tableCards;			// Cards on the table
	private PlayingCard lastPlayed;		// last played card
	private boolean lastPlayedSet;		// was the last played card set
	private Hashtable hands;			// Hashtable of PlayerId->Vector(PlayingCard)
	private int dealerId;				// current dealer ID
	private int currentPlayerId;		// current player ID



	/**
	 * @param maxPlayer maximum number of players
	 * @throws TooManyPlayersException
	 */
	public RoundState(int maxPlayer) throws TooManyPlayersException {
		// Counts above the rules' player limit are rejected here. With zero, addPlayer later rejects
		// every player. A negative count makes the Hashtable constructors throw
		// IllegalArgumentException.
		if (maxPlayer > Rules.getMaxPlayers()) {
			throw new TooManyPlayersException("Maximum number of players allowed: "
                    + Rules.getMaxPlayers());
		}

		this.maxPlayers = maxPlayer;
		scores = new Hashtable(maxPlayer);
        tricks =  new Hashtable (maxPlayer);
        captured = new Hashtable (maxPlayer);
        tableCards  = new Vector(0);
        lastPlayed = null;
        lastPlayedSet = false;
        hands = new Hashtable (maxPlayer);
        // -1 means unset. The getters throw until a set call stores a registered id.
        dealerId = -1;
        currentPlayerId = -1;
	}


	/**
	 * Ensures if player ID exist in the list
	 * @param p  player ID
	 * @throws ScoreException
	 */
	private void checkPlayer(int p) throws ScoreException {
		// The scores table acts as the registry of valid ids. The other tables are expected to
		// have the same keys.
		if (!scores.containsKey(p)) {
			throw new ScoreException("Player ID: " + p + " is invalid.");
		}
	}
	

	/**
	 * Max number of players
	 * @return the maxPlayers
	 */
	public int getMaxPlayers() {
		return maxPlayers;
	}


	/**
	 * Returns the score for the player with the id specified.
	 * If no player with that playerID is registered, it will 
	 * throw a ScoreException.
	 * 
	 * @param id
	 * @return
	 * @throws ScoreException
	 */
	public int getScore(int id) throws ScoreException {
		checkPlayer(id);
		return ((Integer) scores.get(id)).intValue();
	}


	/**
	 * Adds the points specified to the player with the id specified.
	 * If no player with that playerID is registered, it will 
	 * throw a ScoreException.
	 * 
	 * @param id
	 * @param points
	 * @throws ScoreException
	 */
	public void addScore(int id,int points) throws ScoreException {
		checkPlayer(id);
		// There are no limits on points. They may be negative, and the sum wraps on int overflow.
		scores.put(id,((Integer) scores.get(id)).intValue() + points);
	}

	
	/**
	 * Adds the specified card to the player's hand.
	 * If no player with the playerID is registered, it will
	 * throw a ScoreException
	 * 
	 * @param id	Player id.
	 * @param card	Card to be added to the hand.
	 * @throws ScoreException, CardLimitException
	 */
	public void addCardToHand(int id, PlayingCard card) 
		throws ScoreException, CardLimitException {
		// The id check runs first, so an unknown id reports ScoreException before any check on
		// hand size. A full hand throws CardLimitException instead of growing.
		checkPlayer(id);

        // Check if the hand is already full
        if (((Vector) hands.get(id)).size() >= Rules.getHandSize()) {
            throw new CardLimitException("Only " + Rules.getHandSize() +
                " cards can be held in a player's hand");
        }

		((Vector) hands.get(id)).add(card);
	}
		
	
	/**
	 * Adds the specified CardCapture to the list of CardCaptures 
	 * which the player with the playerId specified made. If the 
	 * player ID is invalid, it will throw a ScoreException.
	 * 
	 * @param id		player ID
	 * @param capture	CardCapture to be added
	 * @throws ScoreException
	 */
	public void addCaptured(int id, CardCapture capture) 
	throws ScoreException {
		// The capture is stored by reference, so later changes to that object show up in this
		// list.
		checkPlayer(id);
		((Vector) captured.get(id)).add(capture);
	}	
	
	
	/**
	 * Adds the specified card to the table cards for this round.
	 * If the table is already full, it will 
	 * throw a CardLimitException
	 * 
	 * @param card	Card to be added to the table.
	 * @throws CardLimitException
	 */
	public void addToTable(PlayingCard card) 
		throws CardLimitException {
		// The table is capped at the rules' table size. The == test relies on every insert going
		// through this method.
		if (tableCards.size() == Rules.getTableSize()) {
            throw new CardLimitException("Only " + Rules.getTableSize() +
                " cards can be placed on the table.");
        }

		tableCards.add(card);
	}


	/**
	 * The number of tricks won by the player with the number specified.
	 * If no player with that playerId is registered, it will throw a
	 * ScoreException.
	 * 
	 * @param id	Player to check
	 * @return		The number of tricks won by this player.
	 * @throws ScoreException
	 */
	public int getTricks(int id)
		throws ScoreException {
		checkPlayer(id);
		return ((Integer) tricks.get(id)).intValue();
	}

	
	/**
	 * Adds the specified number of tricks to the player with the
	 * specified id.  If no player with that id is registered, it will
	 * throw a ScoreException.
	 * 
	 * @param id		player ID
	 * @param tricks	number of tricks to be added
	 * @throws ScoreException
	 */
	public void addTricks(int id, int tricks) throws ScoreException {
		checkPlayer(id);
		this.tricks.put (id, ((Integer)this.tricks.get(id)).intValue() + tricks);
	}

	
	/**
	 * Removes the specified card from the player's hand.
	 * If no player with the playerID is registered, it will
	 * throw a ScoreException
	 * 
	 * @param id	Player id.
	 * @param card	Card to be removed from the hand.
	 * @throws ScoreException
	 */
	public void removeFromHand(int id, PlayingCard card) 
		throws InvalidCardException, ScoreException {
		boolean found=false;
		PlayingCard match=null;
		checkPlayer(id);
		Enumeration e = ((Vector) hands.get(id)).elements();

		while(e.hasMoreElements()) {
			PlayingCard next = (PlayingCard) e.nextElement();
			// The loop never breaks, so with duplicates the last match is chosen.
			// Vector.remove(Object) then drops the first element equal to that card.
			if (next.isSameCardAs(card)) {
				found=true;
				match=next;
			}
		}

        // Make sure we have the card in the hand
        if (!found) {
            throw new InvalidCardException("The card cannot be removed from the hand because it is not present in it");
        }

		((Vector) hands.get(id)).remove(match);
	}
		

	/**
	 * Removes the specified card from the table cards for this round.
	 * If the specified card is not currently on the table cards, it
	 * will throw an InvalidCardException.
	 * 
	 * @param card	Card to be removed from the table.
	 * @throws InvalidCardException
	 */
	public void removeFromTable(PlayingCard card) 
		throws InvalidCardException {
		
		boolean found=false;
		PlayingCard match=null;
		Enumeration e = tableCards.elements();

		while(e.hasMoreElements()) {
			PlayingCard next = (PlayingCard) e.nextElement();
			// Matching here uses isSameCardAs. The removal below uses equals on the matched
			// element.
			if (next.isSameCardAs(card)) {
				found=true;
				match=next;
			}
		}

        // Make sure we have the card on the table
        if (!found) {
            throw new InvalidCardException("The card cannot be removed from the table because it is not present in it");
        }
		
		tableCards.remove(match);
	}
	


	/**
	 * @return the lastPlayed
	 */
	public PlayingCard getLastPlayed() throws InvalidCardException {
		// Use isLastPlayedSet to test for a last card without getting the exception.
		if (lastPlayed == null) {
			throw new InvalidCardException("The last played card has not been set yet");
		}
		
		return lastPlayed;
	}
	

	/**
	 * Returns the vector of CardCaptures for this player.
	 * If no player with that playerId is registered, it 
	 * will throw a ScoreException.
	 * 
	 * @param id	Player to check
	 * @return 		The list of CardCaptures for this player
	 * @throws ScoreException
	 */
	public Vector getCaptured(int id) throws ScoreException {
		checkPlayer(id);
		return (Vector) captured.get(id);
	}


	/**
	 * @param lastPlayed the lastPlayed to set
	 */
	public void setLastPlayed(PlayingCard lastPlayed) {
		// Passing null still marks the card as set, but getLastPlayed will then throw.
		this.lastPlayed = lastPlayed;
		lastPlayedSet = true;
	}


	/**
	 * @return the lastPlayedSet
	 */
	public boolean isLastPlayedSet() {
		return lastPlayedSet;
	}


	/**
	 * Retrieves the hand for a particular player.
	 * 
	 * @param id id for player
	 * @return the hand
	 * @throws ScoreException
	 */
	public Vector getHand(int id) throws ScoreException {
		checkPlayer(id);
		// Returns the stored Vector itself. Caller changes alter the hand and bypass the size cap
		// in addCardToHand.
		return (Vector) hands.get(id);
	}


	/**
	 * @return the tableCards
	 */
	public Vector getTableCards() {
		// Returns the stored Vector itself, so caller changes bypass the cap in addToTable.
		return tableCards;
	}


	/**
	 * @return the currentPlayerId
	 */
	public int getCurrentPlayerId() throws ScoreException {
		if (currentPlayerId == -1) {
			throw new ScoreException("The current player ID has not been set yet");
		}
		return currentPlayerId;
	}

	
	/**
	 * Adds the player to the game, and also intializes
	 * their score, tricks, and captured cards and their hand.
	 * 
	 * @param id	player ID to be added
	 */
	public void addPlayer(int id) throws TooManyPlayersException {
		// Check to make sure we are not adding more than the max allowed
		if (scores.size() >= maxPlayers) {
			// Capacity is counted by the scores table. Re-adding an existing id still needs free
			// room, and if it fits it resets that player's score, tricks, captures and hand.
			throw new TooManyPlayersException("Maximum number of players allowed: " + 
					this.maxPlayers);
		}
		
		scores.put(id, 0);
		tricks.put(id, 0);
		captured.put(id, new Vector(0));
		hands.put(id, new Vector(0));
	}

	
	/**
	 * @return the dealerId   Dealer ID
	 */
	public int getDealerId() throws ScoreException {
		if (dealerId == -1) {
			throw new ScoreException("The dealer ID has not been set yet");
		}
		return dealerId;
	}


	/**
	 * Sets the current player ID.
	 * 
	 * @param currentPlayerId ID to be set
	 */
	public void setCurrentPlayerId(int currentPlayerId) throws ScoreException {
		// Only registered ids are accepted, so the -1 "unset" value can never be stored back.
		checkPlayer(currentPlayerId);
		this.currentPlayerId = currentPlayerId;
	}


	/**
	 * Clears the last played card. This sets the lastPlayed to 
	 * null and its status as unset.
	 */
	public void clearLastPlayed() {
		lastPlayed = null;
		lastPlayedSet = false;
	}


	/**
	 * Sets the dealer player ID.
	 * 
	 * @param dealerId dealer ID to be set
	 */
	public void setDealerId(int dealerId) throws ScoreException {
		checkPlayer(dealerId);
		this.dealerId = dealerId;
	}


	/**
	 * Clears the cards on the table. This is used after the 
	 * round has ended.
	 */
	public void clearTable() {		
		// Clears in place, so any reference from getTableCards sees the empty table.
		tableCards.clear();
	}


	/**
	 * Resets the number of tricks for this player. this is done
	 * after assigning the bonus at the end of the round.
	 * 
	 * @param id Player ID
	 */
	public void resetTricks(int id) throws ScoreException {
		checkPlayer(id);
		// Only the trick count is zeroed. The score is left as it is.
		tricks.put(id, 0);
	}



}
