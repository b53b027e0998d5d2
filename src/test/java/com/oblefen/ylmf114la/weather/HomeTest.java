/*
 * Drives HomeActivity and HomePageFragment against the local weather server that TestSupport
 * starts before each test and stops after it. Worker threads fill the screens, so every check on
 * fetched text goes through waitFor, which keeps idling the paused main looper until the text
 * appears. Activity-for-result flows are followed by hand: the started intent is read from the
 * shadow, the picker is built from that intent, and the result is fed back with receiveResult.
 */
package com.oblefen.ylmf114la.weather;

import static com.oblefen.ylmf114la.weather.TestSupport.waitFor;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.launch;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblefen.ylmf114la.weather.activity.HomeActivity;
import com.oblefen.ylmf114la.weather.activity.MainActivity;
import com.oblefen.ylmf114la.weather.frament.CityFragment;
import com.oblefen.ylmf114la.weather.frament.HomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The home screen's weather bar, voice search and HomePageFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh copy of the store. The server binds a fixed port, so the
		// stopServer in tearDown has to run before the next setUp can start it again.
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	@Test
	public void weatherBarShowsTheStoredCityAndChangesIt() throws Exception {
		// A MainActivity run first completes the first-run import and shows Beijing. It is then
		// finished at once, and only the state it leaves behind is used.
		launch("北京").finish();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> "北京".equals(text(home, R.id.cityTextView)));
		assertEquals("晴", text(home, R.id.weatherIcon));
		assertEquals("晴", text(home, R.id.weatherInfo));
		assertEquals("5℃~-3℃", text(home, R.id.currentTemperatureTextView));
		assertEquals("2026年12月16日 星期三", text(home, R.id.dateTextView));

		home.findViewById(R.id.cityTextView).performClick();
		IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(HomeActivity.REQUEST_CODE_CHANGE_CITY, request.requestCode);
		MainActivity picker = Robolectric.buildActivity(MainActivity.class, request.intent).setup().get();
		CityFragment cities = (CityFragment) picker.getCurrentGlobalNavigationFragment().getCurrentFragment();
		AdapterView<?> grid = (AdapterView<?>) cities.getView().findViewById(R.id.hotWordGridView);
		// Position 1 is the second hot city of the imported list, which the test expects to be 上海.
		// Clicking its name selects it and is expected to close the picker.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.cityName).performClick();
		assertTrue(picker.isFinishing());
		// The result comes back as RESULT_CANCELED with no data, yet the test expects the bar to
		// show 上海. The new city therefore has to reach the home screen through state the picker
		// kept, not through this result.
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> "上海".equals(text(home, R.id.cityTextView)));
	}

	@Test
	public void voiceSearchStartsTheRecognizerOrToasts() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.searchButton).performClick();
		IntentForResult speech = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
		assertEquals(HomeActivity.REQUEST_CODE_RECOGNITION_REQUEST, speech.requestCode);

		// With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
		// resolves an intent. The second click therefore models a device without a recognizer, and
		// the app is expected to show a toast instead of crashing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.searchButton).performClick();
		assertEquals("找不到语音设备", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homePageFragmentShowsItsWeatherBar() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow adds the fragment synchronously. No MainActivity has run in this test, so
		// Beijing is expected to appear from a fresh app state.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment()).commitNow();
		waitFor(() -> "北京".equals(((TextView) host.findViewById(R.id.cityTextView)).getText().toString()));
	}
}
