package com.rentevo.nexus2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.rentevo.nexus2.Natives;

// Base overlay view: UI status machine, sub-areas, key mapping and touch forwarding to NexusTouch.
public abstract class NeoUIControllerView extends View implements Natives.UIListener, Natives.EventListener
{
	/**
	 * About one check per 60 Hz frame, so a status change is applied at most about 16 ms after it
	 * is set.
	 */
	private static final int STATUS_CHECK_INTERVAL = 16;

	protected int uiStatus;
	// Set from the GL thread, read by the main-thread check below.
	protected volatile boolean isStatusChanging;
	protected NeoUIElements subViews = new NeoUIElements();
	public String textInputed = "";
	public String numberInputed = "";

	private final Handler mStatusHandler = new Handler(Looper.getMainLooper());
	private final Runnable mStatusCheck = new Runnable()
	{
		public void run()
		{
			if (isStatusChanging)
			{
				// Cleared before setUIState, so a change requested during setUIState is picked up
				// on the next check, not lost.
				isStatusChanging = false;
				setUIState();
				invalidate();
			}
			// Reposts itself every time, so the check keeps running for as long as the main looper
			// runs.
			mStatusHandler.postDelayed(this, STATUS_CHECK_INTERVAL);
		}
	};

	public NeoUIControllerView(Context context)
	{
		super(context);
		mStatusHandler.post(mStatusCheck);
	}

	public NeoUIControllerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mStatusHandler.post(mStatusCheck);
	}

	public void onInitialize()
	{
	}

	public void hideAllUI()
	{
	}

	public void changeUIStatus(int _status)
	{
		// uiStatus is written before the volatile flag, so the main thread that sees the flag also
		// sees the new status.
		uiStatus = _status;
		isStatusChanging = true;
	}

	public void setUIState()
	{
	}

	public void addSubView(NeoUIArea _area)
	{
		subViews.add(_area);
	}

	// Android key code -> engine (feature-phone HAL) key code; 0 when the key has no mapping.
	public int getHalKeyCode(int keyCode)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:		return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:	return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:	return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:	return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:		return -5;
		case KeyEvent.KEYCODE_STAR:			return '*';
		case KeyEvent.KEYCODE_POUND:		return '#';
		default:
			if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
				return '0' + (keyCode - KeyEvent.KEYCODE_0);
			return 0;
		}
	}

	// draws the gesture line over what onDraw draws
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		if (Natives.nexusTouch != null)
		{
			Natives.nexusTouch.drawGestureLine(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (Natives.nexusTouch != null)
		{
			Natives.nexusTouch.onTouch(this, event);
		}
		// Always returns true, so this view receives the whole gesture even when nexusTouch is
		// null.
		return true;
	}

	@Override
	public void OnMessage(String msg)
	{
		Log.i("NeoUIControllerView", "OnMessage " + msg);
	}

	@Override
	public void GWSwapBuffers()
	{
	}
}
