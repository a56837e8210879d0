/*
 * Runnable that reveals the about background and the shared uiback button, logs NexusUtils.CS_ID,
 * and binds the button to AboutBackTouchListener. It changes views, so it must run on the UI
 * thread.
 */
package com.rentevo.nexus2;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.rentevo.nexus2.xml.NexusUtils;
import com.rentevo.zenonia3.global.multilingual.R;

class ShowAboutComponent implements Runnable
{

	public void run()
	{
	
		ImageView pImage = (ImageView) NexusGLActivity.myActivity.findViewById(R.id.aboutBg);
		pImage.setVisibility(View.VISIBLE);
		
		ImageView pBtn = (ImageView) NexusGLActivity.myActivity.findViewById(R.id.uiback);
		pBtn.setVisibility(View.VISIBLE);
		Log.i("## NexusUtils.CS_ID :  ##", "### "+NexusUtils.CS_ID+" ###");
		
		// This replaces any touch listener already on uiback, such as the help screen's.
		pBtn.setOnTouchListener(new AboutBackTouchListener(this));
	}
}
