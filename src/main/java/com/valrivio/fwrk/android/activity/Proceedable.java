package com.valrivio.fwrk.android.activity;

public interface Proceedable
{
	/**
	 * ValrivioActivity calls this at the end of onCreate, before the welcome fade runs.
	 */
	public void proceed();
}
