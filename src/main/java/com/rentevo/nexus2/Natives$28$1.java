package com.rentevo.nexus2;

import android.view.View;

/**
 * Click handler for the offers button.
 */
class Natives$28$1 implements View.OnClickListener
{
	final Natives$28 outer;

	Natives$28$1(Natives$28 param)
	{
		this.outer = param;
	}

	public void onClick(View view)
	{
		// Sends the same event code as the touch on the gshop button in Natives$34$1.
		Natives.handleCletEvent(20051215, 0, 0, 0);
	}
}
