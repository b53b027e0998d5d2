/*
 * Home screen that shows a WeatherBar and a search button that starts speech recognition. A city
 * change goes through MainActivity, opened for a result with the CHANGE_CITY flag set. When that
 * activity returns under REQUEST_CODE_CHANGE_CITY, the bar reloads its data.
 */
package com.oblefen.ylmf114la.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.view.WeatherBar;

/**
 * 室外天气，首页
 * 
 */
public class HomeActivity extends Activity {

	private WeatherBar mWeatherBar;

	public static final int REQUEST_CODE_CHANGE_CITY = 1;
	public static final int REQUEST_CODE_RECOGNITION_REQUEST = 2;

	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private static final String TAG = "HomeActivity";

	private ImageButton searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home_page);

		// findViews must run first, since setListeners dereferences searchButton and would throw
		// on null.
		findViews();
		setListeners();
	}

	private void setListeners() {
		searchButton.setOnClickListener(myOnClickListener);
	}

	private void findViews() {
		mWeatherBar = (WeatherBar) this.findViewById(R.id.weatherBar);
		searchButton = (ImageButton) this.findViewById(R.id.searchButton);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The bar reloads for the change-city request whatever resultCode is, so returning without
		// a choice still reloads it.
		switch (requestCode) {
		case REQUEST_CODE_CHANGE_CITY:
			mWeatherBar.initData();
			break;
		case REQUEST_CODE_RECOGNITION_REQUEST:
			break;
		}
	}

	/**
	 * One listener dispatches by view id; it is built when the activity is constructed, so it
	 * already exists when setListeners runs in onCreate.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cityTextView:
				Log.i(TAG, "change city");
				Intent intent = new Intent(HomeActivity.this, MainActivity.class);
				intent.putExtra(MainActivity.CHANGE_CITY, true);
				startActivityForResult(intent, REQUEST_CODE_CHANGE_CITY);
				break;
			case R.id.searchButton:
				invokeVoiceSearch();
				break;
			}
		}
	};

	private void invokeVoiceSearch() {
		// startActivityForResult throws ActivityNotFoundException when no app handles the
		// recognize-speech action; the catch turns that into a toast instead of a crash.
		try {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音");

			startActivityForResult(intent, REQUEST_CODE_RECOGNITION_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "找不到语音设备", Toast.LENGTH_LONG).show();
		}
	}
}
