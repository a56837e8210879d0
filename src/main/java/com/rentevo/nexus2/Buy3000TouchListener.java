/*
 * Each touch event passes 6, 3000 and the price text "$99.99" to Natives.openPurchasePopup and is
 * consumed; the seven Buy listeners use first arguments 0 to 6.
 */
package com.rentevo.nexus2;

import android.view.MotionEvent;
import android.view.View;

class Buy3000TouchListener
implements View.OnTouchListener{

final ShowPurchaseComponent outer;

Buy3000TouchListener(ShowPurchaseComponent outer) {
	this.outer = outer;
}

@Override
public boolean onTouch(View view, MotionEvent event) {
	Natives.openPurchasePopup(6, 3000, "$99.99");
	return true;
}
}
