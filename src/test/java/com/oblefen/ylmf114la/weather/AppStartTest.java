/*
 * Checks that MainActivity survives setup, pause and resume, that the application object is a
 * BaseApplication and is the same one getInstance returns, and that the navigation's current root
 * fragment is WeatherFragment.
 */
package com.oblefen.ylmf114la.weather;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.oblefen.ylmf114la.weather.activity.MainActivity;
import com.oblefen.ylmf114la.weather.frament.WeatherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App start (resume and pause reach the analytics stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsNavigationWithWeatherRoot() {
		// pause and then resume run the lifecycle callbacks a second time after setup, so a
		// failure in them fails this test.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
		Fragment root = activity.getCurrentGlobalNavigationFragment().getCurrentFragment();
		assertTrue(root instanceof WeatherFragment);
	}
}
