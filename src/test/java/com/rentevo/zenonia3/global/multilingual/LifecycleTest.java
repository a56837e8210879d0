/*
 * Each test starts a fresh launcher with an empty engine log. The tests check that engine timers
 * call back after exactly their delay, and that pause, resume, an exit status and destroy reach
 * the engine. They also check that openUrl and openStoreWithProductId start view intents, and that
 * SignIn state and Analytics tracking pass through Natives. Overlays must follow the UI status,
 * and the loading view must show and hide. Time moves only when a test idles Robolectric's paused
 * main looper, so timers and posted UI work run only then.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

import standin.Analytics;
import standin.SignIn;

// The activity's life, the engine's timers and the platform calls the engine makes.
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
	private ActivityController<Zenonia3Launcher> controller;
	private Zenonia3Launcher activity;

	@Before
	public void start() throws Exception
	{
		controller = Robolectric.buildActivity(Zenonia3Launcher.class).setup();
		activity = controller.get();
		// Clearing after setup drops the calls made while the activity started, so each test sees
		// only its own.
		EngineLog.clear();
	}

	private static void idleFor(int ms)
	{
		// The main looper's clock advances only here: posted work due within ms runs, and later
		// work keeps waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void aTimerCallsTheEngineBackWithItsIndexAfterItsTime() throws Exception
	{
		EngineLog.callFromEngine("OnAsyncTimerSet", 100, 7);
		// The three-argument form also passes a stamp, which comes back in the second kind of
		// callback.
		EngineLog.callFromEngine("OnAsyncTimerSet", 100, 8, 1234);
		// At 99 ms neither callback has run; one more millisecond reaches the 100 ms delay and
		// both fire.
		idleFor(99);
		assertFalse(EngineLog.lines().contains("NativeAsyncTimerCallBack 7"));
		assertFalse(EngineLog.lines().contains("NativeAsyncTimerCallBackTimeStemp 8 1234"));
		idleFor(1);
		assertTrue(EngineLog.lines().contains("NativeAsyncTimerCallBack 7"));
		assertTrue(EngineLog.lines().contains("NativeAsyncTimerCallBackTimeStemp 8 1234"));
	}

	@Test
	public void pauseResumeAndTheExitStateReachTheEngine() throws Exception
	{
		controller.pause();
		assertTrue(NexusGLActivity.mPause);
		EngineLog.waitFor("NativePauseClet");
		controller.resume();
		assertFalse(NexusGLActivity.mPause);
		EngineLog.waitFor("NativeResumeClet");

		// The next assertion shows this status finishes the activity; destroying it then has to
		// reach the engine.
		EngineLog.changeUIStatus(104);
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		EngineLog.waitFor("NativeDestroyClet");
	}

	@Test
	public void openUrlAndTheStoreStartAViewIntentForThePage()
	{
		Natives.openUrl("http://localhost/event?id=3");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/event?id=3"), started.getData());
		Natives.openStoreWithProductId("zeno3m_zen_10");
		// The product id is put into a market details URI.
		assertEquals(Uri.parse("market://details?id=zeno3m_zen_10"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void aSignInAskedForReportsSignedInAfterwards()
	{
		SignIn.logout();
		assertEquals(0, Natives.isRentevoLiveLogined());
		assertEquals(0, Natives.getRentevoLiveID().length);
		Natives.reqestRentevoLiveLogin();
		assertEquals(1, Natives.isRentevoLiveLogined());
		assertTrue(Natives.getRentevoLiveID().length > 0);
		assertTrue(Natives.getRentevoLivePW().length > 0);

		Natives.trackPageViewDispatch("shop");
		Natives.trackEventDispatch("buy", "zen_60");
		assertTrue(Analytics.getPageViews().contains("shop"));
		assertTrue(Analytics.getEvents().contains("buy zen_60"));
	}

	@Test
	public void overlaysShowAndHideAndTheLoadingOneRestoresTheScreen() throws Exception
	{
		View news = activity.findViewById(R.id.FrameNews);
		View progress = activity.findViewById(android.R.attr.manageSpaceActivity);
		EngineLog.changeUIStatus(19);
		assertEquals(View.VISIBLE, news.getVisibility());
		EngineLog.changeUIStatus(400);
		assertEquals(View.INVISIBLE, news.getVisibility());

		Natives.showLoadingDialog();
		idleFor(50);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Cleared here so the check below sees only what hiding the loading view sent.
		EngineLog.clear();
		Natives.hideLoadingDialog();
		idleFor(50);
		assertEquals(View.INVISIBLE, progress.getVisibility());
		// the shop comes back: its state tells the engine again
		assertTrue(EngineLog.lines().contains("handleCletEvent 500000 0 0 0"));
	}
}
