/*
 * Shared fixture: startServer and stopServer bracket every test and hold one server and one store
 * file in static fields, so tests within one JVM must not overlap. editStore changes the store
 * behind a running server. current and waitFor drive the paused main looper so that results posted
 * by worker threads and pending fragment transactions actually run.
 */
package com.oblefen.ylmf114la.weather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.oblefen.ylmf114la.weather.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import weatherserver.WeatherServer;

/**
 * Test helpers: the weather server replacement on a copy of src/test/resources/weather-store.json,
 * and waiting for the app's worker threads while the main looper stays paused.
 */
public final class TestSupport {
	public static File store;
	private static WeatherServer server;

	public static void startServer() throws IOException {
		// createTempFile already creates the file, so the copy needs REPLACE_EXISTING; otherwise
		// it fails with FileAlreadyExistsException.
		store = File.createTempFile("weather-store", ".json");
		Files.copy(TestSupport.class.getResourceAsStream("/weather-store.json"), store.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		server = new WeatherServer(store).start();
	}

	public static void stopServer() {
		server.stop();
		store.delete();
	}

	/**
	 * Replaces text in the server's store file; the next request sees it.
	 */
	public static void editStore(String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(store.toPath()), "UTF-8");
		// Every occurrence is replaced. If from is absent, the store stays as it was and no error
		// is raised.
		Files.write(store.toPath(), text.replace(from, to).getBytes("UTF-8"));
	}

	/**
	 * The screen on top of MainActivity's navigation history, once pending transactions have run.
	 */
	public static Fragment current(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getCurrentGlobalNavigationFragment().getCurrentFragment();
	}

	/**
	 * Runs the main looper until the condition holds, for at most ten seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 1000 rounds with a 10 ms sleep give about ten seconds. The sleep lets worker threads
		// progress between idles, and an exception thrown by the condition ends the wait at once.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
