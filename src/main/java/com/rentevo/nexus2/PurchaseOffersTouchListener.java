package com.rentevo.nexus2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every action returns true, so ACTION_DOWN keeps the gesture and ACTION_UP still reaches this
 * listener.
 */
class PurchaseOffersTouchListener
implements View.OnTouchListener{

final ShowPurchaseComponent outer;

PurchaseOffersTouchListener(ShowPurchaseComponent outer) {
	this.outer = outer;
}

@Override
public boolean onTouch(View view, MotionEvent event) {
	// one tap opens the offers once, when the finger lifts
	if (event.getAction() != MotionEvent.ACTION_UP)
		return true;
	Natives.OpenTapjoyOffer();
	return true;
}
}
