package com.rentevo.nexus2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Back button of the about screen; it sends code -16 exactly as HelpBackTouchListener does, so
 * both screens share one engine code.
 */
class AboutBackTouchListener implements View.OnTouchListener
{
	final ShowAboutComponent outer;

	AboutBackTouchListener(ShowAboutComponent outer)
	{
		this.outer = outer;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		// Touch coordinates are only logged; a tap on the back button counts, wherever it lands,
		// once, when the finger lifts.
		Log.i(Natives.class.getName(), "### showAboutComponent- TOUCH X : " + event.getX() + " - TOUCH Y : " + event.getY() + " ##+####");
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		// Sends the same code as event type 2 and then type 3, the same pair the help screen's
		// back button sends.
		Natives.handleCletEvent(2, -16, 0, 0);
		Natives.handleCletEvent(3, -16, 0, 0);
		// Returning true consumes the touch, so no click handling runs after it.
		return true;
	}
}
