package com.rentevo.nexus2.sensor;

import android.content.Context;

// Tilt and shake state from the orientation and accelerometer sensors, read by Natives. Screen axes:
// positive x means the right edge is tilted down, positive y means the top edge is tilted down.
public class NexusSensor implements NexusAccelerometerListener, NexusOrientationListener,
		NexusMagneticListener, NexusGyroscopeListener {
	public static final int ORIENTATION_LANDSCAPE = 0;
	public static final int ORIENTATION_PORTRAIT = 1;
	
	// degrees of tilt before a direction counts
	private static final float ORIENTATION_THRESHOLD = 15.0f;
	// m/s² along a screen axis before a direction counts
	private static final float ACCELERATION_THRESHOLD = 3.0f;
	// change of the acceleration magnitude (m/s²) between two events that counts as a shake
	private static final float SHAKE_THRESHOLD = 6.0f;
	
	private Context mContext;
	private int orientationType = ORIENTATION_LANDSCAPE;
	
	/**
	 * Written by the sensor callbacks. Volatile so that reads from another thread see each new
	 * value, though the four are not updated together.
	 */
	private volatile float xAngle, yAngle, xInc, yInc;
	private boolean hasAngle = false;
	
	private volatile float accX, accY;
	/**
	 * -1 means no reading yet. A magnitude is never negative, so the first event can never count
	 * as a shake.
	 */
	private float lastMagnitude = -1.0f;
	private volatile boolean isShaken = false;
	
	public NexusSensor(Context context) {
		mContext = context;
	}
	
	public void NexusSensorEnable(boolean enable) {
		if (enable) {
			// All four listeners are registered. NexusGyroscopeListener has no methods, so nothing
			// is ever delivered through it.
			NexusSensorManager.InitializeNexusSensor(mContext, true, true, true, true);
			NexusSensorManager.StartOrientationListener(this);
			NexusSensorManager.StartMagneticListener(this);
			NexusSensorManager.StartAccelerometerListener(this);
			NexusSensorManager.StartGyroscopeListener(this);
		}
		else {
			NexusSensorManager.StopOrientationListener();
			NexusSensorManager.StopMagneticListener();
			NexusSensorManager.StopAccelerometerListener();
			NexusSensorManager.StopGyroscopeListener();
		}
	}
	
	public void InitNexusSensorOrientationType(int type) {
		orientationType = type;
		// Cleared so the first reading after a type change gives zero increments, not a jump
		// between the two axis mappings.
		hasAngle = false;
	}
	
	public void onOrientationChanged(float azimuth, float pitch, float roll) {
		// Landscape (device turned counter-clockwise): screen x follows pitch, screen y follows roll.
		float x = (orientationType == ORIENTATION_PORTRAIT) ? -roll : -pitch;
		float y = (orientationType == ORIENTATION_PORTRAIT) ? pitch : -roll;
		// Change since the previous event, in degrees, and zero for the first one. For example, 10
		// then 14 gives 4.
		xInc = hasAngle ? x - xAngle : 0;
		yInc = hasAngle ? y - yAngle : 0;
		xAngle = x;
		yAngle = y;
		hasAngle = true;
	}
	
	public void onAccelerationChanged(long timestamp, float x, float y, float z) {
		// An edge tilted down reads negative along the device axis pointing to it.
		accX = (orientationType == ORIENTATION_PORTRAIT) ? -x : y;
		accY = (orientationType == ORIENTATION_PORTRAIT) ? -y : -x;
		
		// Uses the raw device axes, so shake detection does not depend on orientationType. A
		// device at rest reads about 9.8, and a jump to 16.0 differs by 6.2, which counts.
		float magnitude = (float)Math.sqrt(x * x + y * y + z * z);
		if (lastMagnitude >= 0 && Math.abs(magnitude - lastMagnitude) > SHAKE_THRESHOLD)
			isShaken = true;
		lastMagnitude = magnitude;
	}
	
	public void onMagneticChanged(float x, float y, float z) {
	}
	
	public boolean IsTopOrientaion() {
		// Strictly greater, so exactly 15 degrees does not count; the same holds for the other
		// three directions.
		return yAngle > ORIENTATION_THRESHOLD;
	}
	
	public boolean IsBottomOrientaion() {
		return yAngle < -ORIENTATION_THRESHOLD;
	}
	
	public boolean IsLeftOrientaion() {
		return xAngle < -ORIENTATION_THRESHOLD;
	}
	
	public boolean IsRightOrientaion() {
		return xAngle > ORIENTATION_THRESHOLD;
	}
	
	public int GetOrientationXInc() {
		// The cast truncates toward zero, so 0.9 degrees reads as 0 and -14.7 as -14.
		return (int)xInc;
	}
	
	public int GetOrientationYInc() {
		return (int)yInc;
	}
	
	public int GetOrientationXAngle() {
		return (int)xAngle;
	}
	
	public int GetOrientationYAngle() {
		return (int)yAngle;
	}
	
	// Reports a shake once, then clears it.
	public boolean IsShakeDevice() {
		boolean shaken = isShaken;
		isShaken = false;
		return shaken;
	}
	
	public boolean IsTopAcceleration() {
		return accY > ACCELERATION_THRESHOLD;
	}
	
	public boolean IsBottomAcceleration() {
		return accY < -ACCELERATION_THRESHOLD;
	}
	
	public boolean IsLeftAcceleration() {
		return accX < -ACCELERATION_THRESHOLD;
	}
	
	public boolean IsRightAcceleration() {
		return accX > ACCELERATION_THRESHOLD;
	}
}
