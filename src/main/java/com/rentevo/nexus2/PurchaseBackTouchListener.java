/*
 * Back-button touch handler for the purchase screen. A lifted tap becomes native event 1400 when
 * Natives.reserveMenu is set, and 500 otherwise.
 */
package com.rentevo.nexus2;

import android.view.MotionEvent;
import android.view.View;

class PurchaseBackTouchListener implements View.OnTouchListener {

	final ShowPurchaseComponent outer;

	PurchaseBackTouchListener(ShowPurchaseComponent outer) {
		this.outer = outer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// one tap goes back once, when the finger lifts
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		if (Natives.reserveMenu) {
			Natives.handleCletEvent(1400, 0, 0, 0);
		} else {
			Natives.handleCletEvent(500, 0, 0, 0);
		}
		// Returning true consumes every touch, so the view's own touch handling never sees it.
		return true;
	}
}
