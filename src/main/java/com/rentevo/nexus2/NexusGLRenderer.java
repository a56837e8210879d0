package com.rentevo.nexus2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

// GL renderer: hands the surface's life cycle, each frame and (on the GL thread) key/touch input
// to the engine.
public class NexusGLRenderer implements GLSurfaceView.Renderer
{
	public static NexusGLRenderer m_renderer;

	public NexusGLRenderer()
	{
		// The latest renderer; NexusTouch checks it for null and drops touches made before one
		// exists.
		m_renderer = this;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Called again whenever the GL context is recreated, so NativeInit may run more than once.
		Natives.NativeInit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		Natives.NativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		Natives.NativeRender();
	}

	// type 2 = press, 3 = release
	public void setTouchEvent(final int type, final int code, final int x, final int y)
	{
		NexusGLActivity.glView.queueEvent(new Runnable()
		{
			public void run()
			{
				Natives.handleCletEvent(type, code, x, y);
			}
		});
	}
}
