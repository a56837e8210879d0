package com.rentevo.nexus2.xml;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.zenonia3.global.multilingual.R;

// Shows and hides the main layout's news frame (R.id.FrameNews) on the UI thread.
public class NewsViewTask
{
	/**
	 * Main-looper handler, so callers on any thread can show or hide the frame.
	 */
	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	public static void showNewsView()
	{
		setNewsVisibility(View.VISIBLE);
	}

	public static void hideNewsView()
	{
		// INVISIBLE keeps the frame's layout space, unlike GONE.
		setNewsVisibility(View.INVISIBLE);
	}

	private static void setNewsVisibility(final int _visibility)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				// If the activity is gone by the time this runs, the post does nothing.
				if (NexusGLActivity.myActivity == null)
					return;
				View _news = NexusGLActivity.myActivity.findViewById(R.id.FrameNews);
				if (_news != null)
					_news.setVisibility(_visibility);
			}
		});
	}
}
