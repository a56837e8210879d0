package com.rentevo.nexus2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the gshop button.
 */
class Natives$34$1 implements View.OnTouchListener
{
	final Natives$34 outer;

	Natives$34$1(Natives$34 param)
	{
		this.outer = param;
	}

	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		String tag = Natives.class.getName();

		Log.i(tag, "### TOUCH X : " + motionEvent.getX() + " - TOUCH Y : " + motionEvent.getY() + " ######");
		Natives.handleCletEvent(20051215, 0, 0, 0);
		// Returning true consumes every touch event, so a single press can fire the event more
		// than once, on down and on up.
		return true;
	}
}
