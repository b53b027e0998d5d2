/*
 * Background thread that loops forever. Every 30 seconds it finds running processes whose names
 * appear in the installed list from SDKUtils. If one of these matches an entry in
 * AppMonitor.watchedApps, a static map shared with AppMonitor, it reports that app through
 * AppConnect and removes it from the map.
 */
package cn.vm.advert;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

final class ProcessWatcher extends Thread {

	private AppMonitor owner;

	ProcessWatcher(AppMonitor owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		while (true) {
			final Context context = this.owner.context;
			// The installed list is reloaded on each pass. The check below is a substring test on
			// this one string, not an exact name match.
			final String installed = (new SDKUtils(context)).getInstalled();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			String running = "";
			Iterator<RunningAppProcessInfo> processIterator = processes.iterator();

			// Collect the running processes that belong to installed apps
			while (processIterator.hasNext()) {
				RunningAppProcessInfo info = processIterator.next();
				if (installed.contains(info.processName)) {
					running += info.processName + ";";
				}
			}

			Iterator<String> appIterator = AppMonitor.watchedApps.keySet().iterator();

			// Report at most one watched app per pass and stop watching it
			while (appIterator.hasNext()) {
				String appName = appIterator.next();
				// The match is a case-insensitive substring test against the semicolon-joined list
				// of running process names.
				if (running.toLowerCase().contains(appName.toLowerCase())) {
					AppConnect.getInstance(this.owner.context).notifyAppRunning(appName,
							0);
					AppMonitor.watchedApps.remove(appName);
					// Stopping after the removal means the map is not iterated after being changed
					// directly, which would risk ConcurrentModificationException.
					break;
				}
			}

			try {
				sleep(30000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
