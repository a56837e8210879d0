/*
 * Each click sends one engine event with the two fixed codes below, not the press and release pair
 * the other menu items send.
 */
package com.rentevo.nexus2;

import android.view.View;

class MenuContinueClickListener implements View.OnClickListener
{
	final ShowMenuItemComponent outer;

	MenuContinueClickListener(ShowMenuItemComponent outer)
	{
		this.outer = outer;

	}
	public void onClick(View view)
	{
		Natives.handleCletEvent(19450815 ,20010913 , 0, 0);
	}
}
