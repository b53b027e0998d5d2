/*
 * Turns JSON text into model objects for the weather app. It builds a list of cities from an array
 * of arrays, a multi-slot forecast and a current temperature from objects nested under
 * "weatherinfo", and calendar data from a flat object. Each method is static and keeps no state,
 * so callers can use them in any order and get a new model on each call. The required shape (the
 * outer array, the "weatherinfo" wrapper) is read with throwing getters, so malformed text raises
 * JSONException. Individual fields are read with optString, which turns missing keys into empty
 * strings instead of failures.
 */
package com.oblefen.ylmf114la.weather.utils;

import android.util.Log;

import com.oblefen.ylmf114la.weather.model.CityModel;
import com.oblefen.ylmf114la.weather.model.NongLiModel;
import com.oblefen.ylmf114la.weather.model.RealTimeWeatherModel;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析工具工具类
 * 
 */
public class JsonParserUtil {

	/**
	 * Each element of the outer array must itself be an array read by position: 0 id, 1 Chinese
	 * name, 2 first char, 3 parent id, 4 level, 5 English name, 6 weather id. A non-array element
	 * or fewer than seven entries throws JSONException. An empty outer array "[]" returns an empty
	 * list. For example ["101","X","x","0","1","x","101010100"] gives id 101, parentId 0 and level
	 * 1.
	 */
	public static List<CityModel> parserCityJson(String jsonStr) throws JSONException {
		JSONArray jsonArrayCity = new JSONArray(jsonStr);
		int len = jsonArrayCity.length();
		List<CityModel> cityList = new ArrayList<CityModel>();
		for (int i = 0; i < len; i++) {
			CityModel city = new CityModel();
			JSONArray jsonCity = jsonArrayCity.getJSONArray(i);
			// getString also accepts JSON numbers and returns their text, so 101 and "101" both
			// parse to 101. A non-numeric value here, or at parent id and level, throws
			// NumberFormatException, which is unchecked and so is not covered by the declared
			// JSONException.
			city.setId(Integer.parseInt(jsonCity.getString(0)));
			city.setCityNameCn(jsonCity.getString(1));
			city.setFirstChar(jsonCity.getString(2));
			city.setParentId(Integer.parseInt(jsonCity.getString(3)));
			city.setLevel(Integer.parseInt(jsonCity.getString(4)));
			city.setCityNameUs(jsonCity.getString(5));
			city.setWeatherId(jsonCity.getString(6)); 
			// Every parsed city starts with the selected flag at 0, whatever the source data
			// holds.
			city.setIsSelected(0);
			cityList.add(city);
			// Writes one info log line per city, so large lists produce a matching number of log
			// entries.
			Log.i("parser", city.getCityNameCn());
		}

		return cityList;
	}

	/**
	 * The top-level object must contain a "weatherinfo" object, or getJSONObject throws. Every
	 * field below uses optString, so a response missing some keys still yields a model, with "" in
	 * those fields. Keys map one-to-one onto setters. Most series run from 1 to 6, while the img
	 * and img_title series run from 1 to 12 and each has an extra single variant.
	 */
	public static WeatherInfoModel parserWeatherJson(String jsonStr) throws JSONException {
		JSONObject jsonObj = new JSONObject(jsonStr);
		JSONObject weatherJsonObject = jsonObj.getJSONObject("weatherinfo");
		WeatherInfoModel weatherInfoModel = new WeatherInfoModel();
		weatherInfoModel.setCity(weatherJsonObject.optString("city"));
		weatherInfoModel.setCityEn(weatherJsonObject.optString("city_en"));
		weatherInfoModel.setDateY(weatherJsonObject.optString("date_y"));
		weatherInfoModel.setDate(weatherJsonObject.optString("date"));
		weatherInfoModel.setWeek(weatherJsonObject.optString("week"));
		// fchh and cityid are stored as strings unchanged, with no numeric parsing. A malformed
		// value therefore cannot throw here.
		weatherInfoModel.setFchh(weatherJsonObject.optString("fchh"));
		weatherInfoModel.setCityId(weatherJsonObject.optString("cityid"));
		weatherInfoModel.setTemp1(weatherJsonObject.optString("temp1"));
		weatherInfoModel.setTemp2(weatherJsonObject.optString("temp2"));
		weatherInfoModel.setTemp3(weatherJsonObject.optString("temp3"));
		weatherInfoModel.setTemp4(weatherJsonObject.optString("temp4"));
		weatherInfoModel.setTemp5(weatherJsonObject.optString("temp5"));
		weatherInfoModel.setTemp6(weatherJsonObject.optString("temp6"));
		weatherInfoModel.setTempF1(weatherJsonObject.optString("tempF1"));
		weatherInfoModel.setTempF2(weatherJsonObject.optString("tempF2"));
		weatherInfoModel.setTempF3(weatherJsonObject.optString("tempF3"));
		weatherInfoModel.setTempF4(weatherJsonObject.optString("tempF4"));
		weatherInfoModel.setTempF5(weatherJsonObject.optString("tempF5"));
		weatherInfoModel.setTempF6(weatherJsonObject.optString("tempF6"));
		weatherInfoModel.setWeather1(weatherJsonObject.optString("weather1"));
		weatherInfoModel.setWeather2(weatherJsonObject.optString("weather2"));
		weatherInfoModel.setWeather3(weatherJsonObject.optString("weather3"));
		weatherInfoModel.setWeather4(weatherJsonObject.optString("weather4"));
		weatherInfoModel.setWeather5(weatherJsonObject.optString("weather5"));
		weatherInfoModel.setWeather6(weatherJsonObject.optString("weather6"));
		weatherInfoModel.setImg1(weatherJsonObject.optString("img1"));
		weatherInfoModel.setImg2(weatherJsonObject.optString("img2"));
		weatherInfoModel.setImg3(weatherJsonObject.optString("img3"));
		weatherInfoModel.setImg4(weatherJsonObject.optString("img4"));
		weatherInfoModel.setImg5(weatherJsonObject.optString("img5"));
		weatherInfoModel.setImg6(weatherJsonObject.optString("img6"));
		weatherInfoModel.setImg7(weatherJsonObject.optString("img7"));
		weatherInfoModel.setImg8(weatherJsonObject.optString("img8"));
		weatherInfoModel.setImg9(weatherJsonObject.optString("img9"));
		weatherInfoModel.setImg10(weatherJsonObject.optString("img10"));
		weatherInfoModel.setImg11(weatherJsonObject.optString("img11"));
		weatherInfoModel.setImg12(weatherJsonObject.optString("img12"));
		weatherInfoModel.setImg_single(weatherJsonObject.optString("img_single"));
		weatherInfoModel.setImgTitle1(weatherJsonObject.optString("img_title1"));
		weatherInfoModel.setImgTitle2(weatherJsonObject.optString("img_title2"));
		weatherInfoModel.setImgTitle3(weatherJsonObject.optString("img_title3"));
		weatherInfoModel.setImgTitle4(weatherJsonObject.optString("img_title4"));
		weatherInfoModel.setImgTitle5(weatherJsonObject.optString("img_title5"));
		weatherInfoModel.setImgTitle6(weatherJsonObject.optString("img_title6"));
		weatherInfoModel.setImgTitle7(weatherJsonObject.optString("img_title7"));
		weatherInfoModel.setImgTitle8(weatherJsonObject.optString("img_title8"));
		weatherInfoModel.setImgTitle9(weatherJsonObject.optString("img_title9"));
		weatherInfoModel.setImgTitle10(weatherJsonObject.optString("img_title10"));
		weatherInfoModel.setImgTitle11(weatherJsonObject.optString("img_title11"));
		weatherInfoModel.setImgTitle12(weatherJsonObject.optString("img_title12"));
		weatherInfoModel.setImgTitleSingle(weatherJsonObject.optString("img_title_single"));
		// The wind, fx and fl groups are copied verbatim. fx and fl have fewer slots than fl's 1
		// to 6: fx has only 1 and 2.
		weatherInfoModel.setWind1(weatherJsonObject.optString("wind1"));
		weatherInfoModel.setWind2(weatherJsonObject.optString("wind2"));
		weatherInfoModel.setWind3(weatherJsonObject.optString("wind3"));
		weatherInfoModel.setWind4(weatherJsonObject.optString("wind4"));
		weatherInfoModel.setWind5(weatherJsonObject.optString("wind5"));
		weatherInfoModel.setWind6(weatherJsonObject.optString("wind6"));
		weatherInfoModel.setFx1(weatherJsonObject.optString("fx1"));
		weatherInfoModel.setFx2(weatherJsonObject.optString("fx2"));
		weatherInfoModel.setFl1(weatherJsonObject.optString("fl1"));
		weatherInfoModel.setFl2(weatherJsonObject.optString("fl2"));
		weatherInfoModel.setFl3(weatherJsonObject.optString("fl3"));
		weatherInfoModel.setFl4(weatherJsonObject.optString("fl4"));
		weatherInfoModel.setFl5(weatherJsonObject.optString("fl5"));
		weatherInfoModel.setFl6(weatherJsonObject.optString("fl6"));
		// The index fields come in pairs: a short value key and a matching _d key, plus the 48 and
		// per-topic variants. Each one is stored as raw text.
		weatherInfoModel.setIndex(weatherJsonObject.optString("index"));
		weatherInfoModel.setIndexD(weatherJsonObject.optString("index_d"));
		weatherInfoModel.setIndex48(weatherJsonObject.optString("index48"));
		weatherInfoModel.setIndex48D(weatherJsonObject.optString("index48_d"));
		weatherInfoModel.setIndexUv(weatherJsonObject.optString("index_uv"));
		weatherInfoModel.setIndex48Uv(weatherJsonObject.optString("index48_uv"));
		weatherInfoModel.setIndexXc(weatherJsonObject.optString("index_xc"));
		weatherInfoModel.setIndexTr(weatherJsonObject.optString("index_tr"));
		weatherInfoModel.setIndexCo(weatherJsonObject.optString("index_co"));
		weatherInfoModel.setIndexCl(weatherJsonObject.optString("index_cl"));
		weatherInfoModel.setIndexLs(weatherJsonObject.optString("index_ls"));
		weatherInfoModel.setIndexAg(weatherJsonObject.optString("index_ag"));
		weatherInfoModel.setSt1(weatherJsonObject.optString("st1"));
		weatherInfoModel.setSt2(weatherJsonObject.optString("st2"));
		weatherInfoModel.setSt3(weatherJsonObject.optString("st3"));
		weatherInfoModel.setSt4(weatherJsonObject.optString("st4"));
		weatherInfoModel.setSt5(weatherJsonObject.optString("st5"));
		weatherInfoModel.setSt6(weatherJsonObject.optString("st6"));
		// The air quality values, including aqi and pm25, are kept as strings. Callers must parse
		// them before comparing numbers, and an absent key arrives as "".
		weatherInfoModel.setAirQuality(weatherJsonObject.optString("air_quality"));
		weatherInfoModel.setAirLevel(weatherJsonObject.optString("air_level"));
		weatherInfoModel.setAirAqi(weatherJsonObject.optString("air_aqi"));
		weatherInfoModel.setAirPm25(weatherJsonObject.optString("air_pm25"));
		weatherInfoModel.setAirPm25_24(weatherJsonObject.optString("air_pm25_24"));
		weatherInfoModel.setAirAffect(weatherJsonObject.optString("air_affect"));
		weatherInfoModel.setAirSuggest(weatherJsonObject.optString("air_suggest"));
		weatherInfoModel.setChuanYi(weatherJsonObject.optString("chuanyi"));
		weatherInfoModel.setChuanYiD(weatherJsonObject.optString("chuanyi_d"));
		weatherInfoModel.setGanMao(weatherJsonObject.optString("ganmao"));
		weatherInfoModel.setGanMaoD(weatherJsonObject.optString("ganmao_d"));
		weatherInfoModel.setLvYou(weatherJsonObject.optString("lvyou"));
		weatherInfoModel.setLvYouD(weatherJsonObject.optString("lvyou_d"));
		weatherInfoModel.setZiWaiXian(weatherJsonObject.optString("ziwaixian"));
		weatherInfoModel.setZiWaixianD(weatherJsonObject.optString("ziwaixian_d"));
		weatherInfoModel.setXiChe(weatherJsonObject.optString("xiche"));
		// These three log lines only print the xiche values, the last one read back through the
		// getter. They do not change the returned model, and all three use the same "xiche >>>"
		// label.
		Log.i("Parser", "xiche >>> "+weatherJsonObject.optString("xiche"));
		weatherInfoModel.setXiCheD(weatherJsonObject.optString("xiche_d"));
		Log.i("Parser", "xiche >>> "+weatherJsonObject.optString("xiche_d"));
		Log.i("Parser", "xiche >>> "+weatherInfoModel.getXiCheD());
		// temp1_1 through temp6_2 hold two values for each of the six slots, separate from the
		// temp1 to temp6 fields set earlier.
		weatherInfoModel.setTemp1_1(weatherJsonObject.optString("temp1_1"));
		weatherInfoModel.setTemp1_2(weatherJsonObject.optString("temp1_2"));
		weatherInfoModel.setTemp2_1(weatherJsonObject.optString("temp2_1"));
		weatherInfoModel.setTemp2_2(weatherJsonObject.optString("temp2_2"));
		weatherInfoModel.setTemp3_1(weatherJsonObject.optString("temp3_1"));
		weatherInfoModel.setTemp3_2(weatherJsonObject.optString("temp3_2"));
		weatherInfoModel.setTemp4_1(weatherJsonObject.optString("temp4_1"));
		weatherInfoModel.setTemp4_2(weatherJsonObject.optString("temp4_2"));
		weatherInfoModel.setTemp5_1(weatherJsonObject.optString("temp5_1"));
		weatherInfoModel.setTemp5_2(weatherJsonObject.optString("temp5_2"));
		weatherInfoModel.setTemp6_1(weatherJsonObject.optString("temp6_1"));
		weatherInfoModel.setTemp6_2(weatherJsonObject.optString("temp6_2"));
		// A fresh model is built on every call. Nothing is cached, so repeated calls with the same
		// text give equal but distinct objects.
		return weatherInfoModel;

	}
	
	/**
	 * Fields are read straight from the top-level object, with no "weatherinfo" wrapper. The only
	 * way this throws is if the text is not a JSON object. Each of the fourteen keys falls back to
	 * "" when absent, so "{}" returns a model with every field empty.
	 */
	public static NongLiModel parserNongLiJson(String jsonStr) throws JSONException{
		JSONObject jsonObj = new JSONObject(jsonStr);
		NongLiModel nongLiModel = new NongLiModel();
		nongLiModel.setDate(jsonObj.optString("date"));
		nongLiModel.setGongLi(jsonObj.optString("gongli"));
		nongLiModel.setNongLi(jsonObj.optString("nongli"));
		nongLiModel.setSuiCi(jsonObj.optString("suici"));
		nongLiModel.setTaiShen(jsonObj.optString("taishen"));
		nongLiModel.setWuXing(jsonObj.optString("wuxing"));
		nongLiModel.setChong(jsonObj.optString("chong"));
		nongLiModel.setBaiJi(jsonObj.optString("baiji"));
		nongLiModel.setJiShen(jsonObj.optString("jishen"));
		// yi and ji are separate keys copied independently. Nothing checks that either one is
		// present.
		nongLiModel.setYi(jsonObj.optString("yi"));
		nongLiModel.setXiongShen(jsonObj.optString("xiongshen"));
		nongLiModel.setJi(jsonObj.optString("ji"));
		nongLiModel.setJieRi(jsonObj.optString("jieri"));
		nongLiModel.setJiNianRi(jsonObj.optString("jinianri"));
		return nongLiModel;
	}
	
	/**
	 * parse real time temperature.
	 */
	
	public static RealTimeWeatherModel parserRealTimeWeatherJson(String jsonStr) throws JSONException{
		// Requires the same "weatherinfo" wrapper as the forecast parser but reads only its "temp"
		// key. Valid JSON without the wrapper throws JSONException. A wrapper lacking "temp"
		// returns a model whose temperature is "".
		JSONObject jsonObj = new JSONObject(jsonStr);
		JSONObject weatherInfoJson = jsonObj.getJSONObject("weatherinfo");
		RealTimeWeatherModel realTimeWeatherModel = new RealTimeWeatherModel();
		realTimeWeatherModel.setReadTimeTemperature(weatherInfoJson.optString("temp"));
		return realTimeWeatherModel;
	}
	
}
