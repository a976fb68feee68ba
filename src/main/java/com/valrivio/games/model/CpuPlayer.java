/*
 * Computer-controlled player that hands move choice to an AiPlayer built from the given difficulty
 * and round state; isComputer reports true to set it apart from HumanPlayer.
 */
package com.valrivio.games.model;

import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.cuarenta.RoundState;
import com.valrivio.games.cuarenta.ai.AiPlayer;
import com.valrivio.games.cuarenta.ai.Difficulty;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.error.ScoreException;

public class CpuPlayer extends AbstractPlayer implements Player {

    AiPlayer engine;

    public CpuPlayer(int id, String name, Difficulty difficulty, RoundState round) {
        super(id, name);

        this.engine = new AiPlayer(difficulty, round);
    }

    @Override
    public boolean isComputer() {
        return true;
    }

    /**
     * The engine's InvalidCardException and ScoreException pass straight through to the caller.
     */
    public CardCapture getPlay() throws InvalidCardException, ScoreException {
        return this.engine.chooseMove();
    }

}
