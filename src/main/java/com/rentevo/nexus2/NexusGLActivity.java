/*
 * onCreate records the display size, sets up the engine's JNI side, then builds the GL view, whose
 * frames are drawn only when NexusGLThread asks, and wires the overlay view, touch, sensor and
 * sound into Natives. Pause, resume and destroy reach the engine through runOnGLThread, which runs
 * each call on the GL thread and blocks the UI thread until it finishes or a second passes. Timers
 * and the repeating tamper check are posted on one main-looper Handler, so their callbacks run on
 * the UI thread. Static fields let other classes reach the current activity, its views and the
 * pending purchase.
 */
package com.rentevo.nexus2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentevo.nexus2.sensor.NexusSensor;
import com.rentevo.nexus2.ui.NeoUIControllerView;
import com.rentevo.nexus2.ui.NexusSound;
import com.rentevo.nexus2.xml.NexusTorchwood;
import com.rentevo.nexus2.xml.ProfileData;
import com.rentevo.zenonia3.global.multilingual.R;

import standin.Analytics;
import standin.Billing;
import standin.SignIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The game activity: GL view and overlay UI, the engine's life cycle and timers, purchases,
// sign-in and the tamper check.
public class NexusGLActivity extends Activity
{
	static
	{
		// Runs once, when the class is initialized, so the library is loaded before onCreate's
		// first Natives call.
		System.loadLibrary("nexus2");
	}

	// the background tamper check runs this often
	private static final int TORCHWOOD_INTERVAL = 60 * 1000;

	/**
	 * Static and overwritten by each onCreate, so they refer to the most recently created activity
	 * and its views.
	 */
	public static NexusGLActivity myActivity;
	public static NeoUIControllerView uiViewControll;
	public static GLSurfaceView glView;

	public static int displayWidth;
	public static int displayHeight;
	public static boolean isLargeScreen;
	/**
	 * Set true by handleMessage and false by onResume.
	 */
	public static boolean mPause;

	/**
	 * Written before requestPurchaceIAP is posted; that method copies both at its start.
	 */
	public static String pID;
	public static int pIdIndex;

	/**
	 * The package's versionName, or "" when the package lookup fails.
	 */
	public String version;

	private NexusGLThread mGLThread;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mTorchwoodCheck = new Runnable()
	{
		public void run()
		{
			// Each run starts a new check and re-posts itself, so checks repeat every 60 000 ms
			// until onDestroy removes this callback.
			new NexusTorchwood(NexusGLActivity.this, true).execute();
			mHandler.postDelayed(this, TORCHWOOD_INTERVAL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		myActivity = this;
		// Natives' Handlers bind to the looper of the thread that loads the class: load it here,
		// on the UI thread.
		Natives.gameActivityClass = getClass();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		// Masks out the size bits and compares them, so both large and xlarge screens count as
		// large.
		isLargeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		Natives.InitializeJNIGlobalRef();
		Natives.NativeInitDeviceInfo(displayWidth, displayHeight);

		try
		{
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			version = "";
		}

		setContentView(R.layout.main);

		glView = (GLSurfaceView) findViewById(R.id.SurfaceView01);
		glView.setRenderer(new NexusGLRenderer());
		// In this mode the renderer draws only when requestRender is called, which NexusGLThread
		// does about fps times a second.
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		mGLThread = new NexusGLThread(glView);
		mGLThread.start();

		uiViewControll = (NeoUIControllerView) findViewById(R.id.UIView01);
		Natives.setUIListener(uiViewControll);
		Natives.setEventListener(uiViewControll);
		Natives.nexusTouch = new NexusTouch(this);
		Natives.nexusSensor = new NexusSensor(this);
		NexusSound.init(this);
		uiViewControll.onInitialize();

		// The first check gets the two URLs from string resources; the repeating ones use the
		// other constructor.
		new NexusTorchwood(this).execute(getString(R.string.torchwood_list_url), getString(R.string.torchwood_stamp_url));
		mHandler.postDelayed(mTorchwoodCheck, TORCHWOOD_INTERVAL);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The engine's pause call is queued and awaited before the GL view itself is paused.
		handleMessage();
		glView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mPause = false;
		glView.onResume();
		runOnGLThread(new Runnable()
		{
			public void run()
			{
				Natives.NativeResumeClet();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Stops the repeating check and the frame loop before the engine is destroyed.
		mHandler.removeCallbacks(mTorchwoodCheck);
		mGLThread.stopRunning();
		runOnGLThread(new Runnable()
		{
			public void run()
			{
				Natives.NativeDestroyClet();
			}
		});
		super.onDestroy();
	}

	// Runs _r on the GL thread (which takes queued events even while paused or without a surface)
	// and waits for it, at most a second, so the engine has the call before the activity goes on.
	private void runOnGLThread(final Runnable _r)
	{
		final CountDownLatch done = new CountDownLatch(1);
		glView.queueEvent(new Runnable()
		{
			public void run()
			{
				_r.run();
				done.countDown();
			}
		});
		try
		{
			// If the GL thread takes longer than 1000 ms, this returns anyway and _r still runs
			// later.
			done.await(1000, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag that catching the exception cleared.
			Thread.currentThread().interrupt();
		}
	}

	public void finishApp()
	{
		NexusSound.stopAllSound();
		finish();
	}

	// pauses the engine: on leaving the activity, and from the tamper check before its closing dialog
	public void handleMessage()
	{
		mPause = true;
		runOnGLThread(new Runnable()
		{
			public void run()
			{
				Natives.NativePauseClet();
			}
		});
	}

	/**
	 * timeOut is in milliseconds; the callback runs on the UI thread and passes idx back to the
	 * engine.
	 */
	public void OnAsyncTimerSet(int timeOut, final int idx)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				Natives.NativeAsyncTimerCallBack(idx);
			}
		}, timeOut);
	}

	/**
	 * Same as the two-argument form, but also hands timeStemp back unchanged.
	 */
	public void OnAsyncTimerSet(int timeOut, final int idx, final int timeStemp)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				Natives.NativeAsyncTimerCallBackTimeStemp(idx, timeStemp);
			}
		}, timeOut);
	}

	public static void AnalyticsTrackPageView(String _page)
	{
		Analytics.trackPageView(_page);
	}

	public static void AnalyticsTrackEvent(String _action, String _label)
	{
		Analytics.trackEvent(_action, _label);
	}

	public byte[] getRentevoLiveID()
	{
		// String.getBytes uses the platform's default charset.
		return SignIn.getId().getBytes();
	}

	public byte[] getRentevoLivePW()
	{
		return SignIn.getPassword().getBytes();
	}

	public int isRentevoLiveLogined()
	{
		// Reports sign-in as an int: 1 signed in, 0 not.
		return SignIn.isSignedIn() ? 1 : 0;
	}

	public void reqestRentevoLiveLogin()
	{
		SignIn.login();
	}

	public void showSocialComponent()
	{
		// Touches views, so it must run on the UI thread.
		View social = findViewById(R.id.rentevoLive);
		social.setVisibility(View.VISIBLE);
		social.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				reqestRentevoLiveLogin();
			}
		});
	}

	// Natives.requestIAP sets pID/pIdIndex and posts this on the UI thread.
	public void requestPurchaceIAP()
	{
		String productId = pID;
		int index = pIdIndex;

		// The loading dialog and purchase-change flag bracket the purchase call, so both are reset
		// whichever way it ends.
		Natives.showLoadingDialog();
		Natives.setPurchaseChange(1);
		// On success the engine gets result 1 and a success popup is opened; on failure it gets 0
		// and no popup.
		if (Billing.purchase(productId))
		{
			Natives.NativeResponseIAP(productId, 1);
			Natives.NativeHandleInAppBiiling(productId, index, 1);
			Natives.openPurchaseSuccess();
		}
		else
		{
			Natives.NativeResponseIAP(productId, 0);
			Natives.NativeHandleInAppBiiling(productId, index, 0);
		}
		Natives.setPurchaseChange(0);
		Natives.hideLoadingDialog();
	}

	public void reportC2dmRegistered(String registrationId)
	{
		// Stores the registration id as the profile's device token.
		ProfileData.setDeviceToken(registrationId);
	}
}
