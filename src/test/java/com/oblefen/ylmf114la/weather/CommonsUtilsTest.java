/*
 * Tests CommonsUtils: reading raw resources, mapping weather codes to names, starting voice search
 * only when a recognizer exists, formatting a timestamp, and converting dips to pixels.
 */
package com.oblefen.ylmf114la.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import com.oblefen.ylmf114la.weather.activity.HomeActivity;
import com.oblefen.ylmf114la.weather.utils.CommonsUtils;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * CommonsUtils helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonsUtilsTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readsGbkRawFilesAndMapsWeatherCodes() throws Exception {
		// The text is compared with Chinese content, so this passes only when the raw bytes are
		// decoded with the matching charset.
		String hot = CommonsUtils.readFileFromRaw(context, R.raw.hot_citys);
		assertTrue(hot.startsWith("[\n[1, \"北京\", \"B\", 0, 1, \"beijing\", \"101010100\"],\n"));
		assertTrue(hot.endsWith("]\n]\n"));
		String[] names = { "晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪", "小雨", "中雨", "大雨", "暴雨",
				"大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾", "冻雨", "沙尘暴", "小到中雨", "中到大雨",
				"大到暴雨", "暴雨到大暴雨", "大暴雨到特大暴雨", "小到中雪", "中到大雪", "大到暴雪", "浮尘", "扬沙", "强沙尘暴" };
		// Codes 0 to 31 map by position to the names above. Code 53 gives 霾, and 32, which is in
		// neither range, gives an empty string.
		for (int code = 0; code < names.length; code++) {
			assertEquals(names[code], CommonsUtils.getWeatherString(context, String.valueOf(code)));
		}
		assertEquals("霾", CommonsUtils.getWeatherString(context, "53"));
		assertEquals("", CommonsUtils.getWeatherString(context, "32"));
	}

	@Test
	public void voiceSearchNeedsARecognizer() {
		Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// With nothing able to handle the speech intent, a toast appears and no activity starts.
		CommonsUtils.showVoiceSearch(activity, 7);
		assertEquals(context.getString(R.string.not_support_voice_recognition), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Once a resolver is registered for the speech action, the intent is started for a result.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(speech, new ResolveInfo());
		CommonsUtils.showVoiceSearch(activity, 7);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.getAction());
		// The calling-package extra carries the app's own package name.
		assertEquals("com.oblefen.ylmf114la.weather", started.getStringExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void formatsDatesAndConvertsDips() {
		TimeZone zone = TimeZone.getDefault();
		// Pins the time zone to GMT+8 so that epoch 0 formats as 08:00, then restores the original
		// default for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		try {
			assertEquals("1970-01-01 08:00:00", CommonsUtils.formatDate(0));
		} finally {
			TimeZone.setDefault(zone);
		}
		// hdpi has a density of 1.5, so 10 dip gives 15. -10 dip gives -14, which fits adding 0.5
		// and then truncating toward zero: -15+0.5=-14.5, which becomes -14.
		assertEquals(15, CommonsUtils.dip2px(context, 10));
		assertEquals(-14, CommonsUtils.dip2px(context, -10));
	}
}
