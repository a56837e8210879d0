/*
 * Sends a click to native code as event 19450815 with 20010911, where ReplyLaterClickListener
 * sends 20010912.
 */
package com.rentevo.nexus2;

import android.view.View;

class ReplyWriteClickListener implements View.OnClickListener
{
	final ShowReplyMoveComponent outer;

	ReplyWriteClickListener(ShowReplyMoveComponent param)
	{
		this.outer = param;
	}

	public void onClick(View view)
	{
		Natives.handleCletEvent(19450815, 20010911, 0, 0);
	}
}
