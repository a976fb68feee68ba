package com.valrivio.games.cuarenta;

import com.valrivio.fwrk.app.platform.PlatformMarker;

/**
 * Entry point for launching the 40 game
 */
public class GameLauncher {

    // Relations
    private GameController game = null;


    /**
     * Constructor
     */
    public GameLauncher(PlatformMarker ui) {
        // The controller casts this marker to UserInterface, so the object passed in must
        // implement both.
        game = new GameController(ui);
    }


    /**
     * For running the game.
     */
    public void run() {
        game.start();
    }

}
