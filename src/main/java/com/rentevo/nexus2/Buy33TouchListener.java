/*
 * Each touch event passes 1, 33 and the price text "$2.99" to Natives.openPurchasePopup and is
 * consumed; the seven Buy listeners use first arguments 0 to 6.
 */
package com.rentevo.nexus2;

import android.view.MotionEvent;
import android.view.View;

class Buy33TouchListener
implements View.OnTouchListener{

final ShowPurchaseComponent outer;

Buy33TouchListener(ShowPurchaseComponent outer) {
	this.outer = outer;
}

@Override
public boolean onTouch(View view, MotionEvent event) {
	Natives.openPurchasePopup(1, 33, "$2.99");
	return true;
}
}
