/*
 * Exercises MainActivity's forecast screen once launch has waited for Beijing: the life-index
 * page, the SMS share, and the navigation history in WeatherGlobalNavigationFragment. Navigation
 * changes are fragment transactions posted to the paused main looper. Each check of the top screen
 * therefore goes through current, which idles the looper first, and each push waits for the one
 * before it to land.
 */
package com.oblefen.ylmf114la.weather;

import static com.oblefen.ylmf114la.weather.TestSupport.current;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.launch;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.oblefen.ylmf114la.weather.activity.MainActivity;
import com.oblefen.ylmf114la.weather.frament.CityFragment;
import com.oblefen.ylmf114la.weather.frament.LifeInfoFragment;
import com.oblefen.ylmf114la.weather.frament.WeatherFragment;
import com.oblefen.ylmf114la.weather.frament.WeatherGlobalNavigationFragment;

import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Life indices, sharing by SMS, the back key and the navigation history it pops.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenActionsTest {
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// The first-run flag is not cleared here, so every test runs the city import before the
		// forecast fetch that makes Beijing appear.
		activity = launch("北京");
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	@Test
	public void lifeIndicesShowTheForecastsLines() {
		activity.findViewById(R.id.look_life_index).performClick();
		assertTrue(current(activity) instanceof LifeInfoFragment);
		int[] ids = { R.id.indexTextView, R.id.indexDTextView, R.id.indexXicheTextView, R.id.indexXicheDTextView,
				R.id.catchAColdIndexTextView, R.id.catchAColdIndexDTextView, R.id.lifeUltravioletTextView,
				R.id.lifeUltravioletDTextView, R.id.lifePm25TextView, R.id.lifePm25DTextView, R.id.tripTextView,
				R.id.tripDTextView };
		// lines[i] is the expected text of ids[i], with titles and descriptions alternating. For
		// example, ids[0] shows 穿衣指数:冷 and ids[1] shows 建议着棉衣.
		String[] lines = { "穿衣指数:冷", "建议着棉衣", "洗车指数:适宜", "无雨，适宜洗车", "感冒指数:易发", "注意保暖",
				"紫外线指数:弱", "涂防晒霜", "PM2.5:75", "适宜外出", "户外出游:一般", "注意防寒" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(lines[i], text(activity, ids[i]));
		}
		activity.findViewById(R.id.back).performClick();
		assertTrue(current(activity) instanceof WeatherFragment);
	}

	@Test
	public void shareSendsTheForecastBySms() {
		activity.findViewById(R.id.sendMessageImageView).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:", intent.getDataString());
		// The body joins the city, today's range, wind and UV, then tomorrow's range. These are
		// the same record values that WeatherScreenTest checks on the screen, such as 5℃ high, -3℃
		// low and a 4℃ high for the next day.
		assertEquals("北京今天5℃~-3℃，北风3-4级，紫外线弱；明天4℃~-4℃。", intent.getStringExtra("sms_body"));
	}

	@Test
	public void backPopsHistoryThenFinishesAtTheRoot() {
		activity.findViewById(R.id.look_life_index).performClick();
		// Lets the LifeInfoFragment push run, so that the back key below pops it instead of
		// arriving before it.
		current(activity);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(current(activity) instanceof WeatherFragment);
		assertFalse(activity.isFinishing());
		// At the root there is nothing left to pop, so the second back key finishes the activity.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void historyKeepsOneTagPerEntryAndANewRootClearsIt() {
		WeatherGlobalNavigationFragment navigation = activity.getCurrentGlobalNavigationFragment();
		activity.findViewById(R.id.look_life_index).performClick();
		current(activity);
		navigation.push(new CityFragment(), true);
		current(activity);
		navigation.push(new LifeInfoFragment(), false);
		// Only distinct values are counted, so this fails if two of the pushes so far share a
		// history tag.
		assertEquals(3, new HashSet<>(navigation.getHistory()).size());
		current(activity);
		navigation.pop();
		assertTrue(current(activity) instanceof CityFragment);

		// setRootFragment is expected to cut the history down to the single new root, and that
		// root becomes the top screen.
		navigation.setRootFragment(new WeatherFragment());
		assertEquals(1, navigation.getHistory().size());
		assertTrue(current(activity) instanceof WeatherFragment);
	}
}
