package com.oblefen.ylmf114la.weather.model;

/**
 * 功能:浏览历史实体类
 *            
 */
public class HistoryModel {

}
