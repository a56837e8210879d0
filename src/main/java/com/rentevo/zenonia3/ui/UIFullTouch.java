/*
 * Paints the whole canvas opaque black on each draw once initialize has built the paint; before
 * that, onDraw returns without drawing.
 */
package com.rentevo.zenonia3.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.rentevo.nexus2.ui.NeoUIArea;

// Full-screen area drawn in the logo state: a plain black backdrop.
public class UIFullTouch extends NeoUIArea
{
	private Paint mPaint;

	public UIFullTouch()
	{
		super();
	}

	public void initialize()
	{
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.FILL);
		// Both fields come from NeoUIArea; this leaves the area not hidden and with status zero.
		mIsHidden = false;
		mStatus = 0;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		if (mPaint == null)
			return;
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);
	}
}
