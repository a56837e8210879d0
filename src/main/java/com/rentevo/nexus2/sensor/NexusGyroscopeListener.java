package com.rentevo.nexus2.sensor;

// Marker for gyroscope listeners; NexusSensorManager stores one but forwards no gyroscope events.
public interface NexusGyroscopeListener {
}
