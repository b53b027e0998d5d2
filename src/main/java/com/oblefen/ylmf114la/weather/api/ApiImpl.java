/*
 * Builds request URLs for detailed weather, lunar calendar data and real-time weather from string
 * resources, fetches each response body through Caller.doGet, and parses it into a model with
 * JsonParserUtil. Each method runs the fetch on the calling thread, so callers run them off the UI
 * thread, and network and parsing failures reach the caller as the declared exceptions.
 */
package com.oblefen.ylmf114la.weather.api;

import android.content.Context;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.model.NongLiModel;
import com.oblefen.ylmf114la.weather.model.RealTimeWeatherModel;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;
import com.oblefen.ylmf114la.weather.utils.JsonParserUtil;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;

public class ApiImpl {

	private static final String TAG = "ApiImpl";

	/**
	 * 获取天气详情
	 */
	public WeatherInfoModel getWeatherInfo(Context context, String weatherId) throws MalformedURLException, IOException, JSONException{
		// The weather id is put into the resource URL template's format placeholder, so each city
		// id gives its own request URL.
		String url = String.format(context.getString(R.string.weather_api_url),weatherId);
		String resultString = Caller.doGet(url);
		return JsonParserUtil.parserWeatherJson(resultString);
	}
	
	/**
	 * 获取农历详细信息
	 */
	public NongLiModel getNongLiModel(Context context) throws JSONException, MalformedURLException, IOException{
		// The lunar calendar URL takes no parameters and is used exactly as stored in resources.
		String url = context.getString(R.string.nongli_api_url);
		String resultString = Caller.doGet(url);
		return JsonParserUtil.parserNongLiJson(resultString);
	}
	
	/**
	 * 获取实时天气信息
	 */
	public RealTimeWeatherModel getRealTimeWeatherInfo(Context context, String weatherId) throws MalformedURLException, IOException, JSONException{
		String url = String.format(context.getString(R.string.real_time_weather), weatherId);
		
		String resultString = Caller.doGet(url);
		return JsonParserUtil.parserRealTimeWeatherJson(resultString);
	}
}
