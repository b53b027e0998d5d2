/*
 * Static wrappers over android.util.Log, one per level plus two that take a Throwable for errors
 * and warnings. Every wrapper first checks one shared enabled switch and returns without logging
 * when it is off.
 */
package cn.vm.advert;

import android.util.Log;

public final class Logger {
	/**
	 * Starts true, so logging stays on until setEnabled(false) is called; the field is static, so
	 * one switch serves every caller.
	 */
	private static boolean enabled = true;

	/**
	 * 调试信息
	 */
	private static void debug(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	/**
	 * 记录异常信息
	 */
	private static void logException(String tag, String msg, Throwable tr) {
		if (enabled)
			Log.e(tag, msg, tr);
	}

	/**
	 * 错误信息
	 */
	private static void error(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	/**
	 * 警告异常信息
	 */
	private static void warnWithThrowable(String tag, String msg, Throwable tr) {
		if (enabled)
			Log.w(tag, msg, tr);
	}

	/**
	 * 一般信息
	 */
	private static void info(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	/**
	 * 冗余信息
	 */
	private static void verbose(String tag, String msg) {
		if (enabled)
			Log.v(tag, msg);
	}

	/**
	 * 警告信息
	 */
	private static void warning(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}

	private static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}
}
