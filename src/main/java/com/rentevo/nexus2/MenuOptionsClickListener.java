/*
 * Each click sends code -1 to the engine as a press (type 2) and then a release (type 3).
 */
package com.rentevo.nexus2;

import android.view.View;

class MenuOptionsClickListener implements View.OnClickListener
{
	final ShowMenuItemComponent outer;

	MenuOptionsClickListener(ShowMenuItemComponent outer)
	{
		this.outer = outer;

	}
	public void onClick(View view)
	{
		Natives.handleCletEvent(2, -1 , 0, 0);
		Natives. handleCletEvent(3, -1, 0, 0);
	}
}
