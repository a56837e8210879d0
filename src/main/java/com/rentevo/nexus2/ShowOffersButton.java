/*
 * Runnable that shows the offers image button. It picks the Japanese or the default view by
 * language, resizes it on wide displays, makes its background transparent, and wires
 * OffersClickListener to it.
 */
package com.rentevo.nexus2;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.rentevo.zenonia3.global.multilingual.R;

class ShowOffersButton implements Runnable
{
	public void run()
	{
		View.OnClickListener offerListener = new OffersClickListener(this);
		ImageButton offerButton;
		// Japanese uses its own button view; every other language shares OffersButton.
		if (Natives.language == Natives.LANGUAGE_TYPE_JPN)
			offerButton = (ImageButton) NexusGLActivity.myActivity.findViewById(R.id.OffersButton_jp);
		else
			offerButton = (ImageButton) NexusGLActivity.myActivity.findViewById(R.id.OffersButton);
		FrameLayout.LayoutParams offerLayout = (FrameLayout.LayoutParams)offerButton.getLayoutParams();

		// Example at 1280x800: right margin 1280*10/400=32, height 800*25/240=83, width
		// 1280*70/400=224. Narrower displays keep the params they already have.
		if (NexusGLActivity.displayWidth >= 1024)
		{
			offerLayout.rightMargin = NexusGLActivity.displayWidth * 10 / 400;
			offerLayout.height = (NexusGLActivity.displayHeight * 25 / 240);
			offerLayout.width = (NexusGLActivity.displayWidth * 70 / 400);
		}
		offerButton.setLayoutParams(offerLayout);
		offerButton.setOnClickListener(offerListener);
		// A color background replaces the button's default backdrop, leaving only its image
		// visible.
		offerButton.setBackgroundColor(Color.TRANSPARENT);
		offerButton.setVisibility(View.VISIBLE);
		
	}
}
