/*
 * A weather banner that inflates its own layout into itself and then asks a WeatherController for
 * the weather of the city code saved in the private "share" preferences. When no code is saved,
 * the code held in beijing is used instead. The controller replies through mHandler: a finished
 * message carries a WeatherInfoModel, which updateWeatherInfo copies into the icon, description,
 * temperature, date and city views, and an error or timeout message shows a toast. After a
 * successful load, tapping the city label opens MainActivity for a result so the city can be
 * changed.
 */
package com.oblefen.ylmf114la.weather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.activity.HomeActivity;
import com.oblefen.ylmf114la.weather.activity.MainActivity;
import com.oblefen.ylmf114la.weather.business.WeatherBusiness;
import com.oblefen.ylmf114la.weather.controller.WeatherController;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;
import com.oblefen.ylmf114la.weather.utils.CommonsUtils;

public class WeatherBar extends RelativeLayout {
	private View globalLayout;
	private CustomTextView weatherIconTextView;
	private TextView weatherInfoTextView;
	private TextView cityTextView;
	private TextView dateTextView;
	private TextView currentTemperatureTextView;

	private WeatherInfoModel weatherInfoModel;
	private WeatherController controller;
	/**
	 * Used for preferences, inflation and toasts, and cast to Activity when the city label is
	 * tapped, so the banner must be hosted in an Activity.
	 */
	private Context mContext;
	
	//默认北京
	private String beijing = "101010100";

	public WeatherBar(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public WeatherBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public WeatherBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	/**
	 * Each call starts a new request, and its reply is handled by mHandler, so calling this again
	 * reloads the banner.
	 */
	public void initData() {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("share",
				Context.MODE_PRIVATE);
		// Reads the key MainActivity.SP_CORRENTCITY and falls back to beijing when nothing is
		// stored.
		String currentCity = sharedPreferences.getString(MainActivity.SP_CORRENTCITY, beijing);
		controller.getWeatherInfo(mContext, currentCity);
	}

	private void init() {
		// new Handler() binds to the constructing thread's Looper, so the banner must be built on
		// a thread that has one, such as the UI thread.
		controller = new WeatherController(mHandler);
		LayoutInflater inflater = (LayoutInflater) mContext.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout's views become children of this RelativeLayout, so
		// the findViewById calls below search them.
		inflater.inflate(R.layout.layout_weatherbar, this, true);
		// The weatherIcon view in the layout must be a CustomTextView, or this cast throws
		// ClassCastException.
		weatherIconTextView = (CustomTextView) findViewById(R.id.weatherIcon);
		weatherInfoTextView = (TextView) findViewById(R.id.weatherInfo);
		currentTemperatureTextView = (TextView) findViewById(R.id.currentTemperatureTextView);
		dateTextView = (TextView) findViewById(R.id.dateTextView);
		cityTextView = (TextView) findViewById(R.id.cityTextView);
		// Runs last, so that every view field is assigned before any reply can reach
		// updateWeatherInfo.
		initData();
	}

	/**
	 * The model must not be null; img1 is mapped to the icon text through CommonsUtils and drawn
	 * in CustomTextView's font.
	 */
	public void updateWeatherInfo(WeatherInfoModel weatherInfoModel) {
		weatherIconTextView
				.setText(CommonsUtils.getWeatherString(mContext, weatherInfoModel.getImg1()));
		weatherInfoTextView.setText(weatherInfoModel.getWeather1());
		currentTemperatureTextView.setText(weatherInfoModel.getTemp1());
		dateTextView.setText(weatherInfoModel.getDateY() + " "
				+ weatherInfoModel.getWeek());
		cityTextView.setText(weatherInfoModel.getCity());
		// Each update replaces the previous listener, so the label is clickable only once a load
		// has succeeded.
		cityTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MainActivity.class);
				// The result returns to the hosting activity's onActivityResult under
				// HomeActivity.REQUEST_CODE_CHANGE_CITY.
				intent.putExtra(MainActivity.CHANGE_CITY, true);
				((Activity)mContext).startActivityForResult(intent, HomeActivity.REQUEST_CODE_CHANGE_CITY);
			}
		});
	}

	/**
	 * Field initializers run before any constructor body, so this handler already exists when
	 * init() passes it to the controller. Other codes than these are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WeatherBusiness.LOAD_WEATHER_INFO_FINISHED:
				// The reply's obj must be a WeatherInfoModel; it is stored in the field as well as
				// shown.
				weatherInfoModel = (WeatherInfoModel) msg.obj;
				updateWeatherInfo(weatherInfoModel);
				break;

			// Error and timeout fall through to the same long toast and leave the views showing
			// their previous values.
			case WeatherBusiness.LOAD_WEATHER_INFO_ERROR:
			case WeatherBusiness.LOAD_WEATHER_INFO_TIMEOUT:
				Toast.makeText(mContext, "获取天气信息失败", Toast.LENGTH_LONG).show();
				break;
			}
		};
	};

}
