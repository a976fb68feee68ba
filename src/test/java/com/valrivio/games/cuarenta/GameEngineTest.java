/*
 * Exercises the computer players and GameEngine without any screen. The first test builds a
 * RoundState by hand, registers two CpuPlayers at one Difficulty per pass, and asks player 1 for a
 * play on a fixed deal. The second test drives GameEngine.advance through a dynamic-proxy
 * UserInterface until the END phase. It then inspects every message that was shown.
 */
package com.valrivio.games.cuarenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrivio.fwrk.app.platform.UiType;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.cuarenta.ui.UserInterface;
import com.valrivio.games.model.CpuPlayer;
import com.valrivio.games.model.PlayerRegistry;
import com.valrivio.games.model.PlayingCard;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** The computer levels, and whole games between two computer players through GameEngine. */
public class GameEngineTest {

	@Test
	public void everyLevelPlaysLegallyAndTakesAnOpenCapture() throws Exception {
		for (Difficulty level : Difficulty.values()) {
			RoundState round = new RoundState(2);
			round.addPlayer(1);
			round.addPlayer(2);
			PlayerRegistry players = new PlayerRegistry(2);
			players.addPlayer("IA1", level, round);
			players.addPlayer("IA2", level, round);
			for (Object c : RulesTest.cards("KS", "KH", "KC", "KD", "5S")) {
				round.addCardToHand(1, (PlayingCard) c);
			}
			round.addToTable(new PlayingCard("5H"));
			round.addToTable(new PlayingCard("AC"));
			round.setCurrentPlayerId(1);
			// Hand KS KH KC KD 5S against table 5H AC: the only capture is 5S taking 5H, so every
			// level but BEGINNER must choose it, while BEGINNER need only play legally.
			CardCapture play = ((CpuPlayer) players.getPlayer(1)).getPlay();
			assertTrue(level + " plays legally", new Rules(round).canPlay(1, play));
			if (level != Difficulty.BEGINNER) {
				assertEquals(level + " takes the five", "5S", play.getCard().label());
			}
		}
	}

	@Test
	public void computerPlayersPlayAWholeGameToForty() throws Exception {
		// Mutable so that askIntelLevel can hand out one level per computer player in order,
		// BEGINNER first and EXPERT second.
		List<Difficulty> levels = new ArrayList<>(Arrays.asList(Difficulty.BEGINNER, Difficulty.EXPERT));
		List<String> messages = new ArrayList<>();
		UserInterface ui = (UserInterface) Proxy.newProxyInstance(UserInterface.class.getClassLoader(),
			new Class[] {UserInterface.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				case "getPlayerNames":
					return new Vector(Arrays.asList("IA", "ia"));
				case "askIntelLevel":
					return levels.remove(0);
				case "getCurrentPlayer":
					// The first registered id is always returned as the current player.
					return ((PlayerRegistry) args[0]).getPlayerIds().firstElement();
				case "getPlatform":
					return UiType.COMMAND_LINE;
				case "showMessage":
					messages.add((String) args[0]);
					return null;
				default:
					return null;
				}
			});
		GameEngine game = new GameEngine(2, ui);
		// The step bound turns a game that never reaches END into a failure instead of a hang.
		for (int step = 0; game.getState() != GamePhase.END; step++) {
			assertTrue("the game ends", step < 1000000);
			game.advance();
		}
		String all = String.join("", messages);
		// No shown message may report an illegal play by either computer.
		assertFalse(all, all.contains("ilegal"));
		// The pattern needs a winner line naming IA plus a digit and its level, and later the same
		// name with 40 to 99 points; the backreference ties the score to the winner.
		assertTrue(all.matches("(?s).*\\n(IA\\d \\(\\w+\\)) gana el juego!!!\\n.*\\1 tiene (4\\d|[5-9]\\d) puntos.*"));
	}
}
