package com.rentevo.nexus2.ui;

import android.graphics.Canvas;

// A drawable area held in the controller view's subViews; not a View itself.
public class NeoUIArea
{
	public boolean mIsHidden;
	public int mStatus;

	public void setIsHidden(boolean _isHidden)
	{
		mIsHidden = _isHidden;
	}

	/**
	 * Empty here, so a plain NeoUIArea draws nothing.
	 */
	public void onDraw(Canvas canvas)
	{
	}
}
