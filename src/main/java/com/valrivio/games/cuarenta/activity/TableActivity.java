package com.valrivio.games.cuarenta.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivio.fwrk.android.activity.WaitingActivity;
import com.valrivio.games.cuarenta.CardCapture;
import com.valrivio.games.cuarenta.TableState;
import com.valrivio.games.cuarenta.R;
import com.valrivio.games.cuarenta.Rules;
import com.valrivio.games.cuarenta.ViewSlot;
import com.valrivio.games.error.InvalidCardException;
import com.valrivio.games.model.PlayingCard;
import com.valrivio.games.model.Rank;
import com.valrivio.games.model.Suit;

import java.util.Iterator;
import java.util.Vector;

/**
 * Shows one player's view of the table from a TableState passed in the launching intent, and
 * returns the chosen play as an activity result. Every card view lives in cardViews at a fixed
 * index: 0-4 own hand, 5-17 table, 18-22, 23-27 and 28-32 the other players' hands, 33-40 pile
 * count, 41-47 score. slotOrientations and tableSlotIndexes depend on that order.
 */
public class TableActivity extends WaitingActivity implements View.OnClickListener {


    /**
     * Top level component used to show status messages to the user.
     */
    TextView statusText = null;

    /**
     * The quit control.
     */
    View exitButton = null;

    /**
     * The commit control.
     */
    View okButton = null;

    /**
     * Place holder for the board.
     */
    View placeholderView = null;
    
    /**
     * Cards collection.
     */
    Vector cardViews = null;

    /**
     * Game data state.
     */
    TableState tableState = null;
    
    /**
     * Orientation of each card slot. Values 'c' - 'l' - 'r'.
     */
    private static final char[] slotOrientations = {'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'r',
                                                    'l',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'r',
                                                    'c',
                                                    'r',
                                                    'c',
                                                    'l',
                                                    'l',
                                                    'c',
                                                    'r',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c',
                                                    'c'};

    /**
     * Indexes in the cardViews vector of the table card slots, in the order of the table cards
     * in the game state.
     */
    private static final short[] tableSlotIndexes = {5,
                                                    6,
                                                    15,
                                                    12,
                                                    9,
                                                    7,
                                                    16,
                                                    13,
                                                    10,
                                                    8,
                                                    17,
                                                    11,
                                                    14};

    /**
     * Delay for short intervals of time in milliseconds.
     */
    private final int shortDelayMs = 1000;

    /**
     * Delay before a shown play finishes, in milliseconds.
     */
    private final int finishDelayMs = 3000;

    /**
     * Delay before the delayed table task runs, in milliseconds.
     */
    private final int pauseDelayMs = 1000;

    /**
     * Return the resource ID for a given face-down card depending on its orientation.
     *
     * @param orientation individual card orientation.
     */
    private static int getBackDrawable(char orientation) {

        // Only 'c', 'l' and 'r' have a card back; any other character yields -1. Every entry of
        // slotOrientations is one of these three, so slot lookups always get a resource.
        if (orientation == 'c') return R.drawable.card_40_c;
        else if (orientation == 'l') return R.drawable.card_40_l;
        else if (orientation == 'r') return R.drawable.card_40_r;
        else return -1;
    }

    /**
     * Return the initially assigned resource ID for a given pickup card depending on its orientation.
     *
     * @param orientation individual card orientation.
     */
    private static int getPickupDrawable(char orientation) {

        // Used by setSlotBack for the score's tens. It takes the same three orientations as the
        // card backs; anything else yields -1.
        if (orientation == 'c') return R.drawable.card_p10_c;
        else if (orientation == 'l') return R.drawable.card_p10_l;
        else if (orientation == 'r') return R.drawable.card_p10_r;
        else return -1;
    }

    /**
     * Return the resource ID to display a given card.
     *
     * @param cr face up card rank.
     * @param cs face up card suit.
     * @param orientation card orientation.
     */
    private static int getCardDrawable(Rank cr, Suit cs, char orientation) {

    	// This starting value never reaches the return, because every branch below assigns temp
    	// again. Unmatched input ends as -1.
    	int temp = R.drawable.card_p2_c;
        PlayingCard c = new PlayingCard(cr, cs);

        // Matching uses the two-character label of a freshly built PlayingCard plus the
        // orientation. Labels with rank 8, 9 or 1 all share the card_p2 images, and "JK" maps to
        // card_jr.
        if (c.label().equals("AS") && orientation == 'c') temp = R.drawable.card_as_c;
        else if (c.label().equals("AS") && orientation == 'l') temp = R.drawable.card_as_l;
        else if (c.label().equals("AS") && orientation == 'r') temp = R.drawable.card_as_r;
        else if (c.label().equals("2S") && orientation == 'c') temp = R.drawable.card_2s_c;
        else if (c.label().equals("2S") && orientation == 'l') temp = R.drawable.card_2s_l;
        else if (c.label().equals("2S") && orientation == 'r') temp = R.drawable.card_2s_r;
        else if (c.label().equals("3S") && orientation == 'c') temp = R.drawable.card_3s_c;
        else if (c.label().equals("3S") && orientation == 'l') temp = R.drawable.card_3s_l;
        else if (c.label().equals("3S") && orientation == 'r') temp = R.drawable.card_3s_r;
        else if (c.label().equals("4S") && orientation == 'c') temp = R.drawable.card_4s_c;
        else if (c.label().equals("4S") && orientation == 'l') temp = R.drawable.card_4s_l;
        else if (c.label().equals("4S") && orientation == 'r') temp = R.drawable.card_4s_r;
        else if (c.label().equals("5S") && orientation == 'c') temp = R.drawable.card_5s_c;
        else if (c.label().equals("5S") && orientation == 'l') temp = R.drawable.card_5s_l;
        else if (c.label().equals("5S") && orientation == 'r') temp = R.drawable.card_5s_r;
        else if (c.label().equals("6S") && orientation == 'c') temp = R.drawable.card_6s_c;
        else if (c.label().equals("6S") && orientation == 'l') temp = R.drawable.card_6s_l;
        else if (c.label().equals("6S") && orientation == 'r') temp = R.drawable.card_6s_r;
        else if (c.label().equals("7S") && orientation == 'c') temp = R.drawable.card_7s_c;
        else if (c.label().equals("7S") && orientation == 'l') temp = R.drawable.card_7s_l;
        else if (c.label().equals("7S") && orientation == 'r') temp = R.drawable.card_7s_r;
        else if (c.label().equals("8S") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("8S") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("8S") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("9S") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("9S") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("9S") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("1S") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("1S") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("1S") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("JS") && orientation == 'c') temp = R.drawable.card_js_c;
        else if (c.label().equals("JS") && orientation == 'l') temp = R.drawable.card_js_l;
        else if (c.label().equals("JS") && orientation == 'r') temp = R.drawable.card_js_r;
        else if (c.label().equals("QS") && orientation == 'c') temp = R.drawable.card_qs_c;
        else if (c.label().equals("QS") && orientation == 'l') temp = R.drawable.card_qs_l;
        else if (c.label().equals("QS") && orientation == 'r') temp = R.drawable.card_qs_r;
        else if (c.label().equals("KS") && orientation == 'c') temp = R.drawable.card_ks_c;
        else if (c.label().equals("KS") && orientation == 'l') temp = R.drawable.card_ks_l;
        else if (c.label().equals("KS") && orientation == 'r') temp = R.drawable.card_ks_r;
        else if (c.label().equals("AH") && orientation == 'c') temp = R.drawable.card_ah_c;
        else if (c.label().equals("AH") && orientation == 'l') temp = R.drawable.card_ah_l;
        else if (c.label().equals("AH") && orientation == 'r') temp = R.drawable.card_ah_r;
        else if (c.label().equals("2H") && orientation == 'c') temp = R.drawable.card_2h_c;
        else if (c.label().equals("2H") && orientation == 'l') temp = R.drawable.card_2h_l;
        else if (c.label().equals("2H") && orientation == 'r') temp = R.drawable.card_2h_r;
        else if (c.label().equals("3H") && orientation == 'c') temp = R.drawable.card_3h_c;
        else if (c.label().equals("3H") && orientation == 'l') temp = R.drawable.card_3h_l;
        else if (c.label().equals("3H") && orientation == 'r') temp = R.drawable.card_3h_r;
        else if (c.label().equals("4H") && orientation == 'c') temp = R.drawable.card_4h_c;
        else if (c.label().equals("4H") && orientation == 'l') temp = R.drawable.card_4h_l;
        else if (c.label().equals("4H") && orientation == 'r') temp = R.drawable.card_4h_r;
        else if (c.label().equals("5H") && orientation == 'c') temp = R.drawable.card_5h_c;
        else if (c.label().equals("5H") && orientation == 'l') temp = R.drawable.card_5h_l;
        else if (c.label().equals("5H") && orientation == 'r') temp = R.drawable.card_5h_r;
        else if (c.label().equals("6H") && orientation == 'c') temp = R.drawable.card_6h_c;
        else if (c.label().equals("6H") && orientation == 'l') temp = R.drawable.card_6h_l;
        else if (c.label().equals("6H") && orientation == 'r') temp = R.drawable.card_6h_r;
        else if (c.label().equals("7H") && orientation == 'c') temp = R.drawable.card_7h_c;
        else if (c.label().equals("7H") && orientation == 'l') temp = R.drawable.card_7h_l;
        else if (c.label().equals("7H") && orientation == 'r') temp = R.drawable.card_7h_r;
        else if (c.label().equals("8H") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("8H") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("8H") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("9H") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("9H") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("9H") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("1H") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("1H") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("1H") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("JH") && orientation == 'c') temp = R.drawable.card_jh_c;
        else if (c.label().equals("JH") && orientation == 'l') temp = R.drawable.card_jh_l;
        else if (c.label().equals("JH") && orientation == 'r') temp = R.drawable.card_jh_r;
        else if (c.label().equals("QH") && orientation == 'c') temp = R.drawable.card_qh_c;
        else if (c.label().equals("QH") && orientation == 'l') temp = R.drawable.card_qh_l;
        else if (c.label().equals("QH") && orientation == 'r') temp = R.drawable.card_qh_r;
        else if (c.label().equals("KH") && orientation == 'c') temp = R.drawable.card_kh_c;
        else if (c.label().equals("KH") && orientation == 'l') temp = R.drawable.card_kh_l;
        else if (c.label().equals("KH") && orientation == 'r') temp = R.drawable.card_kh_r;
        else if (c.label().equals("AC") && orientation == 'c') temp = R.drawable.card_ac_c;
        else if (c.label().equals("AC") && orientation == 'l') temp = R.drawable.card_ac_l;
        else if (c.label().equals("AC") && orientation == 'r') temp = R.drawable.card_ac_r;
        else if (c.label().equals("2C") && orientation == 'c') temp = R.drawable.card_2c_c;
        else if (c.label().equals("2C") && orientation == 'l') temp = R.drawable.card_2c_l;
        else if (c.label().equals("2C") && orientation == 'r') temp = R.drawable.card_2c_r;
        else if (c.label().equals("3C") && orientation == 'c') temp = R.drawable.card_3c_c;
        else if (c.label().equals("3C") && orientation == 'l') temp = R.drawable.card_3c_l;
        else if (c.label().equals("3C") && orientation == 'r') temp = R.drawable.card_3c_r;
        else if (c.label().equals("4C") && orientation == 'c') temp = R.drawable.card_4c_c;
        else if (c.label().equals("4C") && orientation == 'l') temp = R.drawable.card_4c_l;
        else if (c.label().equals("4C") && orientation == 'r') temp = R.drawable.card_4c_r;
        else if (c.label().equals("5C") && orientation == 'c') temp = R.drawable.card_5c_c;
        else if (c.label().equals("5C") && orientation == 'l') temp = R.drawable.card_5c_l;
        else if (c.label().equals("5C") && orientation == 'r') temp = R.drawable.card_5c_r;
        else if (c.label().equals("6C") && orientation == 'c') temp = R.drawable.card_6c_c;
        else if (c.label().equals("6C") && orientation == 'l') temp = R.drawable.card_6c_l;
        else if (c.label().equals("6C") && orientation == 'r') temp = R.drawable.card_6c_r;
        else if (c.label().equals("7C") && orientation == 'c') temp = R.drawable.card_7c_c;
        else if (c.label().equals("7C") && orientation == 'l') temp = R.drawable.card_7c_l;
        else if (c.label().equals("7C") && orientation == 'r') temp = R.drawable.card_7c_r;
        else if (c.label().equals("8C") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("8C") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("8C") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("9C") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("9C") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("9C") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("1C") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("1C") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("1C") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("JC") && orientation == 'c') temp = R.drawable.card_jc_c;
        else if (c.label().equals("JC") && orientation == 'l') temp = R.drawable.card_jc_l;
        else if (c.label().equals("JC") && orientation == 'r') temp = R.drawable.card_jc_r;
        else if (c.label().equals("QC") && orientation == 'c') temp = R.drawable.card_qc_c;
        else if (c.label().equals("QC") && orientation == 'l') temp = R.drawable.card_qc_l;
        else if (c.label().equals("QC") && orientation == 'r') temp = R.drawable.card_qc_r;
        else if (c.label().equals("KC") && orientation == 'c') temp = R.drawable.card_kc_c;
        else if (c.label().equals("KC") && orientation == 'l') temp = R.drawable.card_kc_l;
        else if (c.label().equals("KC") && orientation == 'r') temp = R.drawable.card_kc_r;
        else if (c.label().equals("AD") && orientation == 'c') temp = R.drawable.card_ad_c;
        else if (c.label().equals("AD") && orientation == 'l') temp = R.drawable.card_ad_l;
        else if (c.label().equals("AD") && orientation == 'r') temp = R.drawable.card_ad_r;
        else if (c.label().equals("2D") && orientation == 'c') temp = R.drawable.card_2d_c;
        else if (c.label().equals("2D") && orientation == 'l') temp = R.drawable.card_2d_l;
        else if (c.label().equals("2D") && orientation == 'r') temp = R.drawable.card_2d_r;
        else if (c.label().equals("3D") && orientation == 'c') temp = R.drawable.card_3d_c;
        else if (c.label().equals("3D") && orientation == 'l') temp = R.drawable.card_3d_l;
        else if (c.label().equals("3D") && orientation == 'r') temp = R.drawable.card_3d_r;
        else if (c.label().equals("4D") && orientation == 'c') temp = R.drawable.card_4d_c;
        else if (c.label().equals("4D") && orientation == 'l') temp = R.drawable.card_4d_l;
        else if (c.label().equals("4D") && orientation == 'r') temp = R.drawable.card_4d_r;
        else if (c.label().equals("5D") && orientation == 'c') temp = R.drawable.card_5d_c;
        else if (c.label().equals("5D") && orientation == 'l') temp = R.drawable.card_5d_l;
        else if (c.label().equals("5D") && orientation == 'r') temp = R.drawable.card_5d_r;
        else if (c.label().equals("6D") && orientation == 'c') temp = R.drawable.card_6d_c;
        else if (c.label().equals("6D") && orientation == 'l') temp = R.drawable.card_6d_l;
        else if (c.label().equals("6D") && orientation == 'r') temp = R.drawable.card_6d_r;
        else if (c.label().equals("7D") && orientation == 'c') temp = R.drawable.card_7d_c;
        else if (c.label().equals("7D") && orientation == 'l') temp = R.drawable.card_7d_l;
        else if (c.label().equals("7D") && orientation == 'r') temp = R.drawable.card_7d_r;
        else if (c.label().equals("8D") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("8D") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("8D") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("9D") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("9D") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("9D") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("1D") && orientation == 'c') temp = R.drawable.card_p2_c;
        else if (c.label().equals("1D") && orientation == 'l') temp = R.drawable.card_p2_l;
        else if (c.label().equals("1D") && orientation == 'r') temp = R.drawable.card_p2_r;
        else if (c.label().equals("JD") && orientation == 'c') temp = R.drawable.card_jd_c;
        else if (c.label().equals("JD") && orientation == 'l') temp = R.drawable.card_jd_l;
        else if (c.label().equals("JD") && orientation == 'r') temp = R.drawable.card_jd_r;
        else if (c.label().equals("QD") && orientation == 'c') temp = R.drawable.card_qd_c;
        else if (c.label().equals("QD") && orientation == 'l') temp = R.drawable.card_qd_l;
        else if (c.label().equals("QD") && orientation == 'r') temp = R.drawable.card_qd_r;
        else if (c.label().equals("KD") && orientation == 'c') temp = R.drawable.card_kd_c;
        else if (c.label().equals("KD") && orientation == 'l') temp = R.drawable.card_kd_l;
        else if (c.label().equals("KD") && orientation == 'r') temp = R.drawable.card_kd_r;
        else if (c.label().equals("JK") && orientation == 'c') temp = R.drawable.card_jr_c;
        else if (c.label().equals("JK") && orientation == 'l') temp = R.drawable.card_jr_l;
        else if (c.label().equals("JK") && orientation == 'r') temp = R.drawable.card_jr_r;
        else temp = -1;

        return temp;
    }

    /**
     * React to table ready event.
     */
    private void onTableReady() {

    	// A board that fails to render is only logged, and the end-of-game handling below still
    	// runs.
    	try {
			refreshBoard();
		} catch (InvalidCardException e) {
			Log.e("TableActivity", e.getMessage());
		}

        // For a shown play the hand is turned face down and both buttons are disabled, so no play can
        // be committed while the activity waits. The delayed task is given 1000 ms and the finish
        // 3000 ms.
        if (tableState.isPlayShown()) {

        	resetHandSlots();

            //Disable commit button.
            okButton.setBackgroundResource(R.drawable.wait);
            okButton.setClickable(false);

            //Disable exit button.
            exitButton.setVisibility(View.INVISIBLE);
            exitButton.setClickable(false);

            //Run the delayed table task.
            this.runAfterDelay(new TableRunnable(this), pauseDelayMs);

            //Finish after the final delay.
            this.finishAfterDelay(finishDelayMs);

            Log.d("TableActivity", "Table Ready and waiting to finish... ");

        }
        else {

            Log.d("TableActivity", "Table Ready for user interaction... ");
        }

    }
    /**
     * Determine whether the card is a hand card.
     *
     */
    private boolean isHandCard(View cv){

        // The five player1 ids are the views stored at cardViews 0-4.
        if (cv.getId() == R.id.player1_card1
            || cv.getId() == R.id.player1_card2
            || cv.getId() == R.id.player1_card3
            || cv.getId() == R.id.player1_card4
            || cv.getId() == R.id.player1_card5)
            return true;
        else return false;
    }
    /**
     * Predicate to determine if the user selected more than one hand card.
     */
    private boolean hasMultipleSelected() {

        // Only the first Rules.getHandSize() slots are counted. Those are hand slots only while
        // that size is at most 5.
        int handCardSelected = 0;

        for (int k = 0; k < Rules.getHandSize(); k++)
            if (((ViewSlot)cardViews.elementAt(k)).isSelected()) handCardSelected++;

        if (handCardSelected > 1) return true;
        else return  false;
    }
    /**
     * Predicate to decide if this user has selected a hand card.
     */
    private boolean hasSelectedCard() {

        boolean sc = false;

        // This checks the five hand slots 0-4 directly and returns true if any of them is
        // selected.
        for (int k = 0; k < 5; k++)
            sc = ((ViewSlot)cardViews.elementAt(k)).isSelected() ? true : sc;

        return  sc;
    }
    /**
     * Package a play from the current selections in the UI.
     *
     * @return A card collection representing main card and pickup cards.
     * @throws com.valrivio.games.error.InvalidCardException if a card cannot be built.
     */
    private CardCapture collectPlay() throws InvalidCardException {

        //The play to be returned. This is the outcome of the current play.
        CardCapture cc = new CardCapture();


        //Selected table cards.
        Vector tPile = null;

        //Set the play card.
        for (short k = 0; k <= 4; k++){

            //Submit the selected hand card.
            if (((ViewSlot)cardViews.elementAt(k)).isSelected()) {

                //Communicate the card with the play.
                cc.setCard(new PlayingCard ((String)tableState.getHandCards().elementAt(k)));
            }
        }

        //Set all pickups from the table.
        tPile = new Vector();
        // Table card k in getTableCards() is drawn in cardViews slot tableSlotIndexes[k]. That array
        // has 13 entries, so more than 13 table cards would overrun it.
        for (int k = 0; k < tableState.getTableCards().size(); k++){

            Log.d("TableActivity", "HERE: " + k);

            if (((ViewSlot)cardViews.elementAt(tableSlotIndexes[k])).isSelected()){

                // Pickups keep the order of getTableCards(), not the order in which they were
                // clicked.
                tPile.add(new PlayingCard ((String)tableState.getTableCards().elementAt(k)));
            }
        }

        //Set pickups and return the play.
        cc.setCards(tPile);
        // If no hand card was selected, setCard was never called. onClick only calls this method
        // after hasSelectedCard() passed.
        return cc;
    }

    /**
     * Deselect all hand cards.
     */
    private void deselectHandCards() {

        // Only selected slots are toggled, so every hand card ends unselected without replaying
        // the fade on the others.
        for (int k = 0; k < Rules.getHandSize(); k++)
            if (((ViewSlot)cardViews.elementAt(k)).isSelected()) toggleCardSelection((ViewSlot)cardViews.elementAt(k));
    }

    /**
     * Render a human readable representation of the player's score on the score card slots.
     *
     * @param score Player's score.
     */
    private void renderScore(int score) {

        // Slots 41-47 hold the score. Tens become face-down cards, then half of the remaining
        // points become face-up cards, and the rest of the slots are hidden. Example: score 26
        // gives tens 2 and pairs 3, so 41-42 are face down, 43-45 show 8D, 10C and 9H, and 46-47
        // are hidden. An odd remainder loses its last point, so 27 looks the same as 26. Only 7
        // slots exist, so the tail of a large score is cut off.
        short pairs = 0;
        short faces = 0;
        short tens = 0;

        //Tens are shown as face-down cards, the remaining points in pairs as face-up cards.
        tens = (short)(score/10);
        pairs = (short)((score - tens*10)/2);

        for (short k = 41; k <= 47; k++){

            if (tens > 0){

                setSlotBack(k);
                showSlot(k);

                tens--;
            }
            else {

                if (pairs > 0){

                    // For a non-negative score the remainder is 0-9, so pairs is at most 4 and
                    // faces never passes the four faces listed.
                    faces++;
                    if (faces == 1) setSlotFace(k, Rank.EIGHT, Suit.DIAMONDS);
                    if (faces == 2) setSlotFace(k, Rank.TEN, Suit.CLUBS);
                    if (faces == 3) setSlotFace(k, Rank.NINE, Suit.HEARTS);
                    if (faces == 4) setSlotFace(k, Rank.TEN, Suit.SPADES);

                    showSlot(k);

                    pairs--;
                }
                else hideSlot(k);
            }
        }
    }

    /**
     * Show number of cards remaining in table pile.
     *
     * @param pc number of remaining cards in pickup pile.
     */
    private void showPileCards(int pc) {

        //Show group of pile card slots to represent current value.
        short rem = (short)(pc/5);

        // Slots 33-40 fill from 40 downward, one slot per five cards, rounding down. Example: 17
        // cards gives rem 3 and shows 38, 39 and 40. Slots are only shown here, never hidden, so a
        // slot that was shown stays visible after the count drops.
        for (short k = 33; k <= 40; k++)
            if (40 - k < rem) showSlot(k);
    }
  
    /**
     * Popup the game status.
     *
     * @param m Game status to be rendered on the UI.
     */
    private void setStatus(String m) {
        statusText.setText(m.toCharArray(), 0, m.length());
    }

    /**
     * Toggle the selection of the hand or table card with the given view id.
     *
     * @param id clicked view id.
     */
    private void onSlotClicked(int id) {
        // Only slots 0-17 (hand and table) have this activity as click listener, so the search
        // stops there. An id that is not found toggles nothing.
        for (short k = 0; k <= 17; k++)
            if (id == ((ViewSlot)cardViews.elementAt(k)).getView().getId()) {
                toggleCardSelection((ViewSlot)cardViews.elementAt(k));
                break;
            }
    }        

    /**
     * Set the table elements from the local preserved game state.
     *
     * @throws com.valrivio.games.error.InvalidCardException if a card cannot be built.
     */
    private void refreshBoard() throws InvalidCardException {

        // For each table card, the taken flag decides visibility, and a null label leaves the slot
        // face down. The same 13-slot limit of tableSlotIndexes applies.
        for (int k = 0; k < tableState.getTableCards().size(); k++){

            if ((Boolean)tableState.getTableCardShown().elementAt(k)) showSlot(tableSlotIndexes[k]);
            else hideSlot(tableSlotIndexes[k]);

            if (tableState.getTableCards().elementAt(k) != null){

                PlayingCard rc = new PlayingCard ((String)tableState.getTableCards().elementAt(k));
                setSlotFace(tableSlotIndexes[k], rc.getRank(), rc.getSuit());
            }
            else resetSlot(tableSlotIndexes[k]);
        }

        // sk moves in step with k, so own card k goes to hand slot k. getHandCards() must hold at
        // most 5 entries, or it would draw over the table slots.
        short sk = 0;
        for (int k = 0; k < tableState.getHandCards().size(); k++, sk++){

            if ((Boolean)tableState.getHandCardShown().elementAt(k)) showSlot(sk);
            else hideSlot(sk);

            if (tableState.getHandCards().elementAt(sk) != null){

                PlayingCard rc = new PlayingCard ((String)tableState.getHandCards().elementAt(k));
                setSlotFace(sk, rc.getRank(), rc.getSuit());
            }
            else resetSlot(sk);
        }

        //Render score and remaining pile cards.
        renderScore(tableState.getScore());
        showPileCards(tableState.getCount());

        // These are the other players' hands. Slots 18+k, 23+k and 28+k are shown for k below
        // getSecondPlayerCards(), getThirdPlayerCards() and getFourthPlayerCards() respectively.
        // Example: 3 second player cards show 18-20 and hide 21-22. Each group is five wide, so Rules.getHandSize() must not
        // exceed 5.
        sk = 18;
        short fk = 23;
        short sd = 28;
        for (short k = 0; k < Rules.getHandSize(); k++){

            if (k < tableState.getSecondPlayerCards()) showSlot(sk);
            else hideSlot(sk);

            if (k < tableState.getThirdPlayerCards()) showSlot(fk);
            else hideSlot(fk);

            if (k < tableState.getFourthPlayerCards()) showSlot(sd);
            else hideSlot(sd);

            sk++;
            fk++;
            sd++;
        }

        setStatus(tableState.getStatus());
    }

    /**
     * Replay remote players moves by rendering animation through the UI components.
     *
     * @throws InvalidCardException if a card cannot be built.
     */
    final void applyRemoteMoves() throws InvalidCardException {

        //Highlight the captured table cards.
        for (String capturedCard: (Vector<String>) tableState.getCapturedCards()) {

            //Flip table cards matching the captured card.
            for (int k = 0; k < tableState.getTableCards().size(); k++)
                if (capturedCard.equals(tableState.getTableCards().elementAt(k)))
                    toggleCardSelection((ViewSlot)cardViews.elementAt(tableSlotIndexes[k]));
        }

        //Only show the played card.
        short sk = 0;
        // getPlayedCard() must be non-null here. The hand slot whose card equals it is turned
        // face up and marked selected.
        for (int k = 0; k < tableState.getHandCards().size(); k++, sk++)
            if (tableState.getPlayedCard().equals(tableState.getHandCards().elementAt(k))){

                //Show played card.
                PlayingCard sc = new PlayingCard ((String)tableState.getHandCards().elementAt(k));
                setSlotFace(sk, sc.getRank(), sc.getSuit());
                toggleCardSelection((ViewSlot)cardViews.elementAt(sk));
            }

        //Vibrate when the last played card matches.
        vibrateOnMatch();
    }

    /**
     * Turn the hand cards face down.
     */
    private void resetHandSlots() {

        for (short k = 0; k <= 4; k++)
            resetSlot(k);
    }

    /**
     * Set the face-down resource ID for a given card slot.
     *
     * @param slot individual card index.
     */
    private void resetSlot(short slot) {
        int oResId = getBackDrawable(slotOrientations[slot]);
        ((ViewSlot)cardViews.elementAt(slot)).getView().setBackgroundResource(oResId);
    }

    /**
     * Vibrate when the last played card has the played card's rank and is on the table.
     *
     * @throws com.valrivio.games.error.InvalidCardException if a card cannot be built.
     */
    private void vibrateOnMatch() throws InvalidCardException {

        // Nothing happens without a last played card. With one, getPlayedCard() must be non-null,
        // and vibrating needs the VIBRATE permission.
        if (tableState.getLastPlayed() != null){

            //Get access to the vibrator service.
            Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

            PlayingCard nc = new PlayingCard (tableState.getLastPlayed());

            // Vibrates for 1000 ms once per table card equal to the last played card; null table
            // entries are skipped.
            if (new PlayingCard (tableState.getPlayedCard()).hasSameRank(nc)){

                //Vibrate for every table card that is the last played card.
                for (String rCard: (Vector<String>) tableState.getTableCards())
                    if (rCard != null && nc.isSameCardAs(new PlayingCard (rCard)))
                        v.vibrate(1000);
            }
        }
    }

    /**
     * Toggle the card selection UI look.
     *
     * @param vs Card slot to toggle.
     */
    private void toggleCardSelection(ViewSlot vs) {

        // Selection state lives in ViewSlot, and the view only shows it. setFillAfter keeps a
        // selected card drawn at half opacity after its animation. The reverse animation has no
        // fill, so the card returns to normal opacity when it ends. AlphaAnimation leaves the
        // view's own alpha unchanged.
        if (!vs.isSelected()){

            AlphaAnimation hiddenAnim = new AlphaAnimation(1.0f, 0.5f);
            hiddenAnim.setFillAfter(true);
            vs.getView().startAnimation(hiddenAnim);
        }
        else {

            AlphaAnimation displayAnim = new AlphaAnimation(0.5f, 1.0f);
            vs.getView().startAnimation(displayAnim);
        }

        // The state is flipped only after the branch above, which reads the old state.
        vs.toggleSelected();
    }

    /**
     * Return a game playing move into the intent.
     *
     * @param gameCapture Played cards capture.
     */
    private void returnPlay(CardCapture gameCapture) {

        // The caller receives RESULT_OK for both a play and a quit. A quit is recognised by its
        // null card, as set in onClick.
        Intent intent = new Intent();
        intent.putExtra("TablePlay", gameCapture);

        setResult(RESULT_OK, intent);
        Log.d("TableActivity", "Returning table play...");

        // setResult must come before finish() for the result to reach the caller.
        finish();
    }
    
    /**
     * Assign a face up card resource for a slot element.
     *
     * @param slot individual card index.
     * @param cr face up card rank.
     * @param cs face up card suit.
     */
    private void setSlotFace(short slot, Rank cr, Suit cs) {
        // The slot's orientation picks the rotated image, so the same card fits a side slot.
        int oResId = getCardDrawable(cr, cs, slotOrientations[slot]);
        ((ViewSlot)cardViews.elementAt(slot)).getView().setBackgroundResource(oResId);
    }

    /**
     * Assign the score card back resource to a slot element.
     *
     * @param slot individual card index.
     */
    private void setSlotBack(short slot) {
        // Score tens use the pickup back, not the plain card back that resetSlot uses.
        int oResId = getPickupDrawable(slotOrientations[slot]);
        ((ViewSlot)cardViews.elementAt(slot)).getView().setBackgroundResource(oResId);
    }
    
    /**
     * Show individual card element.
     *
     * @param slot individual card index.
     */
    private void showSlot(short slot) {
        ((ViewSlot)cardViews.elementAt(slot)).getView().setVisibility(View.VISIBLE);
    }
    
    /**
     * Hide individual card element.
     *
     * @param slot individual card index.
     */
    private void hideSlot(short slot) {
        ((ViewSlot)cardViews.elementAt(slot)).getView().setVisibility(View.INVISIBLE);
    }

    /**
     * Fade a pressed button.
     */
    private void fadeView(View vi) {

        // There is no fill, so the button returns to full opacity when the animation ends.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.5f);
        vi.startAnimation(anim);
    }

    /**
     * Swallow the back key so the user has to use the exit button; other keys go to the superclass.
     *
     * @param keyCode generated key code.
     * @param event corresponding event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {

		// Back is consumed, so leaving always goes through the exit button, which sets a result.
		if  (keyCode == KeyEvent.KEYCODE_BACK)  {

            return true;
        }
        else return super.onKeyDown(keyCode, event);
    }

    /** Set up UI for the table.
     *
     * @param savedInstanceState A prior state of this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        //Landscape window without title.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // requestFeature must be called before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.table);

        Intent intent = getIntent();
        // The launching intent must carry a TableState under "TableState". An intent without
        // extras fails here.
        tableState = (TableState)intent.getExtras().getSerializable("TableState");
        
        //Apply button event listener and initial icon.
    	exitButton = findViewById(R.id.x_button);
    	okButton = findViewById(R.id.ok_button);

        statusText = findViewById(R.id.status);

        //Enter all hand and pickup pile card views.
        cardViews = new Vector(48);

        // Lookups in this class go by position in cardViews, so insertion order is what counts,
        // and the first ViewSlot argument plays no part. The 48 slots match the 48 entries of
        // slotOrientations.
        cardViews.addElement(new ViewSlot((short)0, findViewById(R.id.player1_card1)));
        cardViews.addElement(new ViewSlot((short)1, findViewById(R.id.player1_card2)));
        cardViews.addElement(new ViewSlot((short)2, findViewById(R.id.player1_card3)));
        cardViews.addElement(new ViewSlot((short)3, findViewById(R.id.player1_card4)));
        cardViews.addElement(new ViewSlot((short)4, findViewById(R.id.player1_card5)));

        cardViews.addElement(new ViewSlot((short)5, findViewById(R.id.table_card1)));
        cardViews.addElement(new ViewSlot((short)6, findViewById(R.id.table_card2)));
        cardViews.addElement(new ViewSlot((short)7, findViewById(R.id.table_card3)));
        cardViews.addElement(new ViewSlot((short)8, findViewById(R.id.table_card4)));
        cardViews.addElement(new ViewSlot((short)9, findViewById(R.id.table_card5)));
        cardViews.addElement(new ViewSlot((short)10, findViewById(R.id.table_card6)));
        cardViews.addElement(new ViewSlot((short)11, findViewById(R.id.table_card7)));
        cardViews.addElement(new ViewSlot((short)12, findViewById(R.id.table_card8)));
        cardViews.addElement(new ViewSlot((short)13, findViewById(R.id.table_card9)));
        cardViews.addElement(new ViewSlot((short)14, findViewById(R.id.table_card10)));
        cardViews.addElement(new ViewSlot((short)15, findViewById(R.id.table_card11)));
        cardViews.addElement(new ViewSlot((short)16, findViewById(R.id.table_card12)));
        cardViews.addElement(new ViewSlot((short)17, findViewById(R.id.table_card13)));

        cardViews.addElement(new ViewSlot((short)18, findViewById(R.id.player2_card1)));
        cardViews.addElement(new ViewSlot((short)19, findViewById(R.id.player2_card2)));
        cardViews.addElement(new ViewSlot((short)20, findViewById(R.id.player2_card3)));
        cardViews.addElement(new ViewSlot((short)21, findViewById(R.id.player2_card4)));
        cardViews.addElement(new ViewSlot((short)22, findViewById(R.id.player2_card5)));

        cardViews.addElement(new ViewSlot((short)23, findViewById(R.id.player3_card1)));
        cardViews.addElement(new ViewSlot((short)24, findViewById(R.id.player3_card2)));
        cardViews.addElement(new ViewSlot((short)25, findViewById(R.id.player3_card3)));
        cardViews.addElement(new ViewSlot((short)26, findViewById(R.id.player3_card4)));
        cardViews.addElement(new ViewSlot((short)27, findViewById(R.id.player3_card5)));

        cardViews.addElement(new ViewSlot((short)28, findViewById(R.id.player4_card1)));
        cardViews.addElement(new ViewSlot((short)29, findViewById(R.id.player4_card2)));
        cardViews.addElement(new ViewSlot((short)30, findViewById(R.id.player4_card3)));
        cardViews.addElement(new ViewSlot((short)31, findViewById(R.id.player4_card4)));
        cardViews.addElement(new ViewSlot((short)32, findViewById(R.id.player4_card5)));

        // Count cards are added from count_card8 down to count_card1. Slot 40 is therefore
        // count_card1, which showPileCards fills first.
        cardViews.addElement(new ViewSlot ((short)33, findViewById(R.id.player1_count_card8)));
        cardViews.addElement(new ViewSlot ((short)33, findViewById(R.id.player1_count_card7)));
        cardViews.addElement(new ViewSlot ((short)33, findViewById(R.id.player1_count_card6)));
        cardViews.addElement(new ViewSlot ((short)33, findViewById(R.id.player1_count_card5)));
        cardViews.addElement(new ViewSlot ((short)33, findViewById(R.id.player1_count_card4)));
        cardViews.addElement(new ViewSlot ((short)33, findViewById(R.id.player1_count_card3)));
        cardViews.addElement(new ViewSlot ((short)39, findViewById(R.id.player1_count_card2)));
        cardViews.addElement(new ViewSlot ((short)40, findViewById(R.id.player1_count_card1)));

        //Player score.
        cardViews.addElement(new ViewSlot ((short)41, findViewById(R.id.player1_score_card1)));
        cardViews.addElement(new ViewSlot ((short)42, findViewById(R.id.player1_score_card2)));
        cardViews.addElement(new ViewSlot ((short)43, findViewById(R.id.player1_score_card3)));
        cardViews.addElement(new ViewSlot ((short)44, findViewById(R.id.player1_score_card4)));
        cardViews.addElement(new ViewSlot ((short)45, findViewById(R.id.player1_score_card5)));
        cardViews.addElement(new ViewSlot ((short)46, findViewById(R.id.player1_score_card6)));
        cardViews.addElement(new ViewSlot ((short)47, findViewById(R.id.player1_score_card7)));

        //Apply listeners to the buttons, hand cards and table cards.
        exitButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        ((ViewSlot)cardViews.elementAt(0)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(1)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(2)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(3)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(4)).getView().setOnClickListener(this);

        ((ViewSlot)cardViews.elementAt(5)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(6)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(7)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(8)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(9)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(10)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(11)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(12)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(13)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(14)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(15)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(16)).getView().setOnClickListener(this);
        ((ViewSlot)cardViews.elementAt(17)).getView().setOnClickListener(this);

        //Call user defined table ready event.
        onTableReady();
    }

    /**
     * Table listener for each of the button immediate handlers called by the framework. This method will
     * check whether this card belongs to the main hand or one of the togglable table cards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            //Quit.
            case R.id.x_button:

                fadeView(v);
                Log.d("TableActivity", "Exit button pressed.");

                //Assemble an empty play and return it to the caller.
                CardCapture cc = new CardCapture();

                // A null card marks a quit for the caller.
                cc.setCard(null);

                returnPlay(cc);

                break;

            //Process user's hand play.
            case R.id.ok_button:

                fadeView(v);
                Log.d("TableActivity", "Commit button pressed.");

                try {

                    // A commit needs a hand card. Table cards alone are refused with a toast, and
                    // the activity stays open.
                    if (!hasSelectedCard()){

                        //No hand card selected.
                        Toast.makeText(getApplicationContext(), R.string.no_selected_error_message, Toast.LENGTH_LONG).show();
                    }
                    else {

                        //Return play.
                        CardCapture play = collectPlay();
                        // getCard() is non-null here because hasSelectedCard() passed.
                        Log.d("TableActivity", "Play card: " + play.getCard().label());

                        Iterator iterator = play.getCards().iterator();
                        while (iterator.hasNext()){
                            PlayingCard pcard = (PlayingCard)iterator.next();
                            Log.d("TableActivity", "Pickup card: " + pcard.label());
                        }
                        returnPlay(play);
                    }
                }
                catch (InvalidCardException e) {
                    Log.e("TableActivity", e.getMessage());
                }

                break;

            //Treat all other buttons as card selections.
            default:

                //Toggle the clicked card.
                onSlotClicked(v.getId());

                // The click is toggled first, so a second hand card already counts as selected
                // here. In that case all hand cards are cleared, including the one just clicked.
                if (isHandCard(v)){

                    Log.d("TableActivity", "Hand card pressed.");

                    //Notify user that only one hand card can be used at a time.
                    if (hasMultipleSelected()){

                        Toast.makeText(getApplicationContext(), R.string.selected_error_message, Toast.LENGTH_LONG).show();
                        deselectHandCards();
                    }
                }
                else {

                    Log.d("TableActivity", "Table card pressed.");
                }

                break;
        }
    }
}
