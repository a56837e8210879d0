/*
 * Runnable that reveals the menu background strips and the gshop button. It scales each margin and
 * size from reference units to the current display, wires the button to GshopTouchListener, and
 * notifies native code. The offset fields start at defaults and are overwritten in run according
 * to display size before any value is scaled.
 */
package com.rentevo.nexus2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentevo.zenonia3.global.multilingual.R;

class ShowMenuComponent implements Runnable
{
	// Offsets are given in a 400x240 reference space and scaled to the display
	int OFFSET_TOPMARGIN = 71, OFFSET_WIDTH = 400, OFFSET_LEFTMARGIN_ZEN = 322, OFFSET_TOPMARGIN_ZEN = 10;

	public void run()
	{
		// Displays at least 580 tall use another offset set. For example, 1280x800 gives a strip
		// top of 61*800/240=203 and a width of 399*1280/400=1276.
		if ((NexusGLActivity.displayHeight >= 580))
		{
			this.OFFSET_LEFTMARGIN_ZEN = 330;
			this.OFFSET_TOPMARGIN = 61;
			this.OFFSET_WIDTH = 399;
		}
		else
		{
			// Shorter displays keep the defaults, except width 854, which only moves the button's
			// left margin.
			if (NexusGLActivity.displayWidth == 854)
				this.OFFSET_LEFTMARGIN_ZEN = 330;
		}
		// Wide displays lift the button one unit. At height 800 that is -1*800/240, which integer
		// division truncates to -3.
		if(NexusGLActivity.displayWidth >= 1024){
			this.OFFSET_TOPMARGIN_ZEN = -1;
		}
		ImageView menuBack0 = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack0);
		menuBack0.setVisibility(View.VISIBLE);
		ImageView menuBack1 = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack1);
		ImageView zenButton = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.ui_btn_gshop);

		FrameLayout.LayoutParams menuBack1Layout = (FrameLayout.LayoutParams)menuBack1.getLayoutParams();
		// Multiplying before dividing keeps integer precision. At 800x480 the strip top is
		// 71*480/240=142 and its width is 400*800/400=800.
		menuBack1Layout.topMargin = (this.OFFSET_TOPMARGIN * NexusGLActivity.displayHeight / 240);
		menuBack1Layout.width = (this.OFFSET_WIDTH * NexusGLActivity.displayWidth/400);
		
		if(NexusGLActivity.displayWidth >= 1280){
			// Only widths of 1280 and up fix the strip height, for example 80*800/240=266 at
			// 1280x800; other widths keep their current height.
			menuBack1Layout.height = (80 * NexusGLActivity.displayHeight/240);	
		}
		
		menuBack1.setLayoutParams(menuBack1Layout);
		menuBack1.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams zenLayout = (FrameLayout.LayoutParams)zenButton
				.getLayoutParams();

		zenLayout.topMargin = this.OFFSET_TOPMARGIN_ZEN * NexusGLActivity.displayHeight/240;
		zenLayout.leftMargin = this.OFFSET_LEFTMARGIN_ZEN * NexusGLActivity.displayWidth / 400;
		
		if(NexusGLActivity.displayWidth >= 1024){
			zenLayout.height = (50 * NexusGLActivity.displayHeight/240);
			zenLayout.width =  (50 * NexusGLActivity.displayWidth/400);
		}
		// At exactly 1280x800, the 70-unit size (224 wide, 233 tall) replaces the 50-unit size set
		// just above; the recomputed margins equal those already set.
		if(NexusGLActivity.displayHeight == 800 && NexusGLActivity.displayWidth == 1280){
			zenLayout.height = (70 * NexusGLActivity.displayHeight/240);
			zenLayout.width =  (70 * NexusGLActivity.displayWidth/400);
			zenLayout.topMargin = this.OFFSET_TOPMARGIN_ZEN * NexusGLActivity.displayHeight/240;
			zenLayout.leftMargin = this.OFFSET_LEFTMARGIN_ZEN * NexusGLActivity.displayWidth / 400;
		}
		zenButton.setLayoutParams(zenLayout);
		
		zenButton.setVisibility(View.VISIBLE);
		zenButton.setOnTouchListener(new GshopTouchListener(this));
		
		// Sent only after the views are visible and the touch listener is attached.
		Natives.handleCletEvent(3, -99, 0, 0);
	}
}
