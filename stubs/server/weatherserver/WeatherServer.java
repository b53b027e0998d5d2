package weatherserver;

import com.ibm.icu.util.ChineseCalendar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement (stubs/) for the weather server that the app's URL strings name, which is not
 * reachable here. Built with the tests only, not with the app. It answers on 127.0.0.1:
 * GET /data/ID.html the forecast record of weather id ID from its store file (a JSON array of
 * records keyed by "cityid", read anew on every request), GET /data/sk/ID.html that record's
 * real-time temperature, GET /nongli today's lunar date; an unknown id or path gives 404.
 */
public class WeatherServer {
	public static final int PORT = 8714;

	private static final Pattern FORECAST = Pattern.compile("/data/(\\w+)\\.html");
	private static final Pattern REAL_TIME = Pattern.compile("/data/sk/(\\w+)\\.html");
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DIGITS = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

	private final File store;
	private HttpServer server;

	public WeatherServer(File store) {
		this.store = store;
	}

	public WeatherServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = null;
		try {
			Matcher realTime = REAL_TIME.matcher(path);
			Matcher forecast = FORECAST.matcher(path);
			if (realTime.matches()) {
				JSONObject record = record(realTime.group(1));
				if (record != null) {
					JSONObject info = new JSONObject().put("cityid", record.get("cityid")).put("temp", record.opt("temp"));
					body = new JSONObject().put("weatherinfo", info).toString();
				}
			} else if (forecast.matches()) {
				JSONObject record = record(forecast.group(1));
				if (record != null) {
					body = new JSONObject().put("weatherinfo", record).toString();
				}
			} else if (path.equals("/nongli")) {
				body = lunarToday().toString();
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = (body == null ? "not found" : body).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject record(String weatherId) throws IOException, JSONException {
		JSONArray records = new JSONArray(new String(Files.readAllBytes(store.toPath()), "UTF-8"));
		for (int i = 0; i < records.length(); i++) {
			if (weatherId.equals(records.getJSONObject(i).getString("cityid"))) {
				return records.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Today as {"date", "gongli", "nongli"}: nongli is the lunar date, a space, then the cyclic
	 * year, e.g. "冬月廿七 乙巳年".
	 */
	public static JSONObject lunarToday() throws JSONException {
		Date today = new Date();
		ChineseCalendar lunar = new ChineseCalendar(today);
		int month = lunar.get(ChineseCalendar.MONTH);
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		int year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - 1;
		String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
				: new String[] { "初", "十", "廿" }[day / 10] + DIGITS[day % 10];
		String nongli = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[month] + "月" + dayName
				+ " " + STEMS.charAt(year % 10) + BRANCHES.charAt(year % 12) + "年";
		String date = new SimpleDateFormat("yyyyMMdd").format(today);
		return new JSONObject().put("date", date).put("gongli", date).put("nongli", nongli);
	}

	/**
	 * Manual run: java weatherserver.WeatherServer STORE_FILE
	 */
	public static void main(String[] args) throws IOException {
		new WeatherServer(new File(args[0])).start();
		System.out.println("weather server on 127.0.0.1:" + PORT);
	}
}
