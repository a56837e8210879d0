package com.rentevo.nexus2.sensor;

// Receives orientation angles (degrees) from NexusSensorManager.
public interface NexusOrientationListener {
	/**
	 * Pitch and roll drive NexusSensor's tilt state; azimuth is ignored there.
	 */
	void onOrientationChanged(float azimuth, float pitch, float roll);
}
