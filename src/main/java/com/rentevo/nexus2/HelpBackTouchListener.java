/*
 * Touch handler holding a ShowHelpComponent that sends code -16 to the engine as a press (type 2)
 * and then a release (type 3), the same pair AboutBackTouchListener sends.
 */
package com.rentevo.nexus2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class HelpBackTouchListener implements View.OnTouchListener
{
	final ShowHelpComponent outer;

	HelpBackTouchListener(ShowHelpComponent outer)
	{
		this.outer = outer;

	}
	/**
	 * A tap on the back button counts once, when the finger lifts.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		Log.i(Natives. class .getName(), "### showHelpComponent() - TOUCH X : " + event.getX() + " - TOUCH Y : " + event.getY() + " ######");
		// Down and move events are consumed unhandled.
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		Natives.handleCletEvent(2, -16, 0, 0);
		Natives. handleCletEvent(3, -16, 0, 0);
		return true;
	}
}
