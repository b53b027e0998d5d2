/*
 * Feeds accelerometer readings through Robolectric's sensor manager and reads back which drawable
 * resource was set as background on the navigation fragment's view. The background group lives in
 * static state, so the whole sequence runs inside one test: fetch failure, first shake, switch to
 * a sunny city, then more shakes.
 */
package com.oblefen.ylmf114la.weather;

import static com.oblefen.ylmf114la.weather.TestSupport.waitFor;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.oblefen.ylmf114la.weather.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Shake for another background. The background's group is static state, so this class runs in
 * a JVM of its own (surefire forks one per class).
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	private ShadowSensorManager sensors;
	private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		sensors = shadowOf(manager);
		// Registered before any activity is built, so the app's sensor lookup finds it when it
		// subscribes.
		sensors.addSensor(accelerometer);
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	private void accelerate(float x, float y, float z) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}

	private int background() {
		BitmapDrawable drawable = (BitmapDrawable) activity.getCurrentGlobalNavigationFragment().getView().getBackground();
		// getCreatedFromResId gives the drawable resource the bitmap was decoded from. The cast
		// fails with an exception if the background is not a bitmap.
		return shadowOf(drawable.getBitmap()).getCreatedFromResId();
	}

	@Test
	public void shakeMovesToTheNextBackgroundOfTheGroup() throws Exception {
		// Skipping the import and storing an id that the store lacks makes the fetch fail. The
		// screen therefore keeps its starting background until the shake.
		RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstRunning", false).putString(MainActivity.SP_CORRENTCITY, "101999999").commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "获取天气信息失败".equals(ShadowToast.getTextOfLatestToast()));
		accelerate(0, 0, 9.8f);
		accelerate(20, 20, 9.8f);
		// The test expects the jump from (0,0) to (20,20) on x and y to count as a shake, moving
		// one step within group 4 to bg4_2.
		assertEquals(R.drawable.bg4_2, background());

		activity.getSharedPreferences("share", Context.MODE_PRIVATE).edit()
				.putString(MainActivity.SP_CORRENTCITY, "101010100").commit();
		activity.findViewById(R.id.refresh_weather_info).performClick();
		waitFor(() -> "北京".equals(text(activity, R.id.cityTextView)));
		assertEquals(R.drawable.bg1_3, background());
		// Going from (20,20) to (19,20), a change of 1 on x alone, is expected to stay below a
		// shake, so the background does not move.
		accelerate(19, 20, 9.8f);
		assertEquals(R.drawable.bg1_3, background());
		accelerate(0, 0, 9.8f);
		// The step after bg1_3 is expected to be bg1_1, so the group wraps around.
		assertEquals(R.drawable.bg1_1, background());
	}
}
