/*
 * Carries one weather report as flat String fields, one for each item of the weatherinfo payload,
 * filled one setter at a time. Nothing is parsed or checked here. Every field is null until its
 * setter runs, and it then holds the text exactly as given, so callers convert temperatures and
 * codes themselves. Numbered fields form parallel series indexed by the same number, such as temp1
 * to temp6 and weather1 to weather6. Because every field is a String, default Java serialization
 * writes a filled instance whole.
 */
package com.oblefen.ylmf114la.weather.model;

import java.io.Serializable;

/**
 * 功能:天气详情实体类，每个字段保存接口weatherinfo中同名项的文本
 *            
 */
public class WeatherInfoModel implements Serializable {
	/**
	 * Set explicitly so the serialization version does not change when fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;
	private String city;
	private String cityEn;
	private String dateY;
	private String date;
	private String week;
	private String fchh;
	private String cityId;
	/**
	 * temp1 to temp6 run from 1 to 6, like the weather, wind, fl and st series below.
	 */
	private String temp1;
	private String temp2;
	private String temp3;
	private String temp4;
	private String temp5;
	private String temp6;
	private String tempF1;
	private String tempF2;
	private String tempF3;
	private String tempF4;
	private String tempF5;
	private String tempF6;
	private String weather1;
	private String weather2;
	private String weather3;
	private String weather4;
	private String weather5;
	private String weather6;
	/**
	 * The img series runs to twelve, twice the length of the six-entry series, and has its own
	 * single entry. The imgTitle series below follows the same numbering.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String img6;
	private String img7;
	private String img8;
	private String img9;
	private String img10;
	private String img11;
	private String img12;
	private String img_single;
	private String imgTitle1;
	private String imgTitle2;
	private String imgTitle3;
	private String imgTitle4;
	private String imgTitle5;
	private String imgTitle6;
	private String imgTitle7;
	private String imgTitle8;
	private String imgTitle9;
	private String imgTitle10;
	private String imgTitle11;
	private String imgTitle12;
	private String imgTitleSingle;
	private String wind1;
	private String wind2;
	private String wind3;
	private String wind4;
	private String wind5;
	private String wind6;
	private String fx1;
	private String fx2;
	private String fl1;
	private String fl2;
	private String fl3;
	private String fl4;
	private String fl5;
	private String fl6;
	private String index;
	private String indexD;
	private String index48;
	private String index48D;
	private String indexUv;
	private String index48Uv;
	private String indexXc;
	private String indexTr;
	private String indexCo;
	private String indexCl;
	private String indexLs;
	private String indexAg;
	private String st1;
	private String st2;
	private String st3;
	private String st4;
	private String st5;
	private String st6;
	private String airQuality;
	private String airLevel;
	private String airAqi;
	private String airPm25;
	private String airPm25_24;
	private String airAffect;
	private String airSuggest;
	private String chuanYi;
	private String chuanYiD;
	private String ganMao;
	private String ganMaoD;
	private String lvYou;
	private String lvYouD;
	private String ziWaiXian;
	private String ziWaixianD;
	private String xiChe;
	private String xiCheD;
	/**
	 * Each tempN has two more independent strings, tempN_1 and tempN_2. Nothing here keeps them
	 * consistent with tempN.
	 */
	private String temp1_1;
	private String temp1_2;
	private String temp2_1;
	private String temp2_2;
	private String temp3_1;
	private String temp3_2;
	private String temp4_1;
	private String temp4_2;
	private String temp5_1;
	private String temp5_2;
	private String temp6_1;
	private String temp6_2;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityEn(String cityEn) {
		this.cityEn = cityEn;
	}

	public String getDateY() {
		return dateY;
	}

	public void setDateY(String dateY) {
		this.dateY = dateY;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setFchh(String fchh) {
		this.fchh = fchh;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * Returns the text as stored. Null means setTemp1 was never called, not that the reading was
	 * empty.
	 */
	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}

	public void setTemp5(String temp5) {
		this.temp5 = temp5;
	}

	public void setTemp6(String temp6) {
		this.temp6 = temp6;
	}

	public void setTempF1(String tempF1) {
		this.tempF1 = tempF1;
	}

	public void setTempF2(String tempF2) {
		this.tempF2 = tempF2;
	}

	public void setTempF3(String tempF3) {
		this.tempF3 = tempF3;
	}

	public void setTempF4(String tempF4) {
		this.tempF4 = tempF4;
	}

	public void setTempF5(String tempF5) {
		this.tempF5 = tempF5;
	}

	public void setTempF6(String tempF6) {
		this.tempF6 = tempF6;
	}

	public String getWeather1() {
		return weather1;
	}

	public void setWeather1(String weather1) {
		this.weather1 = weather1;
	}

	public void setWeather2(String weather2) {
		this.weather2 = weather2;
	}

	public void setWeather3(String weather3) {
		this.weather3 = weather3;
	}

	public void setWeather4(String weather4) {
		this.weather4 = weather4;
	}

	public void setWeather5(String weather5) {
		this.weather5 = weather5;
	}

	public void setWeather6(String weather6) {
		this.weather6 = weather6;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getImg5() {
		return img5;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}

	public void setImg6(String img6) {
		this.img6 = img6;
	}

	public String getImg7() {
		return img7;
	}

	public void setImg7(String img7) {
		this.img7 = img7;
	}

	public void setImg8(String img8) {
		this.img8 = img8;
	}

	public String getImg9() {
		return img9;
	}

	public void setImg9(String img9) {
		this.img9 = img9;
	}

	public void setImg10(String img10) {
		this.img10 = img10;
	}

	public String getImg11() {
		return img11;
	}

	public void setImg11(String img11) {
		this.img11 = img11;
	}

	public void setImg12(String img12) {
		this.img12 = img12;
	}

	public void setImg_single(String img_single) {
		this.img_single = img_single;
	}

	public String getImgTitle1() {
		return imgTitle1;
	}

	public void setImgTitle1(String imgTitle1) {
		this.imgTitle1 = imgTitle1;
	}

	public void setImgTitle2(String imgTitle2) {
		this.imgTitle2 = imgTitle2;
	}

	public void setImgTitle3(String imgTitle3) {
		this.imgTitle3 = imgTitle3;
	}

	public void setImgTitle4(String imgTitle4) {
		this.imgTitle4 = imgTitle4;
	}

	public void setImgTitle5(String imgTitle5) {
		this.imgTitle5 = imgTitle5;
	}

	public void setImgTitle6(String imgTitle6) {
		this.imgTitle6 = imgTitle6;
	}

	public void setImgTitle7(String imgTitle7) {
		this.imgTitle7 = imgTitle7;
	}

	public void setImgTitle8(String imgTitle8) {
		this.imgTitle8 = imgTitle8;
	}

	public void setImgTitle9(String imgTitle9) {
		this.imgTitle9 = imgTitle9;
	}

	public void setImgTitle10(String imgTitle10) {
		this.imgTitle10 = imgTitle10;
	}

	public void setImgTitle11(String imgTitle11) {
		this.imgTitle11 = imgTitle11;
	}

	public void setImgTitle12(String imgTitle12) {
		this.imgTitle12 = imgTitle12;
	}

	public void setImgTitleSingle(String imgTitleSingle) {
		this.imgTitleSingle = imgTitleSingle;
	}

	public String getWind1() {
		return wind1;
	}

	public void setWind1(String wind1) {
		this.wind1 = wind1;
	}

	public void setWind2(String wind2) {
		this.wind2 = wind2;
	}

	public void setWind3(String wind3) {
		this.wind3 = wind3;
	}

	public void setWind4(String wind4) {
		this.wind4 = wind4;
	}

	public void setWind5(String wind5) {
		this.wind5 = wind5;
	}

	public void setWind6(String wind6) {
		this.wind6 = wind6;
	}

	public void setFx1(String fx1) {
		this.fx1 = fx1;
	}

	public void setFx2(String fx2) {
		this.fx2 = fx2;
	}

	public void setFl1(String fl1) {
		this.fl1 = fl1;
	}

	public void setFl2(String fl2) {
		this.fl2 = fl2;
	}

	public void setFl3(String fl3) {
		this.fl3 = fl3;
	}

	public void setFl4(String fl4) {
		this.fl4 = fl4;
	}

	public void setFl5(String fl5) {
		this.fl5 = fl5;
	}

	public void setFl6(String fl6) {
		this.fl6 = fl6;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getIndexD() {
		return indexD;
	}

	public void setIndexD(String indexD) {
		this.indexD = indexD;
	}

	public void setIndex48(String index48) {
		this.index48 = index48;
	}

	public void setIndex48D(String index48D) {
		this.index48D = index48D;
	}

	public String getIndexUv() {
		return indexUv;
	}

	public void setIndexUv(String indexUv) {
		this.indexUv = indexUv;
	}

	public void setIndex48Uv(String index48Uv) {
		this.index48Uv = index48Uv;
	}

	public void setIndexXc(String indexXc) {
		this.indexXc = indexXc;
	}

	public void setIndexTr(String indexTr) {
		this.indexTr = indexTr;
	}

	public void setIndexCo(String indexCo) {
		this.indexCo = indexCo;
	}

	public void setIndexCl(String indexCl) {
		this.indexCl = indexCl;
	}

	public void setIndexLs(String indexLs) {
		this.indexLs = indexLs;
	}

	public void setIndexAg(String indexAg) {
		this.indexAg = indexAg;
	}

	public void setSt1(String st1) {
		this.st1 = st1;
	}

	public void setSt2(String st2) {
		this.st2 = st2;
	}

	public void setSt3(String st3) {
		this.st3 = st3;
	}

	public void setSt4(String st4) {
		this.st4 = st4;
	}

	public void setSt5(String st5) {
		this.st5 = st5;
	}

	public void setSt6(String st6) {
		this.st6 = st6;
	}

	public String getAirQuality() {
		return airQuality;
	}

	public void setAirQuality(String airQuality) {
		this.airQuality = airQuality;
	}

	public void setAirLevel(String airLevel) {
		this.airLevel = airLevel;
	}

	public void setAirAqi(String airAqi) {
		this.airAqi = airAqi;
	}

	public String getAirPm25() {
		return airPm25;
	}

	public void setAirPm25(String airPm25) {
		this.airPm25 = airPm25;
	}

	public void setAirPm25_24(String airPm25_24) {
		this.airPm25_24 = airPm25_24;
	}

	public void setAirAffect(String airAffect) {
		this.airAffect = airAffect;
	}

	public String getAirSuggest() {
		return airSuggest;
	}

	public void setAirSuggest(String airSuggest) {
		this.airSuggest = airSuggest;
	}

	public void setChuanYi(String chuanYi) {
		this.chuanYi = chuanYi;
	}

	public void setChuanYiD(String chuanYiD) {
		this.chuanYiD = chuanYiD;
	}

	public String getGanMao() {
		return ganMao;
	}

	public void setGanMao(String ganMao) {
		this.ganMao = ganMao;
	}

	public String getGanMaoD() {
		return ganMaoD;
	}

	public void setGanMaoD(String ganMaoD) {
		this.ganMaoD = ganMaoD;
	}

	public String getLvYou() {
		return lvYou;
	}

	public void setLvYou(String lvYou) {
		this.lvYou = lvYou;
	}

	public String getLvYouD() {
		return lvYouD;
	}

	public void setLvYouD(String lvYouD) {
		this.lvYouD = lvYouD;
	}

	public String getZiWaiXian() {
		return ziWaiXian;
	}

	public void setZiWaiXian(String ziWaiXian) {
		this.ziWaiXian = ziWaiXian;
	}

	public String getZiWaixianD() {
		return ziWaixianD;
	}

	public void setZiWaixianD(String ziWaixianD) {
		this.ziWaixianD = ziWaixianD;
	}

	public String getXiChe() {
		return xiChe;
	}

	public void setXiChe(String xiChe) {
		this.xiChe = xiChe;
	}

	public String getXiCheD() {
		return xiCheD;
	}

	public void setXiCheD(String xiCheD) {
		this.xiCheD = xiCheD;
	}

	public String getTemp1_1() {
		return temp1_1;
	}

	public void setTemp1_1(String temp1_1) {
		this.temp1_1 = temp1_1;
	}

	public String getTemp1_2() {
		return temp1_2;
	}

	public void setTemp1_2(String temp1_2) {
		this.temp1_2 = temp1_2;
	}

	public String getTemp2_1() {
		return temp2_1;
	}

	public void setTemp2_1(String temp2_1) {
		this.temp2_1 = temp2_1;
	}

	public void setTemp2_2(String temp2_2) {
		this.temp2_2 = temp2_2;
	}

	public String getTemp3_1() {
		return temp3_1;
	}

	public void setTemp3_1(String temp3_1) {
		this.temp3_1 = temp3_1;
	}

	public void setTemp3_2(String temp3_2) {
		this.temp3_2 = temp3_2;
	}

	public String getTemp4_1() {
		return temp4_1;
	}

	public void setTemp4_1(String temp4_1) {
		this.temp4_1 = temp4_1;
	}

	public void setTemp4_2(String temp4_2) {
		this.temp4_2 = temp4_2;
	}

	public String getTemp5_1() {
		return temp5_1;
	}

	public void setTemp5_1(String temp5_1) {
		this.temp5_1 = temp5_1;
	}

	public void setTemp5_2(String temp5_2) {
		this.temp5_2 = temp5_2;
	}

	public String getTemp6_1() {
		return temp6_1;
	}

	public void setTemp6_1(String temp6_1) {
		this.temp6_1 = temp6_1;
	}

	public void setTemp6_2(String temp6_2) {
		this.temp6_2 = temp6_2;
	}

}
