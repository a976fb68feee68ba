/*
 * Integer ids for views and other resources; ValrivioActivity passes three of them to
 * findViewById. All 81 constants are distinct and together fill the unbroken run from 2131165184
 * to 2131165264, so a new id must not reuse a value in that run.
 */
package com.valrivio.fwrk.android;

public final class ResourceId
{
	/**
	 * These three are blank finals set in the static block, so they are not compile-time constants
	 * and other classes read them at run time instead of copying the number.
	 */
	public static final int valrivio_layout;
	public static final int valrivio_logo;
	public static final int copyright_message;
	
	/**
	 * Constants with initializers are compile-time constants and get copied into each class that
	 * uses them, so changing one here needs those classes recompiled.
	 */
	public static final int background_layout = 2131165186;
	public static final int background = 2131165187;
	public static final int rules_layout = 2131165184;
	public static final int rules_content = 2131165185;
	public static final int menu_layout = 2131165191;
	public static final int continue_button = 2131165192;
	public static final int new_button = 2131165193;
	public static final int rules_button = 2131165194;
	public static final int exit_button = 2131165195;

	public static final int inner_message_layout = 2131165196;
	public static final int status = 2131165250;
	
	public static final int message_image = 2131165197;
	public static final int message_text = 2131165198;
	
	public static final int select_intellevel_text = 2131165199;
	public static final int beginner_button = 2131165200;
	public static final int intermediate_button = 2131165201;
	public static final int expert_button = 2131165202;
		
	public static final int select_type_text = 2131165203;
	public static final int two_player_button = 2131165204;
	public static final int four_player_button = 2131165205;
	
	public static final int table_display_layout = 2131165206;
	public static final int x_button = 2131165207;

	public static final int ok_button = 2131165208;
	
	public static final int table_card1 = 2131165209;
	public static final int table_card2 = 2131165210;
	public static final int table_card3 = 2131165211;
	public static final int table_card4 = 2131165212;
	public static final int table_card5 = 2131165213;
	public static final int table_card6 = 2131165214;
	public static final int table_card7 = 2131165215;
	public static final int table_card8 = 2131165216;
	public static final int table_card9 = 2131165217;
	public static final int table_card10 = 2131165218;
	public static final int table_card11 = 2131165219;
	public static final int table_card12 = 2131165220;
	public static final int table_card13 = 2131165221;
	
	/**
	 * Values do not follow name order here: player1_card1 is 2131165224 and player1_card3 is
	 * 2131165222. From player2 onward each next card is one higher, but that arithmetic fails for
	 * player1, so use the names.
	 */
	public static final int player1_card1 = 2131165224;
	public static final int player1_card2 = 2131165223;
	public static final int player1_card3 = 2131165222;
	public static final int player1_card4 = 2131165225;
	public static final int player1_card5 = 2131165226;
	
    public static final int player2_card1 = 2131165227;
    public static final int player2_card2 = 2131165228;
    public static final int player2_card3 = 2131165229;
    public static final int player2_card4 = 2131165230;
    public static final int player2_card5 = 2131165231;
    public static final int player3_card1 = 2131165232;
    public static final int player3_card2 = 2131165233;
    public static final int player3_card3 = 2131165234;
    public static final int player3_card4 = 2131165235;
    public static final int player3_card5 = 2131165236;
	public static final int player4_card1 = 2131165237;
	public static final int player4_card2 = 2131165238;
	public static final int player4_card3 = 2131165239;
	public static final int player4_card4 = 2131165240;
	public static final int player4_card5 = 2131165241;
    /**
     * Score ids (2131165251 to 2131165257) sit above the count ids (2131165242 to 2131165249) and
     * status, though they are declared first.
     */
    public static final int player1_score_card1 = 2131165251;
    public static final int player1_score_card2 = 2131165252;
    public static final int player1_score_card3 = 2131165253;
    public static final int player1_score_card4 = 2131165254;
    public static final int player1_score_card5 = 2131165255;
    public static final int player1_score_card6 = 2131165256;
    public static final int player1_score_card7 = 2131165257;
	
    public static final int player1_count_card1 = 2131165242;
    public static final int player1_count_card2 = 2131165243;
    public static final int player1_count_card3 = 2131165244;
    public static final int player1_count_card4 = 2131165245;
    public static final int player1_count_card5 = 2131165246;
    public static final int player1_count_card6 = 2131165247;
    public static final int player1_count_card7 = 2131165248;
    public static final int player1_count_card8 = 2131165249;

	/**
	 * Values are out of declaration order: share is lowest, then about, then send.
	 */
	public static final int about_option = 2131165263;
	public static final int share_option = 2131165262;
	public static final int send_option = 2131165264;
	
	public static final int copyright_string = 2131165261;
	public static final int welcome_string = 2131165260;

	public static final int welcome_layout = 2131165258;
    public static final int welcome_card = 2131165259;

	/**
	 * Runs once when the class initializes, before outside code can read the three blank finals.
	 */
	static
	{
		copyright_message = 2131165190;
		valrivio_layout = 2131165188;
		valrivio_logo = 2131165189;
	}
}
