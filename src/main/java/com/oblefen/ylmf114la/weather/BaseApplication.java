/*
 * Process-wide application object that opens the advert connection at startup, closes it on
 * termination, and hands out itself and one shared ApiImpl to the rest of the app.
 */
package com.oblefen.ylmf114la.weather;

import android.app.Application;
import android.util.Log;

import cn.vm.advert.AppConnect;

import com.oblefen.ylmf114la.weather.api.ApiImpl;

public class BaseApplication extends Application {
	private final transient ApiImpl apiServer = new ApiImpl();
	private static final String TAG = "WeatherApplication";
	private static BaseApplication mInstance;
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "application oncreate");
		//请替换成您的应用的 PUBLISHER_ID, APP_ID
        AppConnect.getInstance("YOUR_APP_ID", "WAPS", this);
        
        mInstance = this;
	}
	
	/**
	 * Returns null until onCreate has run and stored the instance.
	 */
	public static BaseApplication getInstance() {
		return mInstance;
	}
	
	public ApiImpl getApiServer(){
		return apiServer;
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		AppConnect.getInstance(this).close();
	}
}
