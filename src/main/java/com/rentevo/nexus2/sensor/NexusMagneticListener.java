package com.rentevo.nexus2.sensor;

// Receives raw magnetic field values (μT, device axes) from NexusSensorManager.
public interface NexusMagneticListener {
	/**
	 * NexusSensor's implementation ignores all three values.
	 */
	void onMagneticChanged(float x, float y, float z);
}
