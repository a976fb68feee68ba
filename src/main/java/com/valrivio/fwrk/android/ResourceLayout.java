package com.valrivio.fwrk.android;

public final class ResourceLayout
{
	// Ids of layouts.
	public static final int valrivio;
	public static final int menu = 2130903043;
	public static final int menu_land = 2130903044;
	public static final int rules = 2130903046;
	public static final int select_intel = 2130903047;
	public static final int select_type = 2130903048;
	public static final int table = 2130903049;
	public static final int message = 2130903045;
	public static final int about_us;
	public static final int background = 2130903041;
	public static final int welcome = 2130903050;

	/**
	 * about_us and valrivio are assigned here rather than inline, so they are not compile-time
	 * constants.
	 */
	static
	{
		about_us = 2130903040;
		valrivio = 2130903042;
	}
}
