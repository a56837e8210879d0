package com.rentevo.nexus2;

import android.view.MotionEvent;
import android.view.View;

class Natives$15$8
implements View.OnTouchListener{

final Natives$15 this$0;

Natives$15$8(Natives$15 outer) {
	this$0 = outer;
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
