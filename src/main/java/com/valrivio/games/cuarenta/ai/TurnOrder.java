/*
 * Builds the seating order for a round, starting at the current player, and answers which seat
 * plays after a given one.
 */
package com.valrivio.games.cuarenta.ai;

import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.error.ScoreException;

public class TurnOrder {

	private int playerCount;
	
	private int[] seats;
	
	TurnOrder(RoundState newRound) throws ScoreException {
		playerCount = newRound.getMaxPlayers();
		seats = new int[playerCount];
		
		seats[0] = newRound.getCurrentPlayerId();

		// seats are numbered 1..playerCount, starting at the current player
		for( int i = 1; i < playerCount; i++ ) {
		
			// Ids wrap from playerCount back to 1. For example, 4 players starting at 3 give 3, 4,
			// 1, 2.
			seats[i] = (seats[i - 1] + 1) % playerCount;
			
			if( seats[i] == 0 ) seats[i] = playerCount;

		}
		
	}

	public int nextSeat(int seat) {
		
		int value = -1;
		
		for( int i = 0; i < playerCount; i++ ) {
		
			// The last entry wraps to seats[0], so in the order 3, 4, 1, 2 seat 2 is followed by
			// 3. An id that is not in the order yields -1.
			if( (i == (playerCount - 1)) && seats[i] == seat ) {
			
				value = seats[0];
				
			} else if( seats[i] == seat ) {
			
				value = seats[i + 1];
				
			} else {
				
				continue;
				
			}
			
			break;			
			
		}
		
		return value;
	
	}
	
}
