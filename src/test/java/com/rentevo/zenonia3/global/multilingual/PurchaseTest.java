/*
 * Opens the shop with status 400 on a fresh launcher, then drives purchases through the slot
 * buttons and the prompt's buttons. Each test checks which product Billing was asked for and the
 * NativeResponseIAP line the engine got. It also checks that bOpenPurchasePopup ends false, so
 * another prompt can open. Billing's paying switch and the static Natives fields are reset before
 * each test, since they outlive one activity.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.rentevo.nexus2.Natives;

import standin.Billing;

// Buying ZEN in the shop: a slot's touch opens the prompt, "Yes" asks the billing
// stand-in for the slot's product and hands its answer to the engine.
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	private Zenonia3Launcher activity;

	@Before
	public void openShop() throws Exception
	{
		EngineLog.clear();
		Billing.setPays(false);
		Natives.bOpenPurchasePopup = false;
		Natives.language = 0;
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		EngineLog.changeUIStatus(400);
	}

	@After
	public void stopPaying()
	{
		// Paying is turned off again so a paying test cannot leak into later tests in the run.
		Billing.setPays(false);
	}

	// the player's finger on a slot, down and up, as the shop's touch listener gets it
	private AlertDialog touch(int slotId)
	{
		View slot = activity.findViewById(slotId);
		long now = SystemClock.uptimeMillis();
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A down and an up make a tap that the slot's touch listener acts on; the newest alert
		// dialog is returned, which is the prompt if the tap opened one.
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void answer(AlertDialog dialog, int button)
	{
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Idling runs what the button's handler posted to the main looper before the test checks
		// the results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void yesBuysTheSlotsProductUnpaidAndTheShopOpensAgain() throws Exception
	{
		AlertDialog prompt = touch(R.id.ui_gshop_btn2);
		answer(prompt, DialogInterface.BUTTON_POSITIVE);

		assertEquals("zeno3m_zen_60", Billing.getLastProduct());
		// The result is 0 because Billing was set not to pay; the paid test below expects 1.
		assertTrue(EngineLog.lines().contains("NativeResponseIAP zeno3m_zen_60 0"));
		assertFalse(Natives.bOpenPurchasePopup);

		// the popup opens again; "No" buys nothing and lets it open once more
		AlertDialog again = touch(R.id.ui_gshop_btn0);
		assertNotSame(prompt, again);
		answer(again, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(Natives.bOpenPurchasePopup);
		assertEquals("zeno3m_zen_60", Billing.getLastProduct());
		// A third touch yields a new dialog only because No cleared the popup flag.
		assertNotSame(again, touch(R.id.ui_gshop_btn0));
	}

	@Test
	public void aPaidPurchaseShowsTheCompleteDialogAndTellsTheEngine() throws Exception
	{
		Billing.setPays(true);
		AlertDialog prompt = touch(R.id.ui_gshop_btn6);
		answer(prompt, DialogInterface.BUTTON_POSITIVE);

		assertTrue(EngineLog.lines().contains("NativeResponseIAP zeno3m_zen_3000 1"));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(prompt, done);
		assertTrue(done.isShowing());
		assertTrue(shadowOf(done).getMessage().toString().startsWith("Purchase  successed"));
		assertFalse(Natives.bOpenPurchasePopup);
	}
}
