package com.valrivio.games.cuarenta;

import com.valrivio.fwrk.app.platform.PlatformMarker;
import com.valrivio.games.cuarenta.ui.MenuChoice;
import com.valrivio.games.cuarenta.ui.UserInterface;
import com.valrivio.games.error.RuleViolationException;

import java.io.IOException;

/**
 * The main application class for the game. 
 */
public class GameController {

    // Relations
    private UserInterface ui = null;
    private GameEngine game = null;

    // For terminating execution
    private boolean quitRequested;

    /**
     * Constructor for the game of 40.

     * @param ui
     */
    public GameController(PlatformMarker ui) {
        // This cast throws ClassCastException unless the platform marker also implements
        // UserInterface.
        this.ui = (UserInterface) ui;
    }


    /**
     * Entry point for the application.
     */
    public void start() {
        runMenuLoop();
    }


    /**
     * Shows the menu which can prompt new game, continuation, rules, or
     * exit.
     */
    private void runMenuLoop() {
        ui.showWelcome();

        // Runs until quit() sets the flag. Each pass shows the menu once and handles one choice.
        while (!quitRequested) {
            // Display menu choices
            MenuChoice choice = ui.askMenuChoice();

            // Perform task according to choice
            switch (choice) {
                case NEW_2_PLAYER_GAME:
                    try {
                        // A new game always has two players. The engine constructor already runs
                        // its first advance step.
                        this.game = new GameEngine(2, ui);
                        playGame();
                    } catch (RuleViolationException e) {
                        ui.showMessage("\n\nERROR, el juego no puede continuar: " +
                                e.getLocalizedMessage() +
                                "\nPor favor reporte este error a Tallo Studio.\n\n",
                                1);
                    } catch (IOException e) {
                        ui.showMessage("\n\nERROR, el juego no puede continuar: " +
                                e.getLocalizedMessage() +
                                "\nPor favor reporte este error a Tallo Studio.\n\n",
                                1);
                    }

                    break;

                case NEW_4_PLAYER_GAME:
                    ui.showMessage("\n\nLo sentimos, no ha sido desarrollado todavia.\n",
                            1);
                    break;

                case CONTINUE:
                    try {
                        // This try block also covers playGame. Any IOException raised in it,
                        // including one from a save during play, is shown as "no saved game yet".
                        this.game = new GameEngine(ui.loadGame(), ui);
                        playGame();
                    } catch (RuleViolationException e) {
                        ui.showMessage("\n\nERROR, el juego no puede continuar: " +
                                e.getLocalizedMessage() +
                                "\nPor favor reporte este error a Tallo Studio.\n\n",
                                1);
                    } catch (IOException e) {
                        ui.showMessage("\n\nNo hay juego gravado todavia.\n\n",
                                1);
                    } catch (ClassNotFoundException e) {
                        ui.showMessage("\n\nClass not found ERROR: " +
                                e.getLocalizedMessage() +
                                "\nPor favor reporte error a Tallo Studio.\n\n",
                                1);
                    }
                    break;

                case RULES:
                    ui.showRules();
                    break;

                // Sets the quit flag and tells the UI to quit. Control then falls into the empty
                // default, and the loop ends after this pass.
                case EXIT:
                    // Execute quit request
                    quit();

                default:
                    // No default case in our particular switch
            }
        }


    }

    /**
     * Runs the current game until it ends.
     * @throws RuleViolationException
     */
    private void playGame() throws RuleViolationException, IOException {
        // Keeps stepping the engine until it reaches END. That happens when someone wins or when a
        // player saves mid-game.
        while (game.getState() != GamePhase.END) {
            game.advance();
        }
    }

    /**
     * For ending execution when terminating the program (not just exiting the
     * game).
     */
    private void quit(){
        this.quitRequested = true;

        ui.quit();
    }





}
