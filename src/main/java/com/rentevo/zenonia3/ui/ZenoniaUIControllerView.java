/*
 * Drives the game's screen-level UI from one integer status. Callers pass a status code through
 * OnUIStatusChange or changeUIStatus, which record it, mark it as changing and hide every subview
 * and both edit fields. setUIState then switches on that status to show or hide native-side
 * components, two WebViews for help and about pages, the title logo, the rate image and the soft
 * keyboard. Nearly every view change is posted to mHandler instead of being done inline, so
 * changes run in posting order on that handler's thread. Key presses and sound, vibration and stop
 * requests are forwarded to the renderer and NexusSound.
 */
package com.rentevo.zenonia3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.NexusGLRenderer;
import com.rentevo.nexus2.ui.NeoUIArea;
import com.rentevo.nexus2.ui.NeoUIControllerView;
import com.rentevo.nexus2.ui.NexusSound;
import com.rentevo.nexus2.ui.UIEditNumber;
import com.rentevo.nexus2.ui.UIEditText;
import com.rentevo.nexus2.xml.NewsViewTask;
import com.rentevo.nexus2.xml.NexusUtils;
import com.rentevo.zenonia3.global.multilingual.R;

/**
 * Reads and writes uiStatus, isStatusChanging and subViews from NeoUIControllerView. onInitialize
 * must run before setUIState, because it creates fullTouch and looks up the image, WebView and
 * edit-field views the other methods use.
 */
public class ZenoniaUIControllerView extends NeoUIControllerView
{	
    /**
     * Status codes held in uiStatus. setUIState has a case for most of them. A code without one,
     * such as UI_STATUS_SPECIAL, UI_STATUS_CERT_CP_VERIFY or UI_STATUS_THANKYOU, only unhides
     * fullTouch through the default case.
     */
    public static final int UI_STATUS_LOGO           		= 0;
    public static final int UI_STATUS_TITLE          		= 1;
    public static final int UI_STATUS_MAINMENU       		= 2;
    public static final int UI_STATUS_EDIT           		= 3;
    public static final int UI_STATUS_HELP           		= 4;    
    public static final int UI_STATUS_ABOUT          		= 5;        
    public static final int UI_STATUS_GAME_LOADING   		= 6;
    public static final int UI_STATUS_EDITPLAYER     		= 7;    
    public static final int UI_STATUS_CERT_CP_VERIFY 		= 8;
    public static final int UI_STATUS_SPECIAL        		= 9;	
    public static final int UI_STATUS_RANKING        		= 10;        
    public static final int UI_STATUS_TROPHY         		= 11;
    public static final int UI_STATUS_CERTIFICATION  		= 12;
    public static final int UI_STATUS_GAME_DPAD	  	 		= 13;	
    public static final int UI_STATUS_FULLTOUCH	     		= 14;
    public static final int UI_STATUS_GAME_DPAD_MY			= 15;
    public static final int UI_STATUS_EDIT_MY_INPUT_VISIBLE 		= 16;
    public static final int UI_STATUS_EDIT_TEAM_INPUT_VISIBLE 		= 17;
    public static final int UI_STATUS_EDIT_INPUT_INVISIBLE 		= 18;
    public static final int UI_STATUS_NEWS							= 19;
    public static final int UI_STATUS_HELP_KOR						= 20;
    public static final int UI_STATUS_HELP_JPN						= 21;
    public static final int UI_STATUS_HELP_CHIN						= 22;
    
    public static final int UI_STATUS_ABOUT_JPN						= 30;

    /**
     * These codes sit apart from the 0 to 30 range. The unnamed code 4444 is also handled in
     * changeUIStatus, OnUIStatusChange and setUIState.
     */
    public static final int UI_STATUS_PURCHASE_PAGE			= 400;
    public static final int UI_STATUS_EDIT_NUMBER           = 300;
    public static final int UI_STATUS_EDIT_NUMBER_INVISIBLE = 1800;
    public static final int UI_STATUS_SHOW_BACK				= 500;
    public static final int UI_STATUS_REPLY_PAGE					= 5000;
    
	
	/**
	 * setUIState finishes the app on this status and leaves fullTouch as it was.
	 */
	public static final int UI_STATUS_EXIT           		= 104;
	public static final int UI_STATUS_THANKYOU       		= 105;	
	
	/**
	 * Holds the CS code label. showAboutView and hideAboutView both look it up again before using
	 * it, so it is set only after one of their posted runnables has run.
	 */
	public TextView txtCS;
	
	
	
	/**
	 * Created and added with addSubView in onInitialize. Every setUIState case except 4444 and
	 * UI_STATUS_EXIT unhides it, and 4444 hides it.
	 */
	UIFullTouch fullTouch; 
	
	/**
	 * Both fields come from findViewById and may be null, so each posted helper checks them before
	 * use.
	 */
	UIEditText textInput;
	UIEditNumber numberInput;
	
	AnimationDrawable logoAnimation;
	AnimationDrawable touchMe_Animation;	
	
	WebView helpWebView;
	WebView aboutWebView;
	
	/**
	 * showHelpView picks one of these four help pages by language index: 0 English, 1 Korean, 2
	 * Japanese, 3 Chinese.
	 */
	private final String helpUrl_eng="file:///android_asset/html/help_eng.html";
	private final String helpUrl_kor="file:///android_asset/html/help_kor.html";
	private final String helpUrl_jap="file:///android_asset/html/help_jpn.html";
	private final String helpUrl_chin="file:///android_asset/html/help_chin.html";
	private final String about_Url="file:///android_asset/html/about.html";
	private final String about_Url_kor="file:///android_asset/html/about_kor.html";
	private final String about_Url_jpn="file:///android_asset/html/about_jpn.html";
	private final String about_Url_chin="file:///android_asset/html/about_chin.html";
	
	/**
	 * Placement on a 400 by 240 reference grid, scaled to the display in onInitialize. On an
	 * 800x480 display this gives left 2, top 10, width 600 and height 292 pixels.
	 */
	private final int WEBVIEW_OFFSET_LEFTMARGIN = 1;
	private final int WEBVIEW_OFFSET_TOPMARGIN = 5;
	private final int WEBVIEW_OFFSET_WIDTH = 300;
	private final int WEBVIEW_OFFSET_HEIGHT = 146;
	
	private Context mContext;
	
	ImageView	ui_title_logo;
	ImageView	imgRate;
	boolean		touch_blink;
	boolean		togle;
	int			ui_title_logo_index = 0;
	
    /**
     * Layout params of textInput, first fetched in onInitialize's posted runnable. The two
     * edit-input cases of setUIState mutate this same object. They work because their runnables
     * are posted later on the same handler, so pl is already set when they run.
     */
    private FrameLayout.LayoutParams pl;
    
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this view. The show and hide helpers post here so view work runs on that thread,
     * whichever thread calls them.
     */
    Handler mHandler   = new Handler();
    Handler mHandler2   = new Handler();
    /**
     * Static, so all instances share it. It is bound to the looper of the thread that first
     * initialised the class. Only the two rate methods post here.
     */
    private static Handler   mRateHandler = new Handler();
	
	
	public ZenoniaUIControllerView(Context context) {
		super(context);
		mContext = context;
	}
	
	public ZenoniaUIControllerView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mContext = context;		
	}
	
	@Override
	public void onInitialize()
	{					
		// The views are looked up on the activity, not inside this view.
		// NexusGLActivity.myActivity must therefore be set, with its layout inflated, before
		// onInitialize runs.
		imgRate = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.rateImg);
        ui_title_logo = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.ui_title_logo5); 
        helpWebView = (WebView)NexusGLActivity.myActivity.findViewById(android.R.attr.icon);
        aboutWebView =(WebView)NexusGLActivity.myActivity.findViewById(android.R.attr.name);
        
        helpWebView.setBackgroundColor(Color.TRANSPARENT);
        aboutWebView.setBackgroundColor(Color.TRANSPARENT);
        
        aboutWebView.setHorizontalScrollBarEnabled(false);
        helpWebView.setHorizontalScrollBarEnabled(false);
	
		// Starts in the logo status, the only status in which onDraw draws anything.
		uiStatus = UI_STATUS_LOGO;
		
		//ui
		fullTouch = new UIFullTouch();
		fullTouch.initialize();
		addSubView(fullTouch);
		
		textInput = (UIEditText) NexusGLActivity.myActivity.findViewById(R.id.text_edit);
		numberInput = (UIEditNumber) NexusGLActivity.myActivity.findViewById(R.id.number_edit);
		
		// Posted so the layout changes run on mHandler's thread. Each size uses integer math on
		// the 400x240 grid, so fractions are truncated.
		mHandler.post(new Runnable() 
	    {
		public void run() {

			FrameLayout.LayoutParams wvPlHelp = (FrameLayout.LayoutParams)helpWebView.getLayoutParams();
			// Worked example: displayWidth 1280 gives a left margin of 1280*1/400 = 3, from 3.2
			// truncated.
			wvPlHelp.leftMargin = (NexusGLActivity.displayWidth*WEBVIEW_OFFSET_LEFTMARGIN)/ 400;
			wvPlHelp.topMargin = (NexusGLActivity.displayHeight*WEBVIEW_OFFSET_TOPMARGIN)/240;
			wvPlHelp.width = (NexusGLActivity.displayWidth*WEBVIEW_OFFSET_WIDTH)/400;
			wvPlHelp.height = (NexusGLActivity.displayHeight*WEBVIEW_OFFSET_HEIGHT)/240;
			helpWebView.setLayoutParams(wvPlHelp);
			
			FrameLayout.LayoutParams wvPlAbout = (FrameLayout.LayoutParams)aboutWebView.getLayoutParams();
			wvPlAbout.leftMargin = (NexusGLActivity.displayWidth*WEBVIEW_OFFSET_LEFTMARGIN)/400;
			wvPlAbout.topMargin = (NexusGLActivity.displayHeight*WEBVIEW_OFFSET_TOPMARGIN)/240;
			wvPlAbout.width = (NexusGLActivity.displayWidth*WEBVIEW_OFFSET_WIDTH)/400;
			wvPlAbout.height = (NexusGLActivity.displayHeight*WEBVIEW_OFFSET_HEIGHT)/240;
			aboutWebView.setLayoutParams(wvPlAbout);	
			
			// The text field starts hidden and only becomes visible through setTextInputVisible.
			textInput.setVisibility(View.INVISIBLE);		
			textInput.setTextColor(Color.WHITE);
			

			// Both screen sizes get the same placement. On an 800-wide display the field sits at
			// left 400-52 = 348, top 168.
			pl = (FrameLayout.LayoutParams)textInput.getLayoutParams();
			if(NexusGLActivity.isLargeScreen)
			{
				pl.leftMargin = NexusGLActivity.displayWidth/2 - 52;
				pl.topMargin = 168;
			}
			else
			{
				pl.leftMargin = NexusGLActivity.displayWidth/2 - 52;
				pl.topMargin = 168;
			}
			textInput.setLayoutParams(pl);		
			
						
		}
	    });
		
		// these device models get the native-side workaround and the keep-alive loop
		if (Build.MODEL.equals("Nexus One") ||
				Build.MODEL.equals("PC36100") ||
				Build.MODEL.equals("ADR6300") ||
				Build.MODEL.equals("HTC Desire"))
		{
			startBlock();
			// Passes the model match result to the native side, together with the keep-alive loop
			// started just above.
			Natives.NativeIsNexusOne(true);
		}
		else
		{
			Natives.NativeIsNexusOne(false);
		}
		
		// The model string must match exactly. A match sends event code 5000 to the native handler
		// once, during initialisation.
		if (Build.MODEL.equals("gamePad"))
		{
			Natives.handleCletEvent(5000, 0, 0, 0);
		}
	}

	// re-posts itself on the UI thread every 10 ms while the activity exists
	public void startBlock()
	{		
        // Each turn sleeps 10 ms on the handler's thread and then posts the next turn, so other
        // posted runnables run between turns. The loop ends only once myActivity is null.
        mHandler.post(new Runnable() {
    		public void run() {	
    			try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}	
    			
    			if(NexusGLActivity.myActivity!= null)
    				startBlock();
    		}
        });		
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{		
		// In the logo status only subview 0 is drawn, and only if it exists and is not hidden.
		// Every other status draws nothing here.
		if(uiStatus == UI_STATUS_LOGO)
		{
			if(subViews != null)
			{
				NeoUIArea _area = (NeoUIArea) subViews.getElement(0);
				if((_area != null) && !_area.mIsHidden)
				{
					_area.onDraw(canvas);
				}
			}
		}
	}
	
	@Override
	public void hideAllUI()
	{				
		// Subviews that are already hidden keep their mStatus. Visible ones are hidden and their
		// mStatus is reset to 0.
		int _subViewSize = subViews.getElemetsSize();
		for (int _i = 0; _i < _subViewSize; _i ++)
		{
			NeoUIArea _area = (NeoUIArea) subViews.getElement(_i);
			if (_area.mIsHidden == false)
			{
				_area.setIsHidden(true);
				_area.mStatus = 0;
			}
		}	
		
		// The edit fields are not subviews, so they are hidden here separately. These calls only
		// post, so the fields disappear later, on mHandler's thread.
		setTextInputInvisible();
		setNumberInputInvisible();
	}	
	
	
	@Override
	public void changeUIStatus(int _status)
	{
		// Only 4444 skips the saveUiStatus write. For example, status 2 followed by 4444 leaves
		// saveUiStatus at 2 while uiStatus becomes 4444.
		if(_status == 4444)
		{			
			System.out.println("==== [4444]changeUIStatus 4 " + Natives.saveUiStatus);
		}
		else
		{
			Natives.saveUiStatus = _status;
			System.out.println("==== changeUIStatus 4 " + _status);
		}
		
		// Only records the status and hides everything. Showing the new screen is left to
		// setUIState, which switches on the uiStatus set here.
		uiStatus = _status;
		isStatusChanging = true;		
		hideAllUI();
		
	}
	
	/**
	 * Works like changeUIStatus but never writes Natives.saveUiStatus, for any status including
	 * 4444.
	 */
	public void changeUIStatusZenonia(int _status)
	{
		System.out.println("==== changeUIStatus 6 " + _status);
		uiStatus = _status;
		isStatusChanging = true;		
		hideAllUI();
		Log.i(ZenoniaUIControllerView.class.getName(), "#################### changeUIStatusZenonia %d ####################" + _status);
	}
	
	/**
	 * Hides news, offer, ad, rate, about, menu, purchase and title views. It then shows the help
	 * component and the help page for language: 0 English, 1 Korean, 2 Japanese, 3 Chinese. Each
	 * help status case passes its own index.
	 */
	public void setUIStateHelp(int language)
	{
		//menuBar Component hide
		NewsViewTask.hideNewsView();				
		Natives.HideTapjoyOffer();
		Natives.HideTapjoyAd();
		hideRateComponent();
		hideAboutView();
		Natives.hideMenuComponent();
		Natives.hideMenuItemComponent();
		Natives.hidePurchaseComponent();
		hideUiTitleLogoView();
		
		Natives.hideAboutComponent();
		
		Natives.showHelpComponent();
		showHelpView(language);
		fullTouch.setIsHidden(false);
	}
	
	@Override
	public void setUIState()
	{
		Log.i(ZenoniaUIControllerView.class.getName(), "@@@@@ setUIState @@@@@@@@" + uiStatus);
		// Switches on the uiStatus last set by changeUIStatus or changeUIStatusZenonia.
		switch (uiStatus)
		{
		case UI_STATUS_LOGO:
			setTextInputInvisible();
			setNumberInputInvisible();
			fullTouch.setIsHidden(false);
			break;

			case UI_STATUS_TITLE:
			hideHelpView();
			hideAboutView();
			Natives.hideAboutComponent();
			Natives.hideMenuComponent();
			Natives.hideMenuItemComponent();
			Natives.hideHelpComponent();
			showUiTitleLogoView();
			Natives.showTitleComponent();
			fullTouch.setIsHidden(false);
			break;

			case UI_STATUS_MAINMENU:
			// Sends code 500000 before the show and hide calls and 19860520 in the middle of them.
			// The purchase case sends the same pair, while the full-touch case sends only 500000.
			Natives.handleCletEvent(500000, 0, 0, 0);
					
			Log.i(ZenoniaUIControllerView.class.getName(), "@@@@@2@@@@@@@@");
			hideRateComponent();
			
			NewsViewTask.showNewsView();
			Natives.ShowTapjoyOffer();
			Natives.HideTapjoyAd();
			Natives.handleCletEvent(19860520, 0, 0, 0);			
			hideHelpView();
			hideAboutView();
			Natives.hideTitleComponent();
			Natives.hideHelpComponent();
			hideUiTitleLogoView();
			Natives.hideAboutComponent();
			Natives.hidePurchaseComponent();
			
			// The main menu sets reserveMenu to true, and the full-touch case sets it back to
			// false.
			Natives.reserveMenu = true;
			Natives.hideReplyMoveComponent();
			Natives.showMenuComponent();
			Natives.showMenuItemComponent();
			fullTouch.setIsHidden(false);			
			break;

		case UI_STATUS_EDIT:
			setTextInputVisible();
			fullTouch.setIsHidden(false);
			break;

		// Each help status maps to a language index for showHelpView: 1 Korean, 2 Japanese, 3
		// Chinese. Plain UI_STATUS_HELP passes 0 for English.
		case UI_STATUS_HELP_KOR:
			setUIStateHelp(1);
			break;
			
		case UI_STATUS_HELP_JPN:
			setUIStateHelp(2);
			break;
			
		case UI_STATUS_HELP_CHIN:
			setUIStateHelp(3);
			break;
			
		case UI_STATUS_HELP:
			setUIStateHelp(0);
			break;
		case UI_STATUS_FULLTOUCH:
			Natives.handleCletEvent(500000, 0, 0, 0);
			hideHelpView();
			hideAboutView();
			Natives.hideHelpComponent();
			Natives.hideAboutComponent();
			Natives.hideMenuComponent();
			Natives.hideMenuItemComponent();
			Natives.hidePurchaseComponent();			
			hideUiTitleLogoView();
			hideRateComponent();
			NewsViewTask.hideNewsView();
			Natives.HideTapjoyOffer();
			Natives.HideTapjoyAd();
			Natives.hideReplyMoveComponent();
			Natives.reserveMenu = false;
			fullTouch.setIsHidden(false);
			break;
		case UI_STATUS_ABOUT:
			NewsViewTask.hideNewsView();				
			Natives.HideTapjoyOffer();
			Natives.HideTapjoyAd();
			hideRateComponent();
			hideHelpView();
			Natives.hideMenuComponent();
			Natives.hideMenuItemComponent();
			Natives.hidePurchaseComponent();			
			Natives.hideHelpComponent();
			
			Natives.showAboutComponent();
			// Index 0 loads the default about page. Only the Japanese case passes 2.
			showAboutView(0);
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_ABOUT_JPN:
			NewsViewTask.hideNewsView();				
			Natives.HideTapjoyOffer();
			Natives.HideTapjoyAd();
			hideRateComponent();
			hideHelpView();
			Natives.hideMenuComponent();
			Natives.hideMenuItemComponent();
			Natives.hidePurchaseComponent();			
			Natives.hideHelpComponent();
			
			Natives.showAboutComponent();
			showAboutView(2);
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_NEWS:
			NewsViewTask.showNewsView();
			Natives.ShowTapjoyOffer();
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_EDITPLAYER:
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_RANKING:
			fullTouch.setIsHidden(false);
			break;
		
		// Hides fullTouch and touches nothing else. Every other case leaves fullTouch visible.
		case 4444:
			fullTouch.setIsHidden(true);
			break;
			
		case UI_STATUS_TROPHY:
			fullTouch.setIsHidden(false);
			break;
		
		case UI_STATUS_CERTIFICATION:
			fullTouch.setIsHidden(false);
			break;
		case UI_STATUS_GAME_DPAD:
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_GAME_LOADING:
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_EDIT_MY_INPUT_VISIBLE:
		{
			// setTextInputVisible posts first, so the field is shown and focused before this
			// runnable moves it. It then goes to the display's horizontal centre at top 138, for
			// example left 400 on an 800-wide display.
			setTextInputVisible();
			mHandler.post(new Runnable() {
				public void run() {	
					if(NexusGLActivity.isLargeScreen)
					{
						pl.leftMargin = NexusGLActivity.displayWidth/2 + 0;
						pl.topMargin = 138;
					}
					else
					{
						pl.leftMargin = NexusGLActivity.displayWidth/2 + 0;
						pl.topMargin = 138;
					}
					textInput.setLayoutParams(pl);
					textInput.setEnabled(true);
				}
			});
			fullTouch.setIsHidden(false);
		}
		break;
		
		case UI_STATUS_PURCHASE_PAGE:
			Natives.handleCletEvent(500000, 0, 0, 0);
			hideHelpView();
			hideAboutView();
			Natives.hideHelpComponent();
			Natives.hideAboutComponent();
			Natives.hideMenuComponent();
			Natives.hideMenuItemComponent();
			hideUiTitleLogoView();
			hideRateComponent();
			NewsViewTask.hideNewsView();
			Natives.HideTapjoyOffer();
			// Unlike the main menu case, the purchase case shows the ad and hides the offer.
			Natives.ShowTapjoyAd();
			Natives.handleCletEvent(19860520, 0, 0, 0);	
			
			Natives.showPurchaseComponent();
			fullTouch.setIsHidden(false);
		break;
		
		case UI_STATUS_EDIT_NUMBER:
		{
			setNumberInputVisible();
			fullTouch.setIsHidden(false);
		}
		break;
		
		case UI_STATUS_EDIT_NUMBER_INVISIBLE:
		{
			setNumberInputInvisible();
			fullTouch.setIsHidden(false);
		}
		break;
		
		case UI_STATUS_SHOW_BACK:
			fullTouch.setIsHidden(false);
			break;
		case UI_STATUS_REPLY_PAGE:
		{
			Natives.showReplyMoveComponent();
			Natives.hideHelpComponent();
			Natives.hideAboutComponent();
			Natives.hideMenuComponent();
			Natives.hideMenuItemComponent();
			Natives.hidePurchaseComponent();			
			hideUiTitleLogoView();
			hideRateComponent();
			NewsViewTask.hideNewsView();
			Natives.HideTapjoyOffer();
			Natives.HideTapjoyAd();
			fullTouch.setIsHidden(false);
		}
		break;

		case UI_STATUS_EDIT_TEAM_INPUT_VISIBLE:
		{
			// Same order as the other edit case. Here the field lands at half the width minus 50
			// and top 167, for example left 350 on an 800-wide display.
			setTextInputVisible();
			mHandler.post(new Runnable() {
				public void run() {	
					if(NexusGLActivity.isLargeScreen)
					{
						pl.leftMargin =NexusGLActivity.displayWidth/2 - 50;
						pl.topMargin = 167;
					}
					else 
					{
						pl.leftMargin =NexusGLActivity.displayWidth/2 - 50;
						pl.topMargin = 167;
					}
					textInput.setLayoutParams(pl);
					textInput.setEnabled(true);
				}
			});
			fullTouch.setIsHidden(false);
		}
		break;
		
		case UI_STATUS_GAME_DPAD_MY:
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_EDIT_INPUT_INVISIBLE:
			setTextInputInvisible();
			setNumberInputInvisible();
			fullTouch.setIsHidden(false);
			break;
			
		case UI_STATUS_EXIT:
			NexusGLActivity.myActivity.finishApp();
			break;

		default:
			fullTouch.setIsHidden(false);
			break;
		}
	}
	
	@Override
	public void OnEvent(int event)
	{
		// Only event 4 is acted on, and it hides the text input. Every other event is ignored.
		if(event == 4)
		{
			setTextInputInvisible();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Returns true whatever the base class returns. Android therefore keeps sending this view
		// the rest of each gesture after its down event.
		super.onTouchEvent(event);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.i("ZenoniaUIController-onKeyDown", "# "+keyCode+" #");		

		if(NexusGLRenderer.m_renderer != null)
		{
			// Forwards the press as action 2, with the key code mapped by getHalKeyCode. Without a
			// renderer nothing is forwarded, but the base handling still runs.
			NexusGLRenderer.m_renderer.setTouchEvent(2, getHalKeyCode(keyCode), 0,0);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		Log.i("ZenoniaUIController-onKeyUp", "# "+keyCode+" #");
		
		if(NexusGLRenderer.m_renderer != null)
		{		
			// Releases are forwarded as action 3, matching action 2 for presses in onKeyDown.
			NexusGLRenderer.m_renderer.setTouchEvent(3, getHalKeyCode(keyCode), 0,0);
		}
		return super.onKeyUp(keyCode, event);
	}
	
	
	@Override
	public void OnUIStatusChange(int status) 
	{
		System.out.println("==== changeUIStatus 5 " + status);
		// 4444 leaves saveUiStatus as it is, as changeUIStatus does, so the status before it can be
		// restored.
		if (status != 4444)
			Natives.saveUiStatus = status;		
		// changeUIStatus then records uiStatus, sets isStatusChanging and hides all UI.
		changeUIStatus(status);
	}
	
	@Override
	public void OnSoundPlay(int sndID, int vol, boolean isLoop) 
	{
		// A volume of 0 on a looping request stops background music instead of playing it.
		// Otherwise the volume is vol/10 in integer division, so 75 gives 7 and 9 gives 0.
		if (vol == 0 && isLoop)
			NexusSound.stopBGMSound();
		else
		{
			NexusSound.setVolume(vol/10);
			
			// IDs 1 to 15 play as sound effects. 0, negatives and IDs above 15 play the raw
			// resource sndID steps past R.raw.s000, so 20 plays R.raw.s000 + 20.
			if(sndID > 0 && sndID <= 15)
				NexusSound.playSFXSound(sndID);
			else
				NexusSound.playSound(R.raw.s000 + sndID, isLoop);
		}
	}
	@Override
	public void OnStopSound() 
	{
		NexusSound.stopAllSound();
	}
	
	@Override
	public void OnVibrate(int time)
	{
		NexusSound.Vibrator(time);
	}
	
	/**
	 * Shows the field, gives it focus and asks the input method manager to open the keyboard for
	 * it, all on mHandler's thread.
	 */
	private void setTextInputVisible()
	{
		mHandler.post(new Runnable() 
		{
			public void run() 
			{
				if (textInput != null)
				{	
					textInput.setVisibility(View.VISIBLE);
					textInput.requestFocus();
		    		InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    		if (mgr != null)
		    		{
		    			mgr.showSoftInput(textInput, 0);
		    		}
				}
			}
	    });	
	}
	
	/**
	 * Also clears the text, so the next time the field is shown it starts empty. The keyboard is
	 * closed using the field's window token.
	 */
	private void setTextInputInvisible()
	{
        mHandler.post(new Runnable() 
        {
    		public void run() 
    		{   			
    			if (textInput != null)
    			{
    				Log.i("#Java#", "#### setTextInputInvisible #### code : " + textInput);
    				textInput.setVisibility(View.INVISIBLE);
    				textInput.clearFocus();
					textInput.clearText();
		    		InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    		if (mgr != null)
		    		{
		    			mgr.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
		    		}    					
    			}
    		}
        });		

	}	
	
	/**
	 * Mirrors setTextInputVisible for the number field. It is shown only by the
	 * UI_STATUS_EDIT_NUMBER case.
	 */
	private void setNumberInputVisible()
	{
        mHandler.post(new Runnable() 
        {
    		public void run() 
    		{   			
    			if (numberInput != null)
    			{   			
    				numberInput.setVisibility(View.VISIBLE);
    				numberInput.requestFocus();
		    		InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    		if (mgr != null)
		    		{
		    			mgr.showSoftInput(numberInput, 0);
		    		}
    			}
    		}
        });	
	}
	
	/**
	 * Like setTextInputInvisible: the field is hidden, unfocused and cleared, and the keyboard is
	 * closed.
	 */
	private void setNumberInputInvisible()
	{
        mHandler.post(new Runnable() 
        {
    		public void run() 
    		{   			
    			if (numberInput != null)
    			{   			
    				Log.i("#Java#", "#### setNumberInputInvisible #### code : " + numberInput);
    				numberInput.setVisibility(View.INVISIBLE);
    				numberInput.clearFocus();
					numberInput.clearText();
		    		InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    		if (mgr != null)
		    		{
		    			mgr.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
		    		}
    			}
    		}
        });	
	}
			
	/**
	 * An lng outside 0 to 3 matches no case. The WebView then becomes visible showing whatever
	 * page it last loaded.
	 */
	private void showHelpView(final int lng)
	{
		Log.i("##ShowHelpView## : " + lng ,"#### A ####");
		
		 mHandler.post(new Runnable() 
	        {
	    		public void run() 
	    		{   			
	    			if (helpWebView != null)
	    			{   			
	    				helpWebView.setVisibility(View.VISIBLE);	    				
	    				switch (lng)
	    				{
        				case 0:
        					helpWebView.loadUrl(helpUrl_eng);
	    					break;
        				case 1:
	    					helpWebView.loadUrl(helpUrl_kor);
        					break;
        				case 2:
	    					helpWebView.loadUrl(helpUrl_jap);
        					break;
        				case 3:
	    					helpWebView.loadUrl(helpUrl_chin);
        					break;
	    					
	    				}	    				
	    			}
	    		}
	        });	
	}
	
	private void hideHelpView()
	{
        mHandler.post(new Runnable() {
    		public void run() {
    			if (helpWebView != null)
    			{	
    				helpWebView.setVisibility(View.INVISIBLE);    				
    			}
    		}
        });				
	}	

	/**
	 * Only lng 2 selects the Japanese page, and every other value loads the default about page.
	 * The CS label goes to (220, 180) on the 400x240 grid, which is left 440 and top 360 on
	 * 800x480. Displays 1024 or wider get the same margins plus text size 20.
	 */
	private void showAboutView(final int lng)
	{
		 mHandler.post(new Runnable() 
	        {
	    		public void run() 
	    		{   			
	    			if (aboutWebView != null)
	    			{   			
	    				aboutWebView.setVisibility(View.VISIBLE);
	    				
	    				if (lng == 2)
	    					aboutWebView.loadUrl(about_Url_jpn);
	    				else
	    					aboutWebView.loadUrl(about_Url);
	    				System.out.println("===== aboutWebView====="+Natives.language);	
	    				
	    				txtCS = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
		   				txtCS.setText("CS CODE: "+NexusUtils.CS_ID);
		   				txtCS.setVisibility(View.VISIBLE);
		   				FrameLayout.LayoutParams txtCS_Layout = (FrameLayout.LayoutParams)txtCS.getLayoutParams();
		   				txtCS_Layout.topMargin   = (180*NexusGLActivity.displayHeight)/240;
		   				txtCS_Layout.leftMargin  = (NexusGLActivity.displayWidth*220)/400;
		   				if(NexusGLActivity.displayWidth >= 1024)
		    			{
		    				Log.i("###", "##### if(NexusGLActivity.displayWidth == 1280) ####");
		    				txtCS_Layout.topMargin   = (180*NexusGLActivity.displayHeight)/240;
		    				txtCS_Layout.leftMargin  = (NexusGLActivity.displayWidth*220)/400;
		    				
		    				txtCS.setTextSize(20.0F);
		    			}
		   				   				
		   				txtCS.setLayoutParams(txtCS_Layout);	
	    			}
	    		}
	        });
	}
	
	/**
	 * Looks txtCS up again here, so it can be hidden even if showAboutView never ran. This happens
	 * only when aboutWebView is non-null.
	 */
	private void hideAboutView()
	{
        mHandler.post(new Runnable() 
        {
    		public void run() 
    		{   
    			if (aboutWebView != null)
    			{	
    				aboutWebView.setVisibility(View.INVISIBLE);    	
    				txtCS = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
    				txtCS.setVisibility(View.INVISIBLE);    		
    			}
    		}
        });			

	}

	/**
	 * The logo is resized only on displays at least 1280 wide. For 1280x720 that is width
	 * 418*1280/400 = 1337 and height 172*720/240 = 516. Narrower displays keep the logo's layout
	 * size.
	 */
	private void showUiTitleLogoView()
	{
		 mHandler.post(new Runnable() 
	        {
		    		public void run() 
		    		{   			
		    			if (ui_title_logo != null)
		    			{  
		    				if(NexusGLActivity.displayWidth >= 1280)
		    				{
		    					FrameLayout.LayoutParams logoLayout = (FrameLayout.LayoutParams)ui_title_logo.getLayoutParams();
		    					logoLayout.width   = (418*NexusGLActivity.displayWidth)/400;
		    					logoLayout.height  = (172*NexusGLActivity.displayHeight)/240;
		    				    ui_title_logo.setLayoutParams(logoLayout);
		    				}				    			                   
		    				ui_title_logo.setVisibility(View.VISIBLE);    				
		    			}
		    		}
			        });				
	}
	
	/**
	 * The null check uses the field, which is then replaced by a fresh lookup of the same id
	 * before the logo is hidden.
	 */
	private void hideUiTitleLogoView()
	{
		mHandler.post(new Runnable() 
        {
    		public void run() 
    		{   			
    			if (ui_title_logo != null)
    			{
    				ui_title_logo = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.ui_title_logo5);
    				ui_title_logo.setVisibility(View.INVISIBLE);
    			}
    		}
        });		
	}

	/**
	 * Shows the rate image at once and posts a hide 5000 ms later. Each call schedules its own
	 * hide, so one scheduled by an earlier call can end a later showing early.
	 */
	public void showRateComponent()
	{
        mRateHandler.post(new Runnable() 
        {
    		public void run() 
    		{
    			if (imgRate != null)
    			{	
    				imgRate.setVisibility(View.VISIBLE);
    			}
    		}
        });
        
    	mRateHandler.postDelayed(new Runnable() 
    	{
    		public void run() 
    		{		
    			hideRateComponent();
    		}
    	}, 5000);
	}
	
	/**
	 * Posts to the same static handler as showRateComponent, so a show and a hide run in the order
	 * they were posted.
	 */
	public void hideRateComponent()
	{
        mRateHandler.post(new Runnable() 
        {
    		public void run() 
    		{
    			if (imgRate != null)
    			{	
    				imgRate.setVisibility(View.INVISIBLE);
    			}
    		}
        });
	}	
}
