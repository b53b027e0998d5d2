/*
 * Bridges WeatherBusiness to the UI. It starts loads with its own callback, which turns every
 * result into a Message on the Handler given at construction, so results reach that Handler's
 * thread. The key becomes msg.what and the first payload value becomes msg.obj.
 */
package com.oblefen.ylmf114la.weather.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.oblefen.ylmf114la.weather.business.WeatherBusiness;

public class WeatherController {
	
	private WeatherBusiness business = new WeatherBusiness();
	private Handler mHandler;
	
	public WeatherController(Handler handler) {
		mHandler = handler;
	}

	/**
	 * Only the nine WeatherBusiness keys are forwarded; any other key is dropped silently. Only
	 * param[0] is sent on, so any extra payload values are lost.
	 */
	private DisplayCallback callback = new DisplayCallback() {
		@Override
		public void displayResult(int key, Object... param) {
			switch (key) {
			case WeatherBusiness.LOAD_WEATHER_INFO_FINISHED:
			case WeatherBusiness.LOAD_WEATHER_INFO_ERROR:
			case WeatherBusiness.LOAD_WEATHER_INFO_TIMEOUT:
			case WeatherBusiness.LOAD_NONGLI_INFO_FINISHED:
			case WeatherBusiness.LOAD_NONGLI_INFO_ERROR:
			case WeatherBusiness.LOAD_NONGLI_INFO_TIMEOUT:
			case WeatherBusiness.LOAD_REALTIME_WEATHER_INFO_FINISHED:
			case WeatherBusiness.LOAD_REALTIME_WEATHER_INFO_ERROR:
			case WeatherBusiness.LOAD_REALTIME_WEATHER_INFO_TIMEOUT:
				handlerCallback(key, param[0]);
				break;
			}
		}

		private void handlerCallback(int key, Object result) {
			// With a null Handler, results are discarded rather than causing a failure on the
			// worker thread.
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.what = key;
				msg.obj = result;
				// sendMessage queues the message, so the Handler processes it later on its own
				// looper thread, not on the worker thread calling back.
				mHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * 获取天气详情
	 * @param context
	 * @param weatherId
	 */
	public void getWeatherInfo(Context context, String weatherId) {
		business.loadWeatherInfo(context, callback,weatherId);
	}
	
	/**
	 * 获取农历详情
	 * @param context
	 */
	public void getNongLiInfo(Context context){
		business.loadNongLiInfo(context,callback);
	}
	
	/**
	 * 获取实时天气信息
	 * @param context
	 * @param weatherId
	 */
	public void getRealTimeWeatherInfo(Context context, String weatherId){
		business.loadRealTimeWeatherInfo(context, callback,weatherId);
	}
}
