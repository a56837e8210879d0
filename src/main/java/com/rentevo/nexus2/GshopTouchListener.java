package com.rentevo.nexus2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the gshop button.
 */
class GshopTouchListener implements View.OnTouchListener
{
	final ShowMenuComponent outer;

	GshopTouchListener(ShowMenuComponent param)
	{
		this.outer = param;
	}

	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		String tag = Natives.class.getName();

		Log.i(tag, "### TOUCH X : " + motionEvent.getX() + " - TOUCH Y : " + motionEvent.getY() + " ######");
		// Every touch event is consumed, and the event goes once per tap, when the finger lifts.
		if (motionEvent.getAction() != MotionEvent.ACTION_UP)
			return true;
		// One event with code 0, not the back buttons' type 2 and 3 pair; the logged touch
		// position never reaches the engine.
		Natives.handleCletEvent(20051215, 0, 0, 0);
		return true;
	}
}
