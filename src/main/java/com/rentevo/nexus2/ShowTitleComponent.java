package com.rentevo.nexus2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.zenonia3.global.multilingual.R;

/**
 * Shows the title screen image and version text and makes the title image react to touch.
 */
class ShowTitleComponent implements Runnable
{
	public void run()
	{
		// Neither lookup is checked for null, so both ids must exist in the current layout.
		ImageView titleImage = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.gb_titleImg);
		titleImage.setVisibility(View.VISIBLE);
		TextView versionText = (TextView)NexusGLActivity.myActivity.findViewById(R.id.versionTxt); 
		versionText.setVisibility(View.VISIBLE);
		// Brings the version text to the front so the title image does not cover it.
		versionText.bringToFront();
		// Only the title image reacts to touch.
		titleImage.setOnTouchListener(new TitleTouchListener(this));
	}
}
