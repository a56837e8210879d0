package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

// Reads what the engine stand-in recorded (the file ENGINE_LOG names, set by the build), and
// calls Natives as the engine does.
public class EngineLog
{
	/**
	 * Read once when the class loads. If ENGINE_LOG is unset, Paths.get throws here and every test
	 * that uses this class fails.
	 */
	static final Path FILE = Paths.get(System.getenv("ENGINE_LOG"));

	public static void clear() throws IOException
	{
		// Empties the file instead of deleting it, so lines() still finds it.
		Files.write(FILE, new byte[0]);
	}

	public static List<String> lines() throws IOException
	{
		// A file that does not exist yet reads as no calls, not as an error.
		return Files.exists(FILE) ? Files.readAllLines(FILE) : Collections.<String>emptyList();
	}

	// calls a Natives method by name as the engine does through JNI (private ones too)
	public static Object callFromEngine(String name, Object... args) throws Exception
	{
		for (Method m : com.rentevo.nexus2.Natives.class.getDeclaredMethods())
		{
			// Matches only on name and argument count. If two overloads take the same count,
			// whichever comes first in the declared list is called.
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
			{
				m.setAccessible(true);
				// The null receiver means only static methods can be called this way.
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	// the engine changes the UI status; the overlay view applies it on its next check
	public static void changeUIStatus(int status) throws Exception
	{
		callFromEngine("changeUIStatus", status);
		// 50 ms on the paused main looper gives the overlay's check a chance to run before the
		// test looks at the views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	// waits up to two seconds for the line, since GL-thread calls arrive a little later
	public static void waitFor(String line) throws Exception
	{
		// 200 tries, 10 ms apart, make the two-second limit.
		for (int i = 0; i < 200; i++)
		{
			if (lines().contains(line))
				return;
			Thread.sleep(10);
		}
		// The message lists every call received, so a wrong argument shows up beside the expected
		// line.
		fail("engine never got \"" + line + "\"; it got " + lines());
	}
}
