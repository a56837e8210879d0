package com.rentevo.nexus2.sensor;

// Receives accelerometer readings (m/s², device axes) from NexusSensorManager.
public interface NexusAccelerometerListener {
	/**
	 * Called for each reading. NexusSensor ignores timestamp and uses only x, y and z.
	 */
	void onAccelerationChanged(long timestamp, float x, float y, float z);
}
