/*
 * Gives callers one shared entry point for weather, lunar-calendar and real-time temperature
 * lookups. Each method forwards its arguments to the API server object obtained from the
 * application instance on every call, and passes back its result and any exception unchanged.
 */
package com.oblefen.ylmf114la.weather.service;

import android.content.Context;

import com.oblefen.ylmf114la.weather.BaseApplication;
import com.oblefen.ylmf114la.weather.model.NongLiModel;
import com.oblefen.ylmf114la.weather.model.RealTimeWeatherModel;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;

/**
 * 功能：天气服务，统一管理天气
 *            
 */
public class WeatherService {

	/**
	 * The private constructor means the instance from getInstance is the only one.
	 */
	private WeatherService() {
	}

	public static WeatherService getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 获取天气信息，包括天气、城市等
	 * 
	 * @param context
	 *            上下文
	 * @param weatherId
	 *            城市编码
	 * @return
	 * 
	 * @throws IOException
	 *             如果读取或网络有异常，抛出IO异常
	 * @throws JSONException
	 *             如果解析json异常抛出Json异常
	 */
	public WeatherInfoModel getWeatherInfo(Context context, String weatherId)
			throws MalformedURLException, IOException, JSONException {
		// The server is looked up again on each call rather than cached, so whatever the
		// application currently returns is used.
		return BaseApplication.getInstance().getApiServer()
				.getWeatherInfo(context, weatherId);
	}

	/**
	 * 获取农历信息，包括宜忌等信息
	 * 
	 * @param context
	 *            上下文
	 * @return
	 * 
	 * @throws IOException
	 *             如果读取或网络有异常，抛出IO异常
	 * @throws JSONException
	 *             如果解析json异常抛出Json异常
	 */
	public NongLiModel getNongLiInfo(Context context)
			throws MalformedURLException, JSONException, IOException {
		return BaseApplication.getInstance().getApiServer()
				.getNongLiModel(context);
	}

	public RealTimeWeatherModel getRealTimeWeatherInfo(Context context,
			String weatherId) throws MalformedURLException, 
			IOException, JSONException {
		return BaseApplication.getInstance().getApiServer()
				.getRealTimeWeatherInfo(context, weatherId);
	}

	/**
	 * The holder class is initialized on the first getInstance call, so the instance is created
	 * lazily, and the JVM's class-initialization locking makes that creation thread-safe.
	 */
	private static class SingletonHolder {
		private static WeatherService INSTANCE = new WeatherService();
	}

}
