package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in (stubs/) for the analytics service, which is not served here: the session calls
 * reach it and nothing is recorded or sent.
 */
public class MobclickAgent {

	/**
	 * Does nothing in this stub, unlike Umeng's agent, which records the session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
