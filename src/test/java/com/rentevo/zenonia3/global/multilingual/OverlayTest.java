package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.rentevo.nexus2.Natives;

// The overlay screens, driven as the engine drives them, and the touches that go back to it.
@RunWith(RobolectricTestRunner.class)
public class OverlayTest
{
	Zenonia3Launcher activity;

	@Before
	public void start() throws Exception
	{
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		EngineLog.callFromEngine("getLanguage", 0);
	}

	// a tap on the view: down, a move and up
	void touch(int id)
	{
		long now = SystemClock.uptimeMillis();
		View view = activity.findViewById(id);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 2, 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 2, 2, 0));
	}

	@Test
	public void menuItemAndShopBackReachTheEngine() throws Exception
	{
		EngineLog.changeUIStatus(2);
		EngineLog.clear();
		activity.findViewById(R.id.ui_menu_help).performClick();
		// A menu item sends a press and release pair, with its own negative value.
		assertEquals(Arrays.asList("handleCletEvent 2 -2 0 0", "handleCletEvent 3 -2 0 0"), EngineLog.lines());
		EngineLog.clear();
		touch(R.id.ui_btn_gshop);
		assertEquals(Arrays.asList("handleCletEvent 20051215 0 0 0"), EngineLog.lines());

		// the main menu set reserveMenu, so the shop's back goes back to the menu
		EngineLog.changeUIStatus(400);
		EngineLog.clear();
		touch(R.id.uiback);
		// With reserveMenu set, back sends 1400; once it is cleared, back sends 500.
		assertEquals(Arrays.asList("handleCletEvent 1400 0 0 0"), EngineLog.lines());

		// in-game (full touch) clears it
		EngineLog.changeUIStatus(14);
		EngineLog.changeUIStatus(400);
		EngineLog.clear();
		touch(R.id.uiback);
		assertEquals(Arrays.asList("handleCletEvent 500 0 0 0"), EngineLog.lines());
	}

	@Test
	public void netErrorShowsOneDialogPerCode() throws Exception
	{
		// 61 shows the inline purchase dialog and leaves the purchase flags alone
		int shown = ShadowDialog.getShownDialogs().size();
		// Sets the purchase flags, so the test can see that 61 keeps them and -9 clears them.
		Natives.setPurchaseChange(1);
		Natives.NetErrorDialog(61);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase", shadowOf(dialog).getTitle().toString());
		assertTrue(Natives.bOpenPurchasePopup);

		// any other code goes to ShowNetErrorDialog, which also clears the purchase flags
		Natives.NetErrorDialog(-9);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
		assertEquals("Blocked User.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(Natives.bOpenPurchasePopup);
	}

	@Test
	public void replyPageViewsAreAllHiddenAgain() throws Exception
	{
		int[] ids = { R.id.ui_menu_address_background, R.id.ui_addr_write, R.id.ui_btn_reply_later,
			R.id.reply_page_back_global, R.id.ui_reply_write_global, R.id.ui_reply_later_global };
		// Status 5000 shows every view of the reply page, and 14 hides them all.
		EngineLog.changeUIStatus(5000);
		for (int id : ids)
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		EngineLog.changeUIStatus(14);
		for (int id : ids)
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
	}

	// a finger's tap: down and up through the window at the middle of the view's place on screen
	void tapThroughWindow(int id)
	{
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Window coordinates of the view's middle, so the tap goes through normal hit-testing.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View window = activity.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land")
	public void backCornerSendsBackAndInGameTheTitleButtonsAreGone() throws Exception
	{
		EngineLog.changeUIStatus(1);
		EngineLog.changeUIStatus(2);
		// Statuses 1, 2 and 5 are set in order, as the engine sets them on its way to this screen.
		EngineLog.changeUIStatus(5);
		EngineLog.clear();
		tapThroughWindow(R.id.ui_about_back);
		// uiback's listener sends its pair once for the tap
		assertEquals(Arrays.asList("handleCletEvent 2 -16 0 0", "handleCletEvent 3 -16 0 0"), EngineLog.lines());

		// in game the sign-in button of the title has gone: a tap at the top left is a touch
		EngineLog.changeUIStatus(14);
		EngineLog.clear();
		tapThroughWindow(R.id.rentevoLive);
		// (24, 24) is where the title's sign-in button sat. The overlay now gets the tap as a
		// touch there.
		EngineLog.waitFor("handleCletEvent 4 24 24 0");
	}

	@Test
	public void titleTouchSendsBack() throws Exception
	{
		EngineLog.changeUIStatus(1);
		EngineLog.clear();
		touch(R.id.gb_titleImg);
		assertEquals(Arrays.asList("handleCletEvent 2 -16 0 0", "handleCletEvent 3 -16 0 0"), EngineLog.lines());
	}
}
