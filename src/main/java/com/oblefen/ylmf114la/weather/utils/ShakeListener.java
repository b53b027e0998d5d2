/*
 * Turns accelerometer readings into shake callbacks. start registers this object with the sensor
 * manager, each reading is compared with the previous one, and a large enough jump calls the
 * OnShakeListener. stop unregisters and forgets the last reading, so the next start begins fresh.
 */
package com.oblefen.ylmf114la.weather.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 功能:摇一摇监听，加速度在两次读数之间的变化超过阈值时回调
 *            
 */
public class ShakeListener implements SensorEventListener {
	/**
	 * Sum of the x, y and z changes, in m/s², between two readings that counts as a shake.
	 */
	private static final float SHAKE_THRESHOLD = 15f;

	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	/**
	 * False until the first reading after construction or stop, so that reading becomes the
	 * baseline instead of being compared with zeros.
	 */
	private boolean hasLast = false;
	private float lastX;
	private float lastY;
	private float lastZ;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device with no accelerometer gets no registration, so start does nothing and no shake
		// ever fires.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
		hasLast = false;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Sum of the absolute change on each axis. For example, (0,0,9.8) followed by (10,5,0)
		// gives 10+5+9.8=24.8, which is above 15, so it counts as a shake.
		float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
		boolean shaken = hasLast && delta > SHAKE_THRESHOLD;
		// The baseline is updated before the callback runs, so a listener that calls stop from
		// onShake leaves hasLast false rather than having it set back to true afterwards.
		hasLast = true;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Readings are still tracked while no listener is set, so a listener added later compares
		// against a current baseline.
		if (shaken && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
