/*
 * Runnable that reveals and positions the six main-menu images and the G-point text, then gives
 * each image its click listener. It asks Natives to set the menu item ids and looks each view up
 * by them. It scales reference-unit margins to NexusGLActivity's display size, and adds fixed
 * sizes and a larger text on displays at least 1024 wide. It applies all layout params before
 * attaching listeners. The G-point TextView is kept in the static Natives.txt_Gpoint, so it is
 * shared outside this class.
 */
package com.rentevo.nexus2;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.zenonia3.global.multilingual.R;

class ShowMenuItemComponent implements Runnable
{
	/**
	 * Three reference rows: community and about use 100, options and help 145, and new game and
	 * continue 160.
	 */
	final int OFFSET_TOPMARGIN_0=100;
	final int OFFSET_TOPMARGIN_1=145;
	final int OFFSET_TOPMARGIN_2=160;
	
	/**
	 * Left margins for the six images, from left to right. They are plain fields because run
	 * shifts them.
	 */
	int OFFSET_LEFTMARGIN_0 = 25;
	int OFFSET_LEFTMARGIN_1 = 60;
	int OFFSET_LEFTMARGIN_2 = 130;
	int OFFSET_LEFTMARGIN_3 = 210;
	int OFFSET_LEFTMARGIN_4 = 280;	
	int OFFSET_LEFTMARGIN_5 = 315;
	
	/**
	 * Reference position of the G-point text; run raises the top to 18 on wide displays.
	 */
	int GP_OFFSET_TOPMARGIN =  11;
	int GP_OFFSET_LEFTMARGIN =  340;
	
	/**
	 * Image size in reference units, applied only when the display is at least 1024 wide.
	 */
	final int OFFSET_SIZE_HEIGHT = 40;	
	final int OFFSET_SIZE_WIDTH =  60;
	
	ImageView img_menu_about;
	ImageView img_menu_help;
	ImageView img_menu_continue;
	ImageView img_menu_newgame;
	ImageView img_menu_community;
	ImageView img_menu_options;

	public void run()
	{
		// taller screens shift every menu item a little to the right
		if(NexusGLActivity.displayHeight >= 600)
		{
			// The shift is written into the fields, so each further run of the same instance on a
			// tall display adds another 5.
			OFFSET_LEFTMARGIN_0 +=5;
			OFFSET_LEFTMARGIN_1 +=5;		
			OFFSET_LEFTMARGIN_2 +=5;
			OFFSET_LEFTMARGIN_3 +=5;
			OFFSET_LEFTMARGIN_4 +=5;
			OFFSET_LEFTMARGIN_5 +=5;
		}

		Log.i("###", "##### ShowMenuItemComponent() ####");
		
		// Runs before the lookups below, which take their view ids from Natives fields.
		Natives.setMenuItemResId();	
		
		img_menu_community = (ImageView) NexusGLActivity.myActivity
		.findViewById(Natives.img_menu_community_id);
		img_menu_community.setVisibility(View.VISIBLE);
		img_menu_options = (ImageView) NexusGLActivity.myActivity
		.findViewById(Natives.img_menu_options_id);
		img_menu_options.setVisibility(View.VISIBLE);
		img_menu_newgame = (ImageView) NexusGLActivity.myActivity
		.findViewById(Natives.img_menu_newgame_id);
		img_menu_newgame.setVisibility(View.VISIBLE);
		img_menu_continue = (ImageView) NexusGLActivity.myActivity
		.findViewById(Natives.img_menu_continue_id);
		img_menu_continue.setVisibility(View.VISIBLE);
		img_menu_help = (ImageView) NexusGLActivity.myActivity
		.findViewById(Natives.img_menu_help_id);
		img_menu_help.setVisibility(View.VISIBLE);
		img_menu_about = (ImageView) NexusGLActivity.myActivity
		.findViewById(Natives.img_menu_about_id);
		img_menu_about.setVisibility(View.VISIBLE);		

		// Kept in the static Natives field, which the rest of this method reads back instead of a
		// local.
		Natives.txt_Gpoint = (TextView) NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
		Natives.txt_Gpoint.setText(Natives.gPoint);
		Natives.txt_Gpoint.setVisibility(View.VISIBLE);

		// margins are laid out on a 400x240 reference grid
		LayoutParams img_menu_community_Layout = (LayoutParams) img_menu_community.getLayoutParams();
		// Example at 800x480: top 100*480/240=200 and left 25*800/400=50. At 1280x800 the shifted
		// left is 30*1280/400=96.
		img_menu_community_Layout.topMargin =  (int)OFFSET_TOPMARGIN_0*NexusGLActivity.displayHeight/240;
		img_menu_community_Layout.leftMargin =  (int)OFFSET_LEFTMARGIN_0*NexusGLActivity.displayWidth/400;

		LayoutParams img_menu_options_Layout = (LayoutParams) img_menu_options.getLayoutParams();
		img_menu_options_Layout.topMargin = (int)OFFSET_TOPMARGIN_1*NexusGLActivity.displayHeight/240;
		img_menu_options_Layout.leftMargin =  (int)OFFSET_LEFTMARGIN_1*NexusGLActivity.displayWidth/400;

		LayoutParams img_menu_newgame_Layout = (LayoutParams) img_menu_newgame.getLayoutParams();
		img_menu_newgame_Layout.topMargin = (int)OFFSET_TOPMARGIN_2*NexusGLActivity.displayHeight/240;
		img_menu_newgame_Layout.leftMargin =  (int)OFFSET_LEFTMARGIN_2*NexusGLActivity.displayWidth/400;

		LayoutParams img_menu_continue_Layout = (LayoutParams) img_menu_continue.getLayoutParams();
		img_menu_continue_Layout.topMargin = (int)OFFSET_TOPMARGIN_2*NexusGLActivity.displayHeight/240;
		img_menu_continue_Layout.leftMargin =  (int)OFFSET_LEFTMARGIN_3*NexusGLActivity.displayWidth/400;

		LayoutParams img_menu_help_Layout = (LayoutParams) img_menu_help.getLayoutParams();
		img_menu_help_Layout.topMargin = (int)OFFSET_TOPMARGIN_1*NexusGLActivity.displayHeight/240;
		img_menu_help_Layout.leftMargin = (int)OFFSET_LEFTMARGIN_4*NexusGLActivity.displayWidth/400;

		LayoutParams img_menu_about_Layout = (LayoutParams) img_menu_about.getLayoutParams();
		img_menu_about_Layout.topMargin = (int)OFFSET_TOPMARGIN_0*NexusGLActivity.displayHeight/240;
		img_menu_about_Layout.leftMargin = (int)OFFSET_LEFTMARGIN_5*NexusGLActivity.displayWidth/400;

		LayoutParams txt_Gpoint_Layout = (LayoutParams) Natives.txt_Gpoint.getLayoutParams();

		// Set first with the default top of 11 (22 at 800x480); the wide-display branch below
		// recomputes it with 18.
		txt_Gpoint_Layout.topMargin = GP_OFFSET_TOPMARGIN*NexusGLActivity.displayHeight/240;
		txt_Gpoint_Layout.leftMargin = GP_OFFSET_LEFTMARGIN*NexusGLActivity.displayWidth/400;

		// At 1280x800 each image becomes 60*1280/400=192 wide and 40*800/240=133 tall, and the
		// G-point top becomes 18*800/240=60.
		if(NexusGLActivity.displayWidth >= 1024)
		{
			Log.i("###", "##### if(NexusGLActivity.displayWidth == 1280) ####");
			// The field keeps this value, so a later run already uses 18 in the first G-point
			// computation above.
			GP_OFFSET_TOPMARGIN = 18;
			img_menu_about_Layout.height = OFFSET_SIZE_HEIGHT*NexusGLActivity.displayHeight/240;
			img_menu_about_Layout.width = OFFSET_SIZE_WIDTH*NexusGLActivity.displayWidth/400;
			img_menu_help_Layout.height = OFFSET_SIZE_HEIGHT*NexusGLActivity.displayHeight/240;			
			img_menu_help_Layout.width = OFFSET_SIZE_WIDTH*NexusGLActivity.displayWidth/400;
			img_menu_continue_Layout.height = OFFSET_SIZE_HEIGHT*NexusGLActivity.displayHeight/240;			
			img_menu_continue_Layout.width = OFFSET_SIZE_WIDTH*NexusGLActivity.displayWidth/400;
			img_menu_newgame_Layout.height = OFFSET_SIZE_HEIGHT*NexusGLActivity.displayHeight/240;
			img_menu_newgame_Layout.width = OFFSET_SIZE_WIDTH*NexusGLActivity.displayWidth/400;
			img_menu_community_Layout.height = OFFSET_SIZE_HEIGHT*NexusGLActivity.displayHeight/240;
			img_menu_community_Layout.width = OFFSET_SIZE_WIDTH*NexusGLActivity.displayWidth/400;
			img_menu_options_Layout.height = OFFSET_SIZE_HEIGHT*NexusGLActivity.displayHeight/240;
			img_menu_options_Layout.width = OFFSET_SIZE_WIDTH*NexusGLActivity.displayWidth/400;			
			
			txt_Gpoint_Layout.topMargin = GP_OFFSET_TOPMARGIN*NexusGLActivity.displayHeight/240;
			// Size 20 is in scaled pixels, the unit the one-argument setTextSize uses.
			Natives.txt_Gpoint.setTextSize(20);
		}

		// Params are applied only after the size branch, so margins and sizes reach each view
		// together.
		img_menu_about.setLayoutParams(img_menu_about_Layout);
		img_menu_help.setLayoutParams(img_menu_help_Layout);
		img_menu_continue.setLayoutParams(img_menu_continue_Layout);
		img_menu_newgame.setLayoutParams(img_menu_newgame_Layout);
		img_menu_community.setLayoutParams(img_menu_community_Layout);
		img_menu_options.setLayoutParams(img_menu_options_Layout);
		Natives.txt_Gpoint.setLayoutParams(txt_Gpoint_Layout);

		// Listeners are attached last, once every view is visible and placed; each one receives
		// this runnable.
		img_menu_community.setOnClickListener(new MenuCommunityClickListener(this));
		img_menu_options.setOnClickListener(new MenuOptionsClickListener(this));
		img_menu_newgame.setOnClickListener(new MenuNewGameClickListener(this));
		img_menu_continue.setOnClickListener(new MenuContinueClickListener(this));
		img_menu_help.setOnClickListener(new MenuHelpClickListener(this));
		img_menu_about.setOnClickListener(new MenuAboutClickListener(this));		
		
	}
}
