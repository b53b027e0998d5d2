package com.oblefen.ylmf114la.weather.model;

import java.io.Serializable;

/**
 * 功能:农历实体类
 *            
 */
public class NongLiModel implements Serializable {
	/**
	 * Model for one day of Chinese lunar calendar data. Every field is kept as the text it was
	 * given. Only setNongLi reshapes its input.
	 */
	private static final long serialVersionUID = 1L;
	private String date;// 日期 yyyyMMdd
	private String gongLi;// 公历 yyyyMMdd
	private String nongLi;// 农历
	private String suiCi;// 岁次
	private String taiShen;// 胎神方位
	private String wuXing;// 五行
	private String chong;// 相冲属相 chong=鼠(壬子）
	private String baiJi;// 彭祖百忌 baiJi=癸不词讼理弱敌强
	private String jiShen;// 吉神方位 jiShen=仓库:正南 财神:正北 福神:西南
	private String yi;// 宜yi=赴任修造开市祭祀
	private String xiongShen;// 凶神方位
								// xiongShen=穷气:西南(丙申)官符:东南(丁巳)月刑:正南(丙午)岁刑:正东(乙卯)死气:正北(癸亥)
	private String ji;// 忌
	/**
	 * Holds a month-day and a name joined by '#', as in 01-01#春节.
	 */
	private String jieRi;// 节日 jieRi=01-01#春节
	private String jiNianRi;// 纪念日 jiNianRi=06-25#朝鲜战争爆发日

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGongLi() {
		return gongLi;
	}

	public void setGongLi(String gongLi) {
		this.gongLi = gongLi;
	}

	public String getNongLi() {
		return nongLi;
	}

	public void setNongLi(String nongLi) {
		// Only the text before the first space is kept; a value with no space is kept whole. A null
		// value throws NullPointerException. For example, "a b" is stored as "a".
		int index = nongLi.indexOf(" ");
		this.nongLi = index < 0 ? nongLi : nongLi.substring(0, index);
	}

	public String getSuiCi() {
		return suiCi;
	}

	public void setSuiCi(String suiCi) {
		this.suiCi = suiCi;
	}

	public String getTaiShen() {
		return taiShen;
	}

	public void setTaiShen(String taiShen) {
		this.taiShen = taiShen;
	}

	public String getWuXing() {
		return wuXing;
	}

	public void setWuXing(String wuXing) {
		this.wuXing = wuXing;
	}

	public String getChong() {
		return chong;
	}

	public void setChong(String chong) {
		this.chong = chong;
	}

	public String getBaiJi() {
		return baiJi;
	}

	public void setBaiJi(String baiJi) {
		this.baiJi = baiJi;
	}

	public String getJiShen() {
		return jiShen;
	}

	public void setJiShen(String jiShen) {
		this.jiShen = jiShen;
	}

	public String getYi() {
		return yi;
	}

	public void setYi(String yi) {
		this.yi = yi;
	}

	public String getXiongShen() {
		return xiongShen;
	}

	public void setXiongShen(String xiongShen) {
		this.xiongShen = xiongShen;
	}

	public String getJi() {
		return ji;
	}

	public void setJi(String ji) {
		this.ji = ji;
	}

	public String getJieRi() {
		return jieRi;
	}

	public void setJieRi(String jieRi) {
		this.jieRi = jieRi;
	}

	public String getJiNianRi() {
		return jiNianRi;
	}

	public void setJiNianRi(String jiNianRi) {
		this.jiNianRi = jiNianRi;
	}

}
