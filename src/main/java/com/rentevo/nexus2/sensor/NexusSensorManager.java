/*
 * Keeps all sensor state in static fields and uses Android's SensorManager to serve four kinds of
 * sensor: orientation, magnetic field, accelerometer and gyroscope, identified by byte ids 0 to 3.
 * InitializeNexusSensor must run first: it gets the SensorManager from the context and records
 * which of the requested sensors the device actually has. Each Start method registers one shared
 * SensorEventListener for its sensor, but only when that sensor's flag is set, and stores the
 * caller's callback. Each Stop method clears the running flag and unregisters that one sensor. The
 * shared listener sends each event, by sensor type, to the matching stored callback.
 */
package com.rentevo.nexus2.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class NexusSensorManager {
	//sensor type_id
	private static final byte NEXUS_SENSOR_ORI = 0;
	private static final byte NEXUS_SENSOR_MAG = 1;
	private static final byte NEXUS_SENSOR_ACC = 2;
	private static final byte NEXUS_SENSOR_GYR = 3;
	/**
	 * This is the length of the state arrays, not a sensor id, so valid ids run from 0 to 3.
	 */
	private static final byte NEXUS_SENSOR_SUPPORT = 4;
	
	/* Sensor Array 
	 * --- Type -----|----------- Array --------------|-------------- API  ----------------|
	 * |[Requested]  | isXXXSensor                     | InitializeNexusSensor             |
	 * |[Supported]  | isSupported                     | IsSupportedSensor                 |
	 * |[Running]    | isRunning                       | IsNexusSensorListening            |
	*/
	
	private static boolean isOriSensor;
	/**
	 * These flags are true only when a sensor was both requested and found on the device. They are
	 * set only by InitializeNexusSensor, and both the Start methods and the event dispatch check
	 * them.
	 */
	private static boolean isMagSensor;
	private static boolean isAccSensor;
	private static boolean isGyrSensor;
	
	/**
	 * Each entry is indexed by sensor id and holds the result of registerListener; it reads false
	 * before a sensor is started and after it is stopped.
	 */
	private static boolean[] isRunning = new boolean[NEXUS_SENSOR_SUPPORT];
	/**
	 * Entries are filled only when IsSupportedSensor is called for that id, so ids that were never
	 * queried stay false.
	 */
	private static boolean[] isSupported =  new boolean[NEXUS_SENSOR_SUPPORT];
	
	private static NexusAccelerometerListener accListener;
	private static NexusOrientationListener oriListener;
	private static NexusGyroscopeListener gyrListener;
	private static NexusMagneticListener magListener;
	
	/**
	 * Start methods, IsSupportedSensor and getCurrentSensorList use this without a null check, so
	 * InitializeNexusSensor must be called before any of them.
	 */
	private static SensorManager sensorManager = null;
	
	private static Sensor accSensor;
	private static Sensor oriSensor;
	private static Sensor magSensor;
	private static Sensor gyrSensor;
	
	/**
	 * Every registration uses this one rate.
	 */
	private static final int sensorDelay = SensorManager.SENSOR_DELAY_GAME;
	
	private static Context appContext;
	
	/*
	* Initializing the States of requested sensors
	*/
	public static void InitializeNexusSensor(Context c, boolean ori, boolean mag, boolean acc, boolean gyr){
		try {
			appContext = c;
			sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		
		// Collect the current sensors in this device
		getCurrentSensorList();
		
		// The && short-circuits. For example, with ori false, IsSupportedSensor is not called and
		// isSupported[0] is not refreshed; with ori true on a device that has no orientation
		// sensor, isOriSensor becomes false and StartOrientationListener only logs a warning.
		isOriSensor = ori && IsSupportedSensor(NEXUS_SENSOR_ORI);
		isMagSensor = mag && IsSupportedSensor(NEXUS_SENSOR_MAG);
		isAccSensor = acc && IsSupportedSensor(NEXUS_SENSOR_ACC);
		isGyrSensor = gyr && IsSupportedSensor(NEXUS_SENSOR_GYR);

		System.out.println("[NexusSensor][DEBUG] InitNexusSensor\n\n" +
		                   			 "isOriSensor : "+isOriSensor+"\n" +
		                   			 "isMagSensor : "+isMagSensor+"\n" +
		                   			 "isAccSensor : "+isAccSensor+"\n" +
		                   			 "isGyrSensor : "+isGyrSensor);
	}
	
	/*
	* Gets the states of requested sensor that is listening or not
	*/
	public static boolean IsNexusSensorListening(byte sensorType){
		// sensorType indexes a four-entry array, so it must be between 0 and 3.
		return isRunning[sensorType];
	}
	
	public static List<Sensor> getCurrentSensorList(){
		// TYPE_ALL returns every sensor on the device; the loop adds one line of text for each
		// sensor.
		List<Sensor> arrSensor = sensorManager.getSensorList(Sensor.TYPE_ALL);
		String printList = "[NexusSensor][DEBUG] Current Hardware Sensor List!!\n\n"+
		                   "Size : "+ arrSensor.size() +"\n";
		
		for(Sensor sensor : arrSensor){
			printList = printList + "Name : "+sensor.getName()+", Type : "+sensor.getType()+", Vendor : "+sensor.getVendor()
                                  + ", Version : "+sensor.getVersion()+", Power : "+sensor.getPower()+", Resolution : "+sensor.getResolution()
                                  + ", Range : "+sensor.getMaximumRange()+"\n";
		}
		
		return arrSensor;
	}
	
	/*
	* Returns whether the requested sensor is supported on this device or not
	*/
	public static boolean IsSupportedSensor(byte sensorType){
		// sensorType is defined at NexusSensorManager
		int type;
		// Maps the internal id to the Android type constant; any unknown id is treated as
		// orientation when querying.
		switch(sensorType){
		case NEXUS_SENSOR_ORI:
			type = Sensor.TYPE_ORIENTATION;
			break;
		case NEXUS_SENSOR_MAG:
			type = Sensor.TYPE_MAGNETIC_FIELD;
			break;
		case NEXUS_SENSOR_ACC:
			type = Sensor.TYPE_ACCELEROMETER;
			break;
		case NEXUS_SENSOR_GYR:
			type = Sensor.TYPE_GYROSCOPE;
			break;
		default:
			type = Sensor.TYPE_ORIENTATION;
			break;
		}
		
		List<Sensor> sensor = sensorManager.getSensorList(type);
		// A type counts as supported when the device has at least one sensor of that type.
		isSupported[sensorType] = sensor.size() > 0 ? true:false;
		
		return isSupported[sensorType];
	}
	
	public static void StartOrientationListener(NexusOrientationListener orientationListener)
	{
		// Checks the flag recorded at initialization rather than querying the device again.
		if( isOriSensor ) // check before registerListener
		{			
			oriSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			// registerListener reports whether registration succeeded, and that result becomes the
			// running state.
			isRunning[NEXUS_SENSOR_ORI] = sensorManager.registerListener(mySensorListener, oriSensor, sensorDelay);
			oriListener = orientationListener;
			System.out.println("[NexusSensor][Warning] StartOrientationListener!!!!!");
		}
		else{
			System.out.println("[NexusSensor][Warning] It's not supported orientation sensor!!");
		}
	}
	
	public static void StartMagneticListener(NexusMagneticListener magneticListener)
	{
		if( isMagSensor ) // check before registerListener
		{			
			magSensor = sensorManager.getDefaultSensor( Sensor.TYPE_MAGNETIC_FIELD );
			isRunning[NEXUS_SENSOR_MAG] = sensorManager.registerListener(mySensorListener, magSensor, sensorDelay);
			magListener = magneticListener;
			
	        System.out.println("*** [NexusSensor] *** : StartMagneticListener!!");
		}
		else{
			System.out.println("[NexusSensor][Warning] It's not supported magnetic sensor!!");
		}
	}

	public static void StartAccelerometerListener(NexusAccelerometerListener accelerometerListener)
	{
		if( isAccSensor ) // check before registerListener
		{
			accSensor = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
			isRunning[NEXUS_SENSOR_ACC] =  sensorManager.registerListener( mySensorListener, accSensor, sensorDelay );
			accListener = accelerometerListener;
	        
	        System.out.println("*** [NexusSensor] *** : StartAccelerometerListener : "+isRunning[NEXUS_SENSOR_ACC]);
		}
		else{
			System.out.println("[NexusSensor][Warning] It's not supported accelerometer sensor!!");
		}
	}
		
	public static void StartGyroscopeListener(NexusGyroscopeListener gyroscopeListener )
	{
		if( isGyrSensor ) // check before registerListener
		{
			gyrSensor = sensorManager.getDefaultSensor( Sensor.TYPE_GYROSCOPE );
			isRunning[NEXUS_SENSOR_GYR] = sensorManager.registerListener( mySensorListener, gyrSensor, sensorDelay );
			gyrListener = gyroscopeListener;
		}
		else{
			System.out.println("[NexusSensor][Warning] It's not supported gyroscope sensor!!");
		}
	}

	public static void StopOrientationListener()
	{
		// The flag is cleared first, so it reads false even if unregistering is skipped or throws.
		isRunning[NEXUS_SENSOR_ORI] = false;
		
		try
		{
			// mySensorListener is assigned by the static initializer when the class loads, so it
			// is already set when this runs.
			if( sensorManager != null && mySensorListener != null )
			{
				// Unregisters only this sensor, so the other sensors registered on the shared
				// listener keep delivering events.
				sensorManager.unregisterListener(mySensorListener, oriSensor);
			}
		}
		catch(Exception e )
		{
			e.printStackTrace();
		}
	}
		
	public static void StopMagneticListener()
	{
		isRunning[NEXUS_SENSOR_MAG] = false;
		
		try
		{
			if( sensorManager != null && mySensorListener != null )
			{
				sensorManager.unregisterListener(mySensorListener, magSensor);
			}
		}
		catch(Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public static void StopAccelerometerListener()
	{
		isRunning[NEXUS_SENSOR_ACC] = false;
		
		try
	    {
	      if (sensorManager != null && mySensorListener != null) {
	        sensorManager.unregisterListener(mySensorListener, accSensor);
	      }
	    }
	    catch( Exception e )
	    {
	    	e.printStackTrace();
	    }
	}

	public static void StopGyroscopeListener()
	{
		isRunning[NEXUS_SENSOR_GYR] = false;
		
		try
	    {
	      if (sensorManager != null && mySensorListener != null) {
	        sensorManager.unregisterListener(mySensorListener, gyrSensor);
	      }
	    }
	    catch( Exception e )
	    {
	    	e.printStackTrace();
	    }
	}

	
	//single listener shared by all sensors
	private static SensorEventListener mySensorListener = new SensorEventListener()
	{
	    // These fields keep the last values received. Azimuth, pitch and roll are shared by the
	    // magnetic and orientation cases, so whichever event arrived last overwrites them.
	    private float accelerometerX = 0.0f;
	    private float accelerometerY = 0.0f;
	    private float accelerometerZ = 0.0f;
	    
	    private float currentAzimuth;
	    private float currentPitch;
	    private float currentRoll;
	    
	    private long now;
	    
		public void onSensorChanged(SensorEvent event)
		{
	    	float[] vals = event.values;
	    	// The event time is passed on only to the accelerometer callback.
	    	now = event.timestamp;
	    	
	    	int sensorType = event.sensor.getType();
	    	
	    	// Dispatch uses the Android type of the sensor that sent the event; any type not
	    	// listed here is ignored.
	    	switch( sensorType )
	    	{
		    case Sensor.TYPE_ACCELEROMETER:
		    	System.out.println("+++[Sensor Listener]+++ SensorType: TYPE_ACCELEROMETER");
		    	// The flag is checked again here, so after a re-initialization with acc false,
		    	// accelerometer events that still arrive are dropped.
		    	if( isAccSensor)
		    	{
		    		accelerometerX = vals[0];
			    	accelerometerY = vals[1];
			    	accelerometerZ = vals[2];
			    	
			    	System.out.println("------- [ACCELEROMETER] x : "+accelerometerX+", y :"+accelerometerY+",z :"+accelerometerZ);
			    	accListener.onAccelerationChanged( now, accelerometerX, accelerometerY, accelerometerZ );
		    	}
		    	break;
		    case Sensor.TYPE_MAGNETIC_FIELD:
		    	System.out.println("+++[Sensor Listener]+++ SensorType: TYPE_MAGNETIC_FIELD");
		    	//android.hardware.TYPE_MAGNETIC_FIELD => mag[x,y,z] => currentAzimuth[x,y,z]
		    	//유사 TYP_ORIENTATION
		    	
		    	if( isMagSensor )
		    	{
		    		// The magnetic x, y and z components go into the azimuth, pitch and roll
		    		// fields and are passed to onMagneticChanged in that order.
		    		currentAzimuth = vals[0];
		    		currentPitch = vals[1];
		    		currentRoll = vals[2];
		    		
		    		magListener.onMagneticChanged( currentAzimuth, currentPitch, currentRoll );
		    	}
		      
		      break;
		    case Sensor.TYPE_ORIENTATION:
		    	if( isOriSensor )
		    	{
		    		currentAzimuth = vals[0];
		    		currentPitch = vals[1];
		    		currentRoll = vals[2];
		    		
		    		oriListener.onOrientationChanged( currentAzimuth, currentPitch, currentRoll );
		    	}
		    	break;
		    case Sensor.TYPE_GYROSCOPE:
		    	System.out.println("+++[Sensor Listener]+++ SensorType: TYPE_GYROSCOPE");
		    	if( isGyrSensor )
		    	{
		    		// TODO : get gyro values
		    	}
		    	break;
	    	}
	    }
	    
	    // Accuracy changes are ignored for all sensors.
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	 };

}
