/*
 * Hosts the weather screens inside a global navigation fragment and drives loading of weather,
 * NongLi and real-time data. On the first run it imports the city lists from raw JSON resources
 * into the database behind a blocking progress dialog. It then records in shared preferences that
 * the import is done and requests the three data sets; on later runs catchInformation requests
 * them directly. Results come back as messages to mHandler, which stores each model and tells the
 * current fragment to update; fragments read the models back through the getters. changeCity marks
 * a chosen city, saves it as current and either finishes or reloads.
 */
package com.oblefen.ylmf114la.weather.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.business.WeatherBusiness;
import com.oblefen.ylmf114la.weather.controller.WeatherController;
import com.oblefen.ylmf114la.weather.db.DBHelper;
import com.oblefen.ylmf114la.weather.frament.CityFragment;
import com.oblefen.ylmf114la.weather.frament.LifeInfoFragment;
import com.oblefen.ylmf114la.weather.frament.WeatherFragment;
import com.oblefen.ylmf114la.weather.frament.WeatherGlobalNavigationFragment;
import com.oblefen.ylmf114la.weather.frament.YLMF114laWeatherFragment;
import com.oblefen.ylmf114la.weather.model.CityModel;
import com.oblefen.ylmf114la.weather.model.NongLiModel;
import com.oblefen.ylmf114la.weather.model.RealTimeWeatherModel;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;
import com.oblefen.ylmf114la.weather.utils.CommonsUtils;
import com.oblefen.ylmf114la.weather.utils.JsonParserUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * 首页：
 */
public class MainActivity extends FragmentActivity {

	private WeatherController controller;
	private DBHelper dbHelper;
	private SQLiteDatabase writableDatabase = null;
	private AsyncTask<Void, Integer, Void> asyncTask;
	private ProgressDialog dialog;
	/**
	 * Default current city id, used whenever shared preferences hold no SP_CORRENTCITY value.
	 */
	private String beijing = "101010100";

	public static final String SP_CORRENTCITY = "correntCity";

	private static final String TAG = "MainActivity";

	/**
	 * Handler message code sent by catchInformation; it shares a switch with the WeatherBusiness
	 * codes, so it must differ from each of them or the switch does not compile.
	 */
	private static final int IS_REFRESHING = 99;

	private WeatherInfoModel weatherInfoModel;
	private NongLiModel nongLiModel;
	private RealTimeWeatherModel realTimeWeatherModel;
	/**
	 * True when the activity was started with the CHANGE_CITY extra; it picks the root fragment
	 * and makes changeCity finish instead of reloading.
	 */
	private boolean isChangeCity;
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// initData must run first: it creates controller and the database handle that
		// catchInformation and changeCity use, and starts the first-run import.
		initData();
		isChangeCity = getIntent().getBooleanExtra(CHANGE_CITY, false);
		// Only a fresh start sets the root fragment; on recreation from saved state the existing
		// navigation fragment is left as it is.
		if (savedInstanceState == null) {
			WeatherGlobalNavigationFragment navigationFragment = (WeatherGlobalNavigationFragment) getSupportFragmentManager()
					.findFragmentById(R.id.globalNavigationFragment);
			// set current Root Fragment
			if (isChangeCity) {
				navigationFragment.setRootFragment(new CityFragment());
			} else {
				navigationFragment.setRootFragment(new WeatherFragment());
			}
		}

		catchInformation();
	}

	public void catchInformation() {
		SharedPreferences sharedPreferences = getSharedPreferences("share", Activity.MODE_PRIVATE);
		String currentCity = sharedPreferences.getString(SP_CORRENTCITY, beijing);
		boolean firstRunning = sharedPreferences.getBoolean("isFirstRunning", true);

		mHandler.sendEmptyMessage(IS_REFRESHING);
		// On the first run the requests are skipped because the import task is still running, and
		// its onPostExecute issues the same three requests once the tables are filled; the flag
		// only turns false there.
		if (!firstRunning) {
			controller.getWeatherInfo(this, currentCity);
			controller.getNongLiInfo(this);
			controller.getRealTimeWeatherInfo(this, currentCity);
		}
	}

	/**
	 * Walks to the current fragment and only logs which branch it reaches; no view or field
	 * changes.
	 */
	private void refreshing() {
		Log.i("MainActivityrefresh", "refreshing1");
		if (getCurrentGlobalNavigationFragment() == null) {
			Log.i("MainActivityrefresh", "refreshing2");
		} else {
			Log.i("MainActivityrefresh", "refreshing3");
			YLMF114laWeatherFragment currentFragment = getCurrentGlobalNavigationFragment().getCurrentFragment();
			Log.i("MainActivityrefresh", "refreshing4");
			if (currentFragment instanceof WeatherFragment) {
				Log.i("MainActivityrefresh", "refreshing5");
			}
		}
	}

	/**
	 * Same walk as refreshing, logging only; reached after load errors and timeouts.
	 */
	private void stopRefreshing() {
		Log.i("MainActivityrefresh", "refreshing1");
		if (getCurrentGlobalNavigationFragment() == null) {
			Log.i("MainActivityrefresh", "refreshing2");
		} else {
			Log.i("MainActivityrefresh", "refreshing3");
			YLMF114laWeatherFragment currentFragment = getCurrentGlobalNavigationFragment().getCurrentFragment();
			Log.i("MainActivityrefresh", "refreshing4");
			if (currentFragment instanceof WeatherFragment) {
				Log.i("MainActivityrefresh", "refreshing5");
			}
		}
	}

	/**
	 * Runs right after the handler has set weatherInfoModel. It switches the background from the
	 * model's first image title, then asks whichever of WeatherFragment or LifeInfoFragment is
	 * showing to update.
	 */
	private void updateWeatherInfo() {
		if (getCurrentGlobalNavigationFragment() == null) {
			Log.i(TAG, "---------------");
		} else {
			Log.i(TAG, "++++++++++++++");
			YLMF114laWeatherFragment currentFragment = getCurrentGlobalNavigationFragment().getCurrentFragment();
			getCurrentGlobalNavigationFragment().changeBackgroundAccrodingToWeather(weatherInfoModel.getImgTitle1());
			Log.i(TAG, "111111111111111111111");
			if (currentFragment instanceof WeatherFragment) {
				Log.i(TAG, "*********************");
				((WeatherFragment) currentFragment).updateWeatherInfo();
			}
			if (currentFragment instanceof LifeInfoFragment) {
				((LifeInfoFragment) currentFragment).updateLifeInfo();
			}
		}
	}

	/**
	 * Only a showing WeatherFragment is told to update; otherwise nongLiModel is just kept for
	 * later reads through getNongLiInfo.
	 */
	private void updateNongLiInfo() {
		if (getCurrentGlobalNavigationFragment() != null) {
			YLMF114laWeatherFragment currentFragment = getCurrentGlobalNavigationFragment().getCurrentFragment();
			if (currentFragment instanceof WeatherFragment) {
				((WeatherFragment) currentFragment).updateNongLiInfo();
			}
		}
	}

	/**
	 * Same rule for the real-time model: only a showing WeatherFragment updates.
	 */
	private void updateCurrentTemperature() {
		if (getCurrentGlobalNavigationFragment() != null) {
			YLMF114laWeatherFragment currentFragment = getCurrentGlobalNavigationFragment().getCurrentFragment();
			if (currentFragment instanceof WeatherFragment) {
				((WeatherFragment) currentFragment).upRealTimeWeatherInfo();
			}
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages run there;
	 * controller receives it in initData and posts results with the WeatherBusiness codes.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// msg.obj must hold the model type matching msg.what, or the cast throws
			// ClassCastException.
			switch (msg.what) {
			case WeatherBusiness.LOAD_WEATHER_INFO_FINISHED:
				weatherInfoModel = (WeatherInfoModel) msg.obj;
				Log.i(TAG, "init weatherInfo");
				updateWeatherInfo();
				break;
			case WeatherBusiness.LOAD_NONGLI_INFO_FINISHED:
				nongLiModel = (NongLiModel) msg.obj;
				Log.i(TAG, "init nongLiInfo");
				updateNongLiInfo();
				break;
			case WeatherBusiness.LOAD_REALTIME_WEATHER_INFO_FINISHED:
				Log.i(TAG, "LOAD_REALTIME_WEATHER_INFO_FINISHED");
				realTimeWeatherModel = (RealTimeWeatherModel) msg.obj;
				updateCurrentTemperature();
				break;
			// Errors and timeouts share one branch, a toast and then stopRefreshing; the stored
			// models keep their earlier values.
			case WeatherBusiness.LOAD_WEATHER_INFO_ERROR:
			case WeatherBusiness.LOAD_WEATHER_INFO_TIMEOUT:
				Toast.makeText(MainActivity.this, "获取天气信息失败", Toast.LENGTH_LONG).show();
				stopRefreshing();
				break;
			case IS_REFRESHING:
				refreshing();
				break;

			}
		};
	};

	private void initData() {
		dbHelper = new DBHelper(this);
		// The open handle is kept until onDestroy closes it; both changeCity and the import use
		// it.
		writableDatabase = dbHelper.getWritableDatabase();
		controller = new WeatherController(mHandler);

		dialog = new ProgressDialog(this);
		dialog.setMessage("初始化中...");
		// The dialog cannot be cancelled by touch or back, so it stays up until the import
		// finishes.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		asyncTask = new AsyncTask<Void, Integer, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					String cityListString = CommonsUtils.readFileFromRaw(MainActivity.this, R.raw.citylist_json);
					String hotCityString = CommonsUtils.readFileFromRaw(MainActivity.this, R.raw.hot_citys);
					Log.i(TAG, "cityListString >>> " + cityListString);
					Log.i(TAG, "hotCityString >>> " + hotCityString);
					List<CityModel> cityList = JsonParserUtil.parserCityJson(cityListString);
					// size counts only the full city list and drives the percentage; the hot
					// cities inserted first do not advance it.
					int size = cityList.size();
					float processed = 0;
					List<CityModel> hotCitys = JsonParserUtil.parserCityJson(hotCityString);

					for (CityModel cityModel : hotCitys) {
						ContentValues values = new ContentValues();
						values.put("id", cityModel.getId());
						values.put("city_name_cn", cityModel.getCityNameCn());
						values.put("first_char", cityModel.getFirstChar());
						values.put("parent_id", cityModel.getParentId());
						values.put("level", cityModel.getLevel());
						values.put("city_name_us", cityModel.getCityNameUs());
						values.put("has_selected", cityModel.getIsSelected());
						values.put("weather_id", cityModel.getWeatherId());

						writableDatabase.insert("hotcitys", null, values);
						Log.i(TAG, "hotcity >>> " + processed);
					}

					Log.i(TAG, "size >>> " + size);

					// The city list goes into one transaction so its many inserts commit together;
					// the hot cities before it are inserted one at a time.
					writableDatabase.beginTransaction();
					for (CityModel cityModel : cityList) {
						processed++;
						ContentValues values = new ContentValues();
						values.put("id", cityModel.getId());
						values.put("city_name_cn", cityModel.getCityNameCn());
						values.put("first_char", cityModel.getFirstChar());
						values.put("parent_id", cityModel.getParentId());
						values.put("level", cityModel.getLevel());
						values.put("city_name_us", cityModel.getCityNameUs());
						values.put("has_selected", cityModel.getIsSelected());
						values.put("weather_id", cityModel.getWeatherId());

						writableDatabase.insert("citys", null, values);
						// processed is a float, so this is not integer division: with 400 cities,
						// after 1 row 1/400*100 = 0.25 shows 0%, after 200 rows 50%, after the
						// last 100%. An empty list skips the loop, so a size of zero is never
						// divided by.
						float result = processed / size * 100;
						publishProgress((int) result);
					}
					writableDatabase.setTransactionSuccessful();
					writableDatabase.endTransaction();
				} catch (IOException e) {
					// A read or parse failure is only printed; onPostExecute still runs, clears
					// the first-run flag and loads weather, so the import is not tried again.
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Drops the reference taken in onPreExecute, so onDestroy's close takes effect
					// once the import is done.
					writableDatabase.releaseReference();
				}

				return null;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				// Runs on the main thread with each published percentage and replaces the dialog
				// text, e.g. with "37%".
				dialog.setMessage(values[0] + "%");
				Log.i(TAG, "progress >>> " + values[0]);
			}

			@Override
			protected void onPostExecute(Void result) {
				// Clearing isFirstRunning only here, after the tables are filled, makes later
				// launches skip the import and lets catchInformation request data itself; commit
				// writes synchronously.
				dialog.dismiss();
				SharedPreferences sharedPreferences = getSharedPreferences("share", Activity.MODE_PRIVATE);
				sharedPreferences.edit().putBoolean("isFirstRunning", false).commit();
				Log.i(TAG, "onPostExecute");
				String currentCity = sharedPreferences.getString(SP_CORRENTCITY, beijing);
				controller.getWeatherInfo(MainActivity.this, currentCity);
				controller.getNongLiInfo(MainActivity.this);
				controller.getRealTimeWeatherInfo(MainActivity.this, currentCity);
			}

			@Override
			protected void onPreExecute() {
				// Keeps the database open for the import even if onDestroy closes it meanwhile.
				writableDatabase.acquireReference();
				dialog.show();
				Log.i(TAG, "onPreExecute");
			}
		};

		SharedPreferences sharedPreferences = getSharedPreferences("share", Activity.MODE_PRIVATE);
		boolean firstRunning = sharedPreferences.getBoolean("isFirstRunning", true);
		if (firstRunning) {
			asyncTask.execute();
		}
	}

	/**
	 * Getters that fragments use to read the latest models; each returns null until its first
	 * load-finished message arrives.
	 */
	public WeatherInfoModel getWeatherInfo() {
		return weatherInfoModel;
	}

	public NongLiModel getNongLiInfo() {
		return nongLiModel;
	}

	public RealTimeWeatherModel getRealTimeWeatherInfo() {
		return realTimeWeatherModel;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back pops one navigation entry while more than one exists, otherwise it closes the
		// activity; returning true consumes the key either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "onKeyUp");
			if (!popFragmentFromHistory()) {
				finish();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public boolean popFragmentFromHistory() {
		Log.i(TAG, "popFragmentFromHistory");
		WeatherGlobalNavigationFragment curNavigationFragment = getCurrentGlobalNavigationFragment();
		if (curNavigationFragment != null) {
			Log.i(TAG, "curNavigationFragment!=null");
			// A history of one is the root fragment, which is not popped; back then finishes
			// instead.
			if (getGlobalNavigationFragmentHistorySize() > 1) {
				curNavigationFragment.pop();
				return true;
			}
		}
		return false;
	}

	public static final String CHANGE_CITY = "change_city";

	/**
	 * Returns 0 when there is no navigation fragment or its history is null.
	 */
	private int getGlobalNavigationFragmentHistorySize() {
		Log.i(TAG, "getGlobalNavigationFragmentHistorySize");
		WeatherGlobalNavigationFragment curNavigationFragment = getCurrentGlobalNavigationFragment();
		if (curNavigationFragment != null) {
			Log.i(TAG, "curNavigationFragment != null");
			List<?> list = curNavigationFragment.getHistory();
			if (list != null) {
				Log.i(TAG, "list != null");
				Log.e(TAG, "history list size >>> " + list.size());
				return list.size();
			}
		}
		return 0;
	}

	public void changeCity(CityModel city) {
		// Counts cities already marked selected and marks a new one only below 10; e.g. with 10
		// marked the city is not marked but still becomes current below.
		Cursor cursor = writableDatabase.rawQuery("select count(*) from citys where has_selected =1", null);

		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		if (count < 10) {
			ContentValues values = new ContentValues();
			values.put("has_selected", 1);

			// The row is matched by id, turned into a string for the selection argument, while the
			// preferences below store the weather id.
			writableDatabase.update("citys", values, "id=?", new String[] { city.getId()
					+ "" });

		}
		cursor.close();

		SharedPreferences sharedPreferences = getSharedPreferences("share", Activity.MODE_PRIVATE);
		sharedPreferences.edit().putString(SP_CORRENTCITY, city.getWeatherId()).commit();
		Log.i(TAG, "changeCity");
		// When opened only to pick a city, the activity finishes so HomeActivity's result handler
		// reloads; otherwise it reloads here.
		if (isChangeCity) {
			finish();
		} else {
			catchInformation();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in initData; a running first-run import keeps it open until it
		// is done, and its progress dialog goes with this screen.
		dialog.dismiss();
		writableDatabase.close();
		// releaseMemory is static and asks SQLite to free memory it holds but does not need,
		// across the whole process.
		SQLiteDatabase.releaseMemory();
		super.onDestroy();
	}

	/**
	 * Looks the fragment up by tag rather than by the layout id onCreate uses; it returns null
	 * when no fragment carries that tag, which each caller here checks first.
	 */
	public WeatherGlobalNavigationFragment getCurrentGlobalNavigationFragment() {
		return (WeatherGlobalNavigationFragment) getSupportFragmentManager().findFragmentByTag(
				WeatherGlobalNavigationFragment.TAG);
	}
}
