package com.rentevo.nexus2;

import android.content.DialogInterface;

/**
 * Dismiss-only button handler; pressing OK needs no further action.
 */
class Natives$5$3 implements DialogInterface.OnClickListener
{
	final Natives$5 outer;

	Natives$5$3(Natives$5 param)
	{
		this.outer = param;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
	}
}
