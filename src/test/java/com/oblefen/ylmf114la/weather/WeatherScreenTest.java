/*
 * Checks MainActivity's forecast screen end to end against the local server. It covers the
 * first-run import of the city tables, the fetch and layout for the stored city, the failure toast
 * for an unknown id, an import that outlives its screen, and a refresh after the store changes.
 * Preferences start empty in each test, so putting isFirstRunning false is how a test skips the
 * import. launch and text are also used by the other test classes.
 */
package com.oblefen.ylmf114la.weather;

import static com.oblefen.ylmf114la.weather.TestSupport.editStore;
import static com.oblefen.ylmf114la.weather.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.oblefen.ylmf114la.weather.activity.MainActivity;
import com.oblefen.ylmf114la.weather.db.DBHelper;
import com.oblefen.ylmf114la.weather.frament.WeatherFragment;
import com.oblefen.ylmf114la.weather.frament.WeatherGlobalNavigationFragment;
import com.oblefen.ylmf114la.weather.utils.BackgroundProvider;
import com.oblefen.ylmf114la.weather.utils.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

/**
 * First-run import, weather for the current city, fetch failure, refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Launches MainActivity as the host does and waits until the city line shows text. */
	public static MainActivity launch(final String city) throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits on the city line only. Fields filled by other requests, such as the current
		// temperature or the lunar date, may still be empty when this returns.
		waitFor(() -> city.equals(text(activity, R.id.cityTextView)));
		return activity;
	}

	public static String text(Activity activity, int id) {
		// Fails with an exception if the id is not a TextView in the current layout. Inside
		// waitFor, that ends the wait at once instead of retrying.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstRunImportsCityListsThenFetches() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Taken straight after setup, the latest dialog is the import's progress dialog. It is
		// kept to check its final message and that it was dismissed.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> !prefs.getBoolean("isFirstRunning", true));
		assertEquals("100%", shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.isShowing());
		SQLiteDatabase db = new DBHelper(activity).getReadableDatabase();
		// The import is expected to leave 32 rows in citys and 8 in hotcitys.
		assertEquals(32, DatabaseUtils.queryNumEntries(db, "citys"));
		assertEquals(8, DatabaseUtils.queryNumEntries(db, "hotcitys"));
		waitFor(() -> "北京".equals(text(activity, R.id.cityTextView)));
	}

	@Test
	public void showsTheStoredCitysWeather() throws Exception {
		prefs.edit().putBoolean("isFirstRunning", false).commit();
		MainActivity activity = launch("北京");
		// The temperature and the lunar text come from the real-time and /nongli requests, which
		// can finish after the city line. They are therefore waited for separately.
		waitFor(() -> text(activity, R.id.currentTemperatureTextView).equals("2°")
				&& !text(activity, R.id.nongLiTextView).isEmpty());
		assertEquals("2026年12月16日 星期三", text(activity, R.id.gongLiTextview));
		assertEquals("空气质量：良", text(activity, R.id.airQualityTextView));
		assertEquals("PM2.5：75", text(activity, R.id.pm25TextView));
		assertEquals("晴", text(activity, R.id.currentWeatherStatusTextView));
		assertEquals("晴", text(activity, R.id.currentWeatherStatusDescription));
		String[] icons = { "多云", "阴", "小雨", "小雪", "霾" };
		String[] days = { "星期四", "星期五", "星期六", "星期日", "星期一" };
		int[] iconIds = { R.id.weatherStatus1, R.id.weatherStatus2, R.id.weatherStatus3, R.id.weatherStatus4, R.id.weatherStatus5 };
		int[] dayIds = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5 };
		int[] highIds = { R.id.temperature1, R.id.temperature2, R.id.temperature3, R.id.temperature4, R.id.temperature5 };
		for (int i = 0; i < 5; i++) {
			assertEquals(icons[i], text(activity, iconIds[i]));
			assertEquals(days[i], text(activity, dayIds[i]));
			// Day i+1's high is 4-i degrees: i=0 gives 4℃ and i=4 gives 0℃.
			assertEquals((4 - i) + "℃", text(activity, highIds[i]));
		}
		assertEquals("↑5℃", text(activity, R.id.todayHighestTemperatureTextView));
		assertEquals("↓-3℃", text(activity, R.id.todayLowestTemperatureTextView));
		assertEquals("北风3-4级", text(activity, R.id.windTextView));
		assertEquals("紫外线弱", text(activity, R.id.ultravioletTextView));
		String nongli = WeatherServer.lunarToday().getString("nongli");
		// The screen shows the lunar date only up to the first space, so 冬月廿七 乙巳年 becomes 冬月廿七.
		assertEquals(nongli.substring(0, nongli.indexOf(' ')), text(activity, R.id.nongLiTextView));
		// Sunny weather is expected to set the static status to QING and to store bg1_3 as the
		// chosen background.
		assertEquals(WeatherGlobalNavigationFragment.WeatherStatus.QING, WeatherGlobalNavigationFragment.weatherStatus);
		assertEquals(R.drawable.bg1_3, activity.getSharedPreferences("background", Context.MODE_PRIVATE)
				.getInt(BackgroundProvider.SP_KEY_BACKGROUND, 0));
	}

	@Test
	public void unknownCityToastsFailureAndGoesOn() throws Exception {
		// The store has no record for 101999999, so the forecast request gets a 404.
		prefs.edit().putBoolean("isFirstRunning", false).putString(MainActivity.SP_CORRENTCITY, "101999999").commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "获取天气信息失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertTrue(activity.getCurrentGlobalNavigationFragment().getCurrentFragment() instanceof WeatherFragment);
		activity.findViewById(R.id.sendMessageImageView).performClick();
		// With no weather loaded, sharing is expected to start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void importFinishesWhenTheScreenIsDestroyedMidway() throws Exception {
		List<Runnable> background = new ArrayList<>();
		// AsyncTask work is collected instead of run. This lets the activity be destroyed while
		// the import is still pending; the collected tasks then run on the test thread.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		for (Runnable task : background) {
			task.run();
		}
		// waitFor idles the looper, so any completion steps the import posted run before the table
		// is counted.
		waitFor(() -> !prefs.getBoolean("isFirstRunning", true));
		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		assertEquals(32, DatabaseUtils.queryNumEntries(db, "citys"));
	}

	@Test
	public void lunarTextWithoutASpaceIsKeptWhole() throws Exception {
		// Without a space the whole text is kept, whereas showsTheStoredCitysWeather expects a cut
		// at the first space.
		assertEquals("十月廿七", JsonParserUtil.parserNongLiJson("{\"nongli\": \"十月廿七\"}").getNongLi());
	}

	@Test
	public void refreshShowsTheServersNewValues() throws Exception {
		prefs.edit().putBoolean("isFirstRunning", false).commit();
		MainActivity activity = launch("北京");
		// The server rereads the store on each request, so these edits reach the next fetch. Each
		// from string must match the store's formatting exactly; otherwise nothing changes and the
		// wait times out.
		editStore("\"city\": \"北京\"", "\"city\": \"北京市\"");
		editStore("\"temp\": \"2\"", "\"temp\": \"-1\"");
		activity.findViewById(R.id.refresh_weather_info).performClick();
		waitFor(() -> "北京市".equals(text(activity, R.id.cityTextView))
				&& "-1°".equals(text(activity, R.id.currentTemperatureTextView)));
	}
}
