/*
 * Builds the launcher activity and checks that it holds the surface view and sets itself as
 * NexusGLActivity.myActivity. It also checks that the UIView01 overlay is both listener fields in
 * Natives. Creating the GL surface must start the engine, with its JNI references and the screen
 * size sent before NativeInit. A second test sets a Chinese default locale, checks the engine's
 * locale id, and then restores the default.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.NexusGLRenderer;

// Starts the launcher, as the README's start command does.
@RunWith(RobolectricTestRunner.class)
public class LauncherTest
{
	@Test
	public void launcherStartsTheGameAndTheEngine() throws Exception
	{
		EngineLog.clear();
		Zenonia3Launcher activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();

		assertNotNull(activity.findViewById(R.id.SurfaceView01));
		assertSame(activity, NexusGLActivity.myActivity);
		for (String name : new String[] { "uiListener", "eventListener" })
		{
			// Reflection reads the listener fields whatever their access.
			Field listener = Natives.class.getDeclaredField(name);
			listener.setAccessible(true);
			assertSame(activity.findViewById(R.id.UIView01), listener.get(null));
		}

		// the GL host creates the surface; the renderer starts the engine
		NexusGLRenderer.m_renderer.onSurfaceCreated(null, null);
		EngineLog.waitFor("NativeInit");
		// the engine got its JNI references and the screen size before it was initialised
		List<String> calls = EngineLog.lines();
		// Only calls logged before NativeInit count, so this checks their order as well as their
		// presence.
		assertTrue(calls.subList(0, calls.indexOf("NativeInit")).containsAll(Arrays.asList("InitializeJNIGlobalRef",
				"NativeInitDeviceInfo " + NexusGLActivity.displayWidth + " " + NexusGLActivity.displayHeight)));
		System.out.println("engine calls: " + EngineLog.lines());
	}

	@Test
	public void aChinesePhoneGetsTheChineseLocaleWithItsScript() throws Exception
	{
		Locale locale = Locale.getDefault();
		// The default locale is JVM-wide, so the finally block restores it for later tests.
		Locale.setDefault(Locale.forLanguageTag("zh-Hans-CN"));
		try
		{
			assertEquals(4, EngineLog.callFromEngine("getLocaleID"));
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}
}
