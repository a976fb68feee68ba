package com.valrivio.games.cuarenta;

import android.view.View;

/**
 * Pairs a view with its fixed index. It starts unselected, and each toggle flips the selection.
 */
public class ViewSlot {

	// Attributes
	final short index;
	View view = null;
	boolean selected;
	
	
	
	/**
	 * Constructor

	 * @param i
	 * @param v
	 */
	public ViewSlot(short i, View v) {
		index = i;
		view = v;
		selected = false;
	}
	
	
	
	/**
	 * Get the protected view.
	 * 
	 * @return the view
	 */
	public View getView() {
		return view;
	}
	

	/**
	 * The method to toggle selection state
	 */
	public void toggleSelected() {
		selected = !selected;
	}

	public boolean isSelected() {
		return selected;
	}
	
	
}
