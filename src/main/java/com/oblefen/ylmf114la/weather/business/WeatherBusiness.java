/*
 * Runs each of the three data loads on a new background thread and reports the outcome through a
 * DisplayCallback with an integer key. A load ends in either a FINISHED key with the parsed model
 * or an ERROR key with a localized network error message. The callback runs on that worker thread,
 * so receivers that touch views must switch to the UI thread themselves.
 */
package com.oblefen.ylmf114la.weather.business;

import android.content.Context;
import android.util.Log;

import com.oblefen.ylmf114la.weather.BaseApplication;
import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.controller.DisplayCallback;
import com.oblefen.ylmf114la.weather.model.NongLiModel;
import com.oblefen.ylmf114la.weather.model.RealTimeWeatherModel;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;
import com.oblefen.ylmf114la.weather.service.WeatherService;

public class WeatherBusiness {
	private static final String TAG = "WeatherBusiness";
	
	/**
	 * 天气详情
	 */
	public static final int LOAD_WEATHER_INFO_FINISHED = 1;
	/**
	 * Keys are grouped in threes per load type: 1–3 weather detail, 4–6 lunar, 7–9 real-time. They
	 * must stay distinct because receivers dispatch on the number alone.
	 */
	public static final int LOAD_WEATHER_INFO_ERROR = 2;
	public static final int LOAD_WEATHER_INFO_TIMEOUT = 3;
	
	/**
	 * 农历详情
	 */
	public static final int LOAD_NONGLI_INFO_FINISHED = 4;
	public static final int LOAD_NONGLI_INFO_ERROR = 5;
	public static final int LOAD_NONGLI_INFO_TIMEOUT = 6;
	
	/**
	 * 实时天气信息
	 */
	public static final int LOAD_REALTIME_WEATHER_INFO_FINISHED = 7;
	public static final int LOAD_REALTIME_WEATHER_INFO_ERROR = 8;
	public static final int LOAD_REALTIME_WEATHER_INFO_TIMEOUT = 9;
	
	/**
	 * 获取天气详情
	 */
	public void loadWeatherInfo(final Context context, final DisplayCallback callback, final String weatherId){
		new Thread(){
			public void run() {
				try {
					// Blocks this worker thread until WeatherService returns, so the caller's
					// thread is never held up.
					WeatherInfoModel weatherInfo = WeatherService.getInstance().getWeatherInfo(context,weatherId);
					// This log dereferences the model, so a null result throws here and ends in
					// the ERROR branch instead of delivering null as a success.
					Log.i(TAG,"weatherInfo DateY >>> " + weatherInfo.getDateY());
					
					callback.displayResult(LOAD_WEATHER_INFO_FINISHED, weatherInfo);
				}catch (Exception e) {
					e.printStackTrace();
					// Any exception from fetching, parsing or the callback itself is caught here
					// and turned into an error report with a string payload instead of a model.
					callback.displayResult(LOAD_WEATHER_INFO_ERROR, BaseApplication.getInstance().getResources().getString(R.string.network_exception_message));
				}
			};
		}.start();
	}
	
	/**
	 * 获取农历详情
	 */
	public void loadNongLiInfo(final Context context, final DisplayCallback callback){
		new Thread(){
			public void run() {
				try {
					NongLiModel nongLiModel = WeatherService.getInstance().getNongLiInfo(context);
					// As in the weather load, a null model throws on this call and is reported as
					// an error.
					Log.i(TAG,"nongLiModel chong >>> " + nongLiModel.getChong());
					
					callback.displayResult(LOAD_NONGLI_INFO_FINISHED,nongLiModel);
				}catch (Exception e) {
					e.printStackTrace();
					callback.displayResult(LOAD_NONGLI_INFO_ERROR, BaseApplication.getInstance().getResources().getString(R.string.network_exception_message));
				}
			};
		}.start();
	}
	
	/**
	 * 获取实时天气信息
	 */
	public void loadRealTimeWeatherInfo(final Context context, final DisplayCallback callback, final String weatherId){
		new Thread(){
			public void run() {
				try {
					RealTimeWeatherModel realTimeWeatherInfo = WeatherService.getInstance().getRealTimeWeatherInfo(context,weatherId);
					// This log does not touch the model, so a null result from the service is
					// delivered as FINISHED with a null payload.
					Log.i(TAG,"loadRealTimeWeatherInfo");
					
					callback.displayResult(LOAD_REALTIME_WEATHER_INFO_FINISHED, realTimeWeatherInfo);
				}catch (Exception e) {
					e.printStackTrace();
					callback.displayResult(LOAD_REALTIME_WEATHER_INFO_ERROR, BaseApplication.getInstance().getResources().getString(R.string.network_exception_message));
				}
			};
		}.start();
	}
}
