package cn.vm.advert;

import android.app.Dialog;
import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stubs/) for the ad service's connection, with the members that the app and the SDK
 * piece use. No ad service is reached from here: its HttpHelper answers "", there are no ads, and
 * the ad actions do nothing.
 */
public class AppConnect {
	private static AppConnect instance;

	static String publisherUserId = "";
	static String commonParams = "";
	static List<AdInfo> adCache;
	static HttpHelper httpHelper = new HttpHelper();

	Context context;
	String downloadMode = "";
	String publisherAppId = "";

	private AppConnect(Context context) {
		this.context = context;
	}

	public static AppConnect getInstance(String appId, String publisherId, Context context) {
		AppConnect connect = getInstance(context);
		connect.publisherAppId = appId;
		return connect;
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	public void close() {
		instance = null;
	}

	/**
	 * The texts the SDK shows; "exception" prefixes a crash message.
	 */
	static Map<String, String> getStrings(Context context) {
		Map<String, String> strings = new HashMap<String, String>();
		strings.put("exception", "程序出现异常：");
		return strings;
	}

	void getAdInfoList(InputStream in) {
	}

	void notifyAppRunning(String appName, int state) {
	}

	void access$2000(AppConnect connect, String adId, Dialog dialog) {
	}

	void access$1700(AppConnect connect, AdInfo adInfo) {
	}

	void access$2400(AppConnect connect, AdInfo adInfo) {
	}
}
