/*
 * Registers up to maxPlayers players in a Hashtable keyed by id and keeps a separate Vector of ids
 * as the turn order. Ids are the current count plus one, so they run 1, 2, 3 in the order players
 * are added, and both add methods append the new id to the end of the turn order. rotateTo cycles
 * that order until a given player leads, and nextPlayerId walks it cyclically, wrapping from the
 * last id to the first.
 */
package com.valrivio.games.model;

import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.error.TooManyPlayersException;
import com.valrivio.games.error.UnknownPlayerException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class PlayerRegistry implements Serializable {

    Hashtable players;
    Vector order;
    int maxPlayers;

    public PlayerRegistry(final int maxPlayers) {
	this.players = new Hashtable();

	this.maxPlayers = maxPlayers;
	this.order = new Vector();
    }

    private void checkCapacity() throws TooManyPlayersException {
	// The count grows by one per add, so with maxPlayers 4 the fifth add throws.
	if (this.players.size() == this.maxPlayers) {
	    throw new TooManyPlayersException("Maximum number of players allowed: " + this.maxPlayers);
	}
    }

    private void checkRegistered(final int playerID) throws UnknownPlayerException {
	if (!this.players.containsKey(playerID)) {
	    throw new UnknownPlayerException("Player ID: " + playerID + " is not registered.");
	}
    }

    public int addPlayer(final String name) throws TooManyPlayersException {
	checkCapacity();

	// The int id is autoboxed to Integer both as the key and as the order entry, which matches the
	// Integer lookups below.
	int id = this.players.size() + 1;
	HumanPlayer p = new HumanPlayer(id, name);
	this.players.put(id, p);
	this.order.add(id);
	return id;
    }

    public int addPlayer(final String name, final Difficulty difficulty, final RoundState round)
	    throws TooManyPlayersException {
	checkCapacity();

	int id = this.players.size() + 1;
	CpuPlayer p = new CpuPlayer(id, name, difficulty, round);
	this.players.put(id, p);
	this.order.add(id);
	return id;
    }

    public Player getPlayer(final int id) throws UnknownPlayerException {
	checkRegistered(id);
	return (Player) this.players.get(id);
    }

    public Vector getPlayerIds() throws UnknownPlayerException {
	if (this.players.isEmpty()) {
	    throw new UnknownPlayerException("There are no players registered.");
	}
	// Returns a copy of the Vector, so callers cannot reorder turns through it.
	return (Vector) this.order.clone();
    }

    public void rotateTo(int playerID) throws UnknownPlayerException {

	if (this.order.indexOf(Integer.valueOf(playerID)) == -1) {
	    throw new UnknownPlayerException("The player ID specified is not registered.");
	}

	// Moves the head to the tail until the target leads; for example, order [1,2,3] with target 3
	// becomes [3,1,2] after two moves.
	while (this.order.indexOf(Integer.valueOf(playerID)) != 0) {
	    this.order.add(this.order.elementAt(0));
	    this.order.remove(0);
	}

    }

    public int nextPlayerId(int playerID) throws UnknownPlayerException {
	checkRegistered(playerID);
	int next = -1;

	for (int i = 0; i < this.order.size(); i++) {

	    if (playerID == ((Integer) this.order.elementAt(i)).intValue()) {
		// The last position wraps to the first: with order [3,1,2], the player after 2 is 3.
		next = (i == this.order.size() - 1) ? ((Integer) this.order.firstElement()).intValue()
		        : ((Integer) this.order.elementAt(i + 1)).intValue();
	    }

	}

	return next;
    }

}
