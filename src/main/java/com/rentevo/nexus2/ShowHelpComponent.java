/*
 * Runnable that shows the help background and the shared uiback button, then binds that button to
 * HelpBackTouchListener. Any previous touch listener on the button, such as the about screen's, is
 * replaced.
 */
package com.rentevo.nexus2;

import android.view.View;
import android.widget.ImageView;

import com.rentevo.zenonia3.global.multilingual.R;

class ShowHelpComponent implements Runnable
{

	public void run()
	{
		ImageView pImage = (ImageView) NexusGLActivity.myActivity.findViewById(R.id.helpBg);
		pImage.setVisibility(View.VISIBLE);
		
		ImageView pBtn = (ImageView) NexusGLActivity.myActivity.findViewById(R.id.uiback);
		pBtn.setVisibility(View.VISIBLE);	
	
		pBtn.setOnTouchListener(new HelpBackTouchListener(this));
	}
}
