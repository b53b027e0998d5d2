/*
 * Thread that shows a long toast joining the localized "exception" text with the throwable's
 * message.
 */
package cn.vm.advert;

import android.os.Looper;
import android.widget.Toast;

final class ErrorToastThread extends Thread {

	private final Throwable throwable;
	private CrashReporter owner;

	ErrorToastThread(CrashReporter crashReporter, Throwable ex) {
		throwable = ex;
	}

	@Override
	public final void run() {
		// Toast needs a looper on this new thread, and loop() keeps the thread running so the
		// toast can show.
		Looper.prepare();
		Toast.makeText(
				CrashReporter.appContext,
				AppConnect.getStrings(CrashReporter.appContext).get("exception") + throwable.getLocalizedMessage(),
				Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
