package com.rentevo.nexus2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener on the title image that sends two events.
 */
class TitleTouchListener implements View.OnTouchListener
{
	final ShowTitleComponent outer;

	TitleTouchListener(ShowTitleComponent param)
	{
		this.outer = param;
	}

	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Uses the Natives class name as the tag, so these lines log together with Natives.
		String tag = Natives.class.getName();

		// Logs every event, including moves and the finger going down.
		Log.i(tag, "### TOUCH X : " + motionEvent.getX() + " - TOUCH Y : " + motionEvent.getY() + " ######");
		// Every touch event is consumed, and the pair goes once per tap, when the finger lifts.
		if (motionEvent.getAction() != MotionEvent.ACTION_UP)
			return true;
		// Sends the same value with event types 2 then 3, in that order.
		Natives.handleCletEvent(2, -16, 0, 0);
		Natives.handleCletEvent(3, -16, 0, 0);
		return true;
	}
}
