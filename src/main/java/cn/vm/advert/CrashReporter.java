package cn.vm.advert;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * handler the exception,so when an exception happen,this will record the exception message.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	String tag = "";
	private static CrashReporter instance = null;
	static Context appContext;
	private String stackTrace = "";
	static ReportCallback reportCallback = null;
	String logFileName = "";

	private AsyncTask uploadTask;

	private CrashReporter(Context context, ReportCallback reportCb, String tag) {
		appContext = context;
		CrashReporter.reportCallback = reportCb;
		this.tag = tag;
		logFileName = "errorLog_" + appContext.getPackageName() + ".txt";
	}

	/**
	 * Only the first call's context, callback and tag are used; later calls return the existing
	 * instance unchanged.
	 */
	public static CrashReporter getInstance(Context context, ReportCallback reportCb, String tag) {

		if (instance == null) {
			instance = new CrashReporter(context, reportCb, tag);
		}
		return instance;
	}

	// when an exception happen,handler it.
	private boolean handleException(Throwable ex) {
		// A null throwable still counts as handled, so uncaughtException goes on to terminate the
		// process.
		if (ex == null) {
			return true;
		}

		// show toast message when catch the exception.
		ErrorToastThread toastThread = new ErrorToastThread(this, ex);
		// The toast gets its own thread with its own Looper because the crashing thread may have
		// none.
		toastThread.start();

		// save the log information
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// add call stack.
		Throwable throwable = ex.getCause();
		while (throwable != null) {
			throwable.printStackTrace(printWriter);
			throwable = throwable.getCause();
		}
		stackTrace = writer.toString();
		Log.v("Exception", stackTrace);
		printWriter.close();
		try {
			// save the log to the local storage
			if (stackTrace.length() > 5000) {
				stackTrace = stackTrace.substring(0, 5000);
			}
			stackTrace += "[" + time + "]";
			// Any failure while saving is swallowed so the upload and process termination still
			// happen.
			new SDKUtils(appContext).saveDataToLocal(stackTrace, logFileName, "/Android/data1/cache", true);

		} catch (Exception e) {
		}
		// An upload runs only when a callback was given to the first getInstance call.
		if (reportCallback != null) {
			uploadLog();
		}
		return true;
	}

	// save stack trace
	private void saveStackTrace(Throwable ex) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// add call stack.
		Throwable throwable = ex.getCause();
		while (throwable != null) {
			throwable.printStackTrace(printWriter);
			throwable = throwable.getCause();
		}
		stackTrace = writer.toString();
		Log.v("Exception", stackTrace);
		printWriter.close();
		try {
			// save the log to the local storage
			if (stackTrace.length() > 5000) {
				stackTrace = stackTrace.substring(0, 5000);
			}
			stackTrace += "[" + time + "]";
			new SDKUtils(appContext).saveDataToLocal(stackTrace, logFileName, "/Android/data1/cache", true);

		} catch (Exception e) {
		}
	}

	// load the saved error log
	final String loadErrorLog() {
		// Stays empty when loading throws.
		String log = "";

		try {
			log = new SDKUtils(appContext).loadStringFromLocal(logFileName, "/Android/data1/cache");
		} catch (Exception e) {
		}
		return log;
	}

	// start the report task
	private void uploadLog() {
		uploadTask = new LogUploadTask(this);
		uploadTask.execute();
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {

		handleException(ex);

		// wait, then terminate the process.
		try {
			// Gives the toast thread and upload task up to three seconds before the process is
			// killed.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		// The handler registered before this one still gets the exception.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

	// register handler
	public final void registerHandler() {
		// The previous default is kept before this instance replaces it for all threads.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Registering also starts an upload straight away when a callback exists, before any new
		// crash.
		if (reportCallback != null) {
			uploadLog();
		}
	}

}
