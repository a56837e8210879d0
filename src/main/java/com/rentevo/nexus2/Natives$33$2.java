package com.rentevo.nexus2;

import android.view.View;

/**
 * Click handler for the reply page later button.
 */
class Natives$33$2 implements View.OnClickListener
{
	final Natives$33 outer;

	Natives$33$2(Natives$33 param)
	{
		this.outer = param;
	}

	public void onClick(View view)
	{
		Natives.handleCletEvent(19450815, 20010912, 0, 0);
	}
}
