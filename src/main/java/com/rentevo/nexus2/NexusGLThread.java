package com.rentevo.nexus2;

import android.opengl.GLSurfaceView;

// Frame pacing: asks the GL view for a frame fps times a second until stopped.
public class NexusGLThread extends Thread
{
	private static int fps = 30;

	private final GLSurfaceView mView;
	private volatile boolean running = true;

	public NexusGLThread(GLSurfaceView _view)
	{
		super("NexusGLThread");
		mView = _view;
	}

	public static void SetFPS(int _fps)
	{
		if (_fps <= 0)
			return;
		fps = _fps;
	}

	@Override
	public void run()
	{
		while (running)
		{
			mView.requestRender();
			try
			{
				// Integer division: 30 fps sleeps 33 ms; above 1000 fps the quotient is 0, so max
				// keeps a 1 ms sleep.
				Thread.sleep(Math.max(1, 1000 / fps));
			}
			catch (InterruptedException e)
			{
				// stopRunning() interrupts the sleep
			}
		}
	}

	public void stopRunning()
	{
		running = false;
		interrupt();
	}
}
