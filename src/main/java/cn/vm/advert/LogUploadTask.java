/*
 * Background task that reads the saved crash log from its CrashReporter and posts it to the
 * suberror endpoint through the shared AppConnect.httpHelper. It returns whether a post was made.
 */
package cn.vm.advert;

import android.os.AsyncTask;

/**
 * Sends the crash log that CrashReporter saved; an empty log sends nothing. CrashReporter holds it
 * as a raw AsyncTask and runs execute() with no arguments, so its parameters are Objects.
 */
final class LogUploadTask extends AsyncTask<Object, Void, Boolean> {
	private CrashReporter reporter;

	LogUploadTask(CrashReporter reporter) {
		this.reporter = reporter;
	}

	protected final Boolean doInBackground(Object... params) {
		String log = reporter.loadErrorLog();
		if (StringUtils.isEmpty(log)) {
			return false;
		}
		// The reply is ignored, so true means a request was attempted, not that it succeeded.
		AppConnect.httpHelper.sendRequest(AdUrls.getSuberrorUrl(), log);
		return true;
	}
}
