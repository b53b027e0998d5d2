/*
 * Receives a background load's result key and its payload values.
 */
package com.oblefen.ylmf114la.weather.controller;

public interface DisplayCallback {
	public void displayResult(int key, Object... param);
}
