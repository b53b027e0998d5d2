/*
 * Holds the current temperature as a serializable bean with one string field and its getter and
 * setter, no parsing or checks.
 */
package com.oblefen.ylmf114la.weather.model;

import java.io.Serializable;

/**
 * 功能:实时天气信息，只有实时温度
 *             
 */
public class RealTimeWeatherModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String readTimeTemperature;

	public String getReadTimeTemperature() {
		return readTimeTemperature;
	}

	public void setReadTimeTemperature(String readTimeTemperature) {
		this.readTimeTemperature = readTimeTemperature;
	}

}
