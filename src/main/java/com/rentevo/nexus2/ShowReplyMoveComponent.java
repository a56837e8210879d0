package com.rentevo.nexus2;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Shows the reply page background with its write and later buttons.
 */
class ShowReplyMoveComponent implements Runnable
{
	public void run()
	{
		Log.i("# changeUIStatus(UI_STATUS_MAINMENU)language: #", "#" + Natives.language + "#");
		// Must run before the lookups below, which use the ids it sets.
		Natives.setReplyresId();
		// The background is only made visible; its layout is not changed.
		ImageView backImage = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.reply_page_back_id);

		// Stored in static Natives fields so other code can reach the buttons after run() returns.
		// Both views must be ImageButtons, or the cast throws.
		Natives.img_btn_write = (ImageButton)NexusGLActivity.myActivity.findViewById(Natives.reply_write_id);
		Natives.img_btn_later = (ImageButton)NexusGLActivity.myActivity.findViewById(Natives.reply_later_id);
		FrameLayout.LayoutParams writeLayout = (FrameLayout.LayoutParams)Natives.img_btn_write.getLayoutParams();
		// 170/240 of the height places both buttons at the same top margin; at 800 pixels high
		// that is 566.
		writeLayout.topMargin = (170 * NexusGLActivity.displayHeight) / 240;
		writeLayout.leftMargin = NexusGLActivity.displayWidth * 20 / 400;
		
		// Below 1280 pixels wide the size set in the layout is kept; at 1280x800 each button
		// becomes 320x166.
		if (NexusGLActivity.displayWidth >= 1280)
		{
			writeLayout.height = (50 * NexusGLActivity.displayHeight / 240);
			writeLayout.width = (100 * NexusGLActivity.displayWidth / 400);
		}
		FrameLayout.LayoutParams laterLayout = (FrameLayout.LayoutParams)Natives.img_btn_later.getLayoutParams();
		laterLayout.topMargin = (170 * NexusGLActivity.displayHeight) / 240;
		// 180/400 of the width; at 1280 wide this is 576, against 64 for the write button.
		laterLayout.leftMargin = NexusGLActivity.displayWidth * 180 / 400;
		
		if (NexusGLActivity.displayWidth >= 1280)
		{
			laterLayout.height = (50 * NexusGLActivity.displayHeight / 240);
			laterLayout.width = (100 * NexusGLActivity.displayWidth / 400);
		}
		Natives.img_btn_later.setLayoutParams(laterLayout);
		Natives.img_btn_write.setLayoutParams(writeLayout);
		backImage.setVisibility(View.VISIBLE);
		
		Natives.img_btn_later.setVisibility(View.VISIBLE);
		Natives.img_btn_write.setVisibility(View.VISIBLE);
		// Click listeners, unlike the touch listeners elsewhere, fire once per completed tap.
		Natives.img_btn_write.setOnClickListener(new ReplyWriteClickListener(this));
		Natives.img_btn_later.setOnClickListener(new ReplyLaterClickListener(this));
	}
}
