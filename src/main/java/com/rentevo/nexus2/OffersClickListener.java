package com.rentevo.nexus2;

import android.view.View;

/**
 * Click handler for the offers button.
 */
class OffersClickListener implements View.OnClickListener
{
	final ShowOffersButton outer;

	OffersClickListener(ShowOffersButton param)
	{
		this.outer = param;
	}

	/**
	 * A click fires only after press and release, so no action check is needed here.
	 */
	public void onClick(View view)
	{
		// Sends the same event code as the touch on the gshop button in GshopTouchListener.
		Natives.handleCletEvent(20051215, 0, 0, 0);
	}
}
