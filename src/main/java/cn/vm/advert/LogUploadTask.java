package cn.vm.advert;

import android.os.AsyncTask;

/**
 * Sends the crash log that CrashReporter saved; an empty log sends nothing.
 */
final class LogUploadTask extends AsyncTask<Void, Void, Boolean> {
	private CrashReporter reporter;

	LogUploadTask(CrashReporter reporter) {
		this.reporter = reporter;
	}

	protected final Boolean doInBackground(Void[] params) {
		String log = reporter.loadErrorLog();
		if (StringUtils.isEmpty(log)) {
			return false;
		}
		AppConnect.httpHelper.sendRequest(AdUrls.getSuberrorUrl(), log);
		return true;
	}
}
