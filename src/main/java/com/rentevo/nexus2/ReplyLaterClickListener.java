/*
 * Sends a click to native code as event 19450815 with 20010912, where ReplyWriteClickListener
 * sends 20010911.
 */
package com.rentevo.nexus2;

import android.view.View;

class ReplyLaterClickListener implements View.OnClickListener
{
	final ShowReplyMoveComponent outer;

	ReplyLaterClickListener(ShowReplyMoveComponent param)
	{
		this.outer = param;
	}

	public void onClick(View view)
	{
		Natives.handleCletEvent(19450815, 20010912, 0, 0);
	}
}
