/*
 * Holds one city row as plain fields with getters and setters, with no checks or conversions. It
 * is Serializable with a fixed version number.
 */
package com.oblefen.ylmf114la.weather.model;

import java.io.Serializable;

/**
 * 功能:城市实体类，对应表citys和hotcitys的一行
 *            
 */
public class CityModel implements Serializable {
	/**
	 * Set explicitly so the serialization version does not shift when members are added or
	 * changed.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String cityNameCn;// 中文名
	private String firstChar;// 首字母
	private int parentId;
	private int level;
	private String cityNameUs;// 拼音
	/**
	 * Kept as an int to mirror the has_selected column. A value of 1 means chosen, which is the
	 * value CityTest counts with has_selected=1.
	 */
	private int isSelected;// has_selected: 1 已选择
	/**
	 * Stored as text, so a city code keeps its exact characters, including any leading zeros.
	 */
	private String weatherId;// 天气编号

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCityNameCn() {
		return cityNameCn;
	}

	public void setCityNameCn(String cityNameCn) {
		this.cityNameCn = cityNameCn;
	}

	public String getFirstChar() {
		return firstChar;
	}

	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCityNameUs() {
		return cityNameUs;
	}

	public void setCityNameUs(String cityNameUs) {
		this.cityNameUs = cityNameUs;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public String getWeatherId() {
		return weatherId;
	}

	public void setWeatherId(String weatherId) {
		this.weatherId = weatherId;
	}

}
