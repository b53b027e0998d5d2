/*
 * Robolectric tests for the ad SDK pieces: the ad container on MainActivity, Base64Codec encoding
 * and its refusal to decode, the AdUrls endpoint strings, and CrashReporter's handler registration
 * with log upload. The crash test replaces AppConnect.httpHelper with a recording fake. It
 * restores both that helper and the default uncaught exception handler in finally, because both
 * are process-wide and would otherwise leak into later tests.
 */
package cn.vm.advert;

import static com.oblefen.ylmf114la.weather.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.LinearLayout;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad area, the Base64 codec, the ad endpoint table and the crash reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Test
	public void weatherScreenLaysOutTheEmptyAdArea() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.AdLinearLayout);
		assertEquals(1, container.getChildCount());
		int width = context.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, container.getChildAt(0).getLayoutParams().width);
		// The single child is as wide as the screen and half as tall, so a 480-pixel-wide screen
		// gives a height of 240.
		assertEquals(width / 2, container.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void encodesUrlSafeWithLineBreaksAndRefusesToDecode() {
		// Even with flags 0 the output uses '-' and '_' where the standard alphabet has '+' and
		// '/', and it ends with a newline.
		assertEquals("-_8=\n", Base64Codec.encodeToString(new byte[] { (byte) 0xfb, (byte) 0xff }, 0));
		// 58 bytes make 19 full groups of 4 characters plus one padded group, 80 characters in
		// total. Wrapping at 76 leaves "_w==" alone on the second line.
		byte[] input = new byte[58];
		Arrays.fill(input, (byte) 0xff);
		String encoded = Base64Codec.encodeToString(input, 0);
		String[] lines = encoded.split("\n");
		assertEquals(2, lines.length);
		assertEquals(76, lines[0].length());
		assertEquals("_w==", lines[1]);
		assertEquals('\n', encoded.charAt(encoded.length() - 1));
		// Decoding is expected to throw with this exact message, even for well-formed input.
		try {
			Base64Codec.decodeString("QQ==", 0);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("bad base-64", e.getMessage());
		}
	}

	@Test
	public void endpointsJoinBaseAndPathAsStored() {
		// Each URL is a stored base followed directly by a stored path with no decoding, so the
		// test compares the literal joined strings.
		assertEquals("aHR0cDovL21vYmlsZS53ZWltZW5nLm5ldC8=c2VydmVyL2FkPw==", AdUrls.getAdUrl());
		assertEquals("aHR0cDovL21vYmlsZS53ZWltZW5nLm5ldC8=c2VydmVyL3N1YmVycm9y", AdUrls.getSuberrorUrl());
		// Two getters must return the same endpoint.
		assertEquals(AdUrls.getOfferListUrl(), AdUrls.getOffersUrl());
		// These two return bare relative paths ending in '?', with no base in front.
		assertEquals("account/ownslist?", AdUrls.getOwnsListUrl());
		assertEquals("receiver/load?", AdUrls.getLoadUrl());
	}

	@Test
	public void registeringHandlesCrashesAndSendsTheSavedLog() throws Exception {
		SDKUtils utils = new SDKUtils(context);
		String file = "errorLog_" + context.getPackageName() + ".txt";
		// Writes "old", overwrites it with append false, then appends. The expected log "first
		// crash second crash" shows that false replaces the file and true adds to it.
		utils.saveDataToLocal("old", file, "/Android/data1/cache", false);
		utils.saveDataToLocal("first crash", file, "/Android/data1/cache", false);
		utils.saveDataToLocal(" second crash", file, "/Android/data1/cache", true);
		final List<String> sent = new ArrayList<String>();
		// Records the URL and body instead of sending them, and replies with an empty string.
		AppConnect.httpHelper = new HttpHelper() {
			String sendRequest(String url, String params) {
				sent.add(url + " " + params);
				return "";
			}
		};
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		try {
			// Passing a callback enables upload, so registerHandler is expected to start sending
			// the saved log.
			CrashReporter reporter = CrashReporter.getInstance(context, new ReportCallback() {
			}, "weather");
			reporter.registerHandler();
			assertSame(reporter, Thread.getDefaultUncaughtExceptionHandler());
			assertEquals("first crash second crash", reporter.loadErrorLog());
			// The upload runs on an AsyncTask, so the test polls until the fake has recorded a
			// call.
			waitFor(() -> !sent.isEmpty());
			// The body is the log text alone, posted to the suberror URL.
			assertEquals(AdUrls.getSuberrorUrl() + " first crash second crash", sent.get(0));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
			AppConnect.httpHelper = new HttpHelper();
		}
	}
}
