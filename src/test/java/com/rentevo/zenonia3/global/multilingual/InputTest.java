package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import com.rentevo.nexus2.Natives;

// Touches, keys, gestures, tilt and shake reach the engine.
@RunWith(RobolectricTestRunner.class)
public class InputTest
{
	Zenonia3Launcher activity;
	View overlay;
	SensorManager sensors;
	Sensor orientation, accelerometer;

	@Before
	public void startGame() throws Exception
	{
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		overlay = activity.findViewById(R.id.UIView01);
		// Robolectric's device has no sensors until the test adds them
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's device has no sensors, so the test adds them.
		orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(orientation);
		shadowOf(sensors).addSensor(accelerometer);
		// Cleared last, so calls made while the activity was being built are not counted.
		EngineLog.clear();
	}

	void touch(int action, long downTime, long time, float x, float y)
	{
		// Meta state 0 means no modifier keys are held.
		overlay.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
	}

	void sense(Sensor sensor, float... values)
	{
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	@Test
	public void touchAndKeyReachTheEngine() throws Exception
	{
		// Down and up happen at the same point, 50 ms apart.
		touch(MotionEvent.ACTION_DOWN, 0, 0, 120, 80);
		touch(MotionEvent.ACTION_UP, 0, 50, 120, 80);
		overlay.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		overlay.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));

		// Touch down and up reach the engine as events 4 and 5, with the touched point.
		EngineLog.waitFor("handleCletEvent 4 120 80 0");
		EngineLog.waitFor("handleCletEvent 5 120 80 0");
		// The key's press and release reach the engine as events 2 and 3.
		EngineLog.waitFor("handleCletEvent 2 -1 0 0");
		EngineLog.waitFor("handleCletEvent 3 -1 0 0");
	}

	@Test
	public void tiltAndShakeReportedBySensorsReachTheEngine() throws Exception
	{
		// Sensors report nothing until the engine turns them on. Before the first reading, the
		// left flag is false.
		EngineLog.callFromEngine("NexusSensorEnable", true);
		assertFalse(Natives.IsNexusSensorLeftOrientation());

		// landscape, device turned counter-clockwise: its top edge is the screen's left edge;
		// tipping that edge down gives a positive pitch (azimuth, pitch, roll)
		sense(orientation, 0, 30, 0);
		assertTrue(Natives.IsNexusSensorLeftOrientation());
		// The X angle is the pitch with its sign flipped: pitch 30 gives -30.
		assertEquals(-30, Natives.GetNexusSensorXAngle());

		// at rest with the left edge down (m/s², device axes), then a jolt
		sense(accelerometer, 0, -5, 8.5f);
		// A negative y reading counts as the left edge being down.
		assertTrue(Natives.IsNexusSensorLeftAcceleration());
		// A z of 8.5 is not a shake.
		assertFalse(Natives.IsNexusSensorShakeDevice());
		sense(accelerometer, 0, -5, 30);
		// A z of 30 is a shake. It is reported once, and the next read is false again.
		assertTrue(Natives.IsNexusSensorShakeDevice());
		assertFalse(Natives.IsNexusSensorShakeDevice());
	}

	// the overlay's colour at (x, y), drawn to a bitmap
	int overlayPixel(int x, int y)
	{
		// The bitmap is the overlay's size, so (x, y) must lie inside the overlay.
		Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
		overlay.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void libraryStrokeIsNamedAndTheLineShowsOnlyWhileItIsOn() throws Exception
	{
		Natives.NexusTouchGestureEnable(true);
		Natives.NexusTouchSetCheckGesture(true);
		Natives.NexusTouchSetShowGestureLine(true);
		// a V, as the library's "v" goes: down to the right, then up to the right
		touch(MotionEvent.ACTION_DOWN, 0, 0, 40, 40);
		touch(MotionEvent.ACTION_MOVE, 0, 20, 75, 110);
		touch(MotionEvent.ACTION_MOVE, 0, 40, 110, 180);
		touch(MotionEvent.ACTION_MOVE, 0, 60, 145, 110);
		// While the finger is still down, the line is drawn in yellow through the stroke's second
		// point.
		assertEquals(Color.YELLOW, overlayPixel(75, 110));
		touch(MotionEvent.ACTION_UP, 0, 80, 180, 40);
		assertEquals("v", Natives.NexusTouchGestureName());
		// Lifting the finger removes the line.
		assertNotEquals(Color.YELLOW, overlayPixel(75, 110));

		// with the line off nothing is drawn; a straight stroke is like no library stroke
		Natives.NexusTouchSetShowGestureLine(false);
		// Times start at 200, after the first stroke's 80.
		touch(MotionEvent.ACTION_DOWN, 200, 200, 40, 40);
		touch(MotionEvent.ACTION_MOVE, 200, 220, 75, 110);
		assertNotEquals(Color.YELLOW, overlayPixel(75, 110));
		touch(MotionEvent.ACTION_UP, 200, 240, 110, 180);
		// The name is still the "v" from the stroke before; a straight stroke does not replace it.
		assertEquals("v", Natives.NexusTouchGestureName());
	}

	@Test
	public void fastSwipeIsNamedAsAFlingUntilTheEngineResetsIt() throws Exception
	{
		Natives.NexusTouchSimpleFlingEnable(true, 1000, 100);
		touch(MotionEvent.ACTION_DOWN, 0, 0, 100, 200);
		// 300 px right and 10 px down in 100 ms, so the swipe is mostly horizontal and is named
		// "right".
		touch(MotionEvent.ACTION_MOVE, 0, 50, 250, 205);
		touch(MotionEvent.ACTION_UP, 0, 100, 400, 210);
		assertEquals("right", Natives.NexusTouchGestureName());

		Natives.NexusTouchInitGestureName();
		// Resetting leaves an empty name, not null.
		assertEquals("", Natives.NexusTouchGestureName());
	}
}
