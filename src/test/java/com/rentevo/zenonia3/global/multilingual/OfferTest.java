package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.OfferWall;

// The offer button, the offer wall and the player's points in the G-point label.
@RunWith(RobolectricTestRunner.class)
public class OfferTest
{
	@Test
	public void offerButtonOpensTheWallAndPointsReachTheLabel() throws Exception
	{
		Zenonia3Launcher activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		// Language 0 is set before any status, as the engine does at start.
		EngineLog.callFromEngine("getLanguage", 0);
		EngineLog.changeUIStatus(2);

		View offers = activity.findViewById(R.id.OffersButton);
		assertEquals(View.VISIBLE, offers.getVisibility());
		EngineLog.clear();
		offers.performClick();
		// The button sends one event with no coordinates, the same one as the menu's shop button.
		assertEquals(Arrays.asList("handleCletEvent 20051215 0 0 0"), EngineLog.lines());

		// the engine answers with the shop, whose last button opens the wall
		EngineLog.changeUIStatus(400);
		long now = SystemClock.uptimeMillis();
		View wall = activity.findViewById(R.id.ui_gshop_btn7);
		// Down, then up 100 ms later at the same point, makes a tap.
		wall.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		wall.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(OfferWall.isOpened());

		// the stand-in keeps its points for the whole run
		int points = OfferWall.getPoints() + 120;
		OfferWall.award(120);
		EngineLog.callFromEngine("setTapjoyReady", true);
		// The label is updated through the main looper, so the looper is drained first.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("" + points, ((TextView)activity.findViewById(R.id.ui_text_Gpoint)).getText().toString());
	}
}
