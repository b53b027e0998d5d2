package cn.vm.advert;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for the ad service's monitor of installed ad apps, which ProcessWatcher polls.
 */
class AppMonitor {
	static Map<String, Object> watchedApps = new HashMap<String, Object>();
	Context context;
}
