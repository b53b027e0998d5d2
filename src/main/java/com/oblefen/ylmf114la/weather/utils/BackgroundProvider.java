/*
 * Chooses and decodes background images for the weather screen. updateBackground reads the shared
 * weather status and points BACKGROUNDS_CURRENT at one of four three-image groups.
 * getBackgroundDrawable then steps the shared sCurrIndex through that group, decodes the chosen
 * resource through getDrawable, and saves its id in shared preferences. The current group and
 * index are static, so every caller in the process shares them.
 */
package com.oblefen.ylmf114la.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.frament.WeatherGlobalNavigationFragment;

/**
 * 功能:背景图片提供
 *            
 */
public class BackgroundProvider {
	/**
	 * Each group holds exactly three resource ids, so an index valid for one group stays valid
	 * after updateBackground switches groups.
	 */
	public static int BACKGROUNDS_BG1[] = {R.drawable.bg1_2,R.drawable.bg1_3,R.drawable.bg1_1};
	public static int BACKGROUNDS_BG2[] = {R.drawable.bg2_1,R.drawable.bg2_2,R.drawable.bg2_3};
	public static int BACKGROUNDS_BG3[] = {R.drawable.bg3_1,R.drawable.bg3_2,R.drawable.bg3_3};
	public static int BACKGROUNDS_BG4[] = {R.drawable.bg4_1,R.drawable.bg4_2,R.drawable.bg4_3};
	/**
	 * Starts at the group that updateBackground picks for DEFAULTS, so getBackgroundDrawable works
	 * before any weather has arrived.
	 */
	public static int BACKGROUNDS_CURRENT[] = BACKGROUNDS_BG4;
	/**
	 * SP_KEY_BACKGROUND is the preference key for the last resource id; BACKGROUND serves as both
	 * the preferences file name and the log tag.
	 */
	public static final String SP_KEY_BACKGROUND = "sp_key_background";
	private static String BACKGROUND = "background";
	/**
	 * The index is moved before it is read, so the first call shows entry 1, not entry 0.
	 */
	public static int sCurrIndex = 0;

	
	/**
	 * 获取背景图片的Drawable
	 * 
	 * @param context
	 *            上下文
	 * @return 如果出错返回默认的BACKGROUNDS_BG1[0]
	 */
	public static Drawable getDrawable(Context context, int background) {
		try {
			Bitmap bmp;
			// An id of 0 means no resource, so the first image of BACKGROUNDS_BG1 is used instead.
			if (background == 0) {
				bmp = BitmapFactory.decodeResource(context.getResources(),
						BACKGROUNDS_BG1[0]);
				return new BitmapDrawable(context.getResources(), bmp);
			} else if (background > 0) {
				bmp = BitmapFactory.decodeResource(context.getResources(),
						background);
				return new BitmapDrawable(context.getResources(), bmp);
			}

		} catch (Exception aEx) {
			aEx.printStackTrace();
		}

		// Negative ids, and any exception during decoding, fall through to this same default
		// image.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				BACKGROUNDS_BG1[0]);
		return new BitmapDrawable(context.getResources(), bmp);
	}

	/**
	 * 依次获取当前背景组中下一张背景图片的Drawable
	 * 
	 * @param context
	 *            上下文
	 * @return 如果出错返回默认的BACKGROUNDS_BG1[0]
	 */
	public static Drawable getBackgroundDrawable(Context context) {
		int size = BACKGROUNDS_CURRENT.length;
		Log.i(BACKGROUND, "sCurrIndex >>> " + sCurrIndex);
		// With size 3 and sCurrIndex starting at 0, successive calls use indexes 1, 2, 0, 1 and so
		// on. The index is not reset when the group changes, so the rotation continues from its
		// current position.
		if (++sCurrIndex >= size) {
			sCurrIndex = 0;
		}
		int background = BACKGROUNDS_CURRENT[sCurrIndex];

		Drawable drawable = getDrawable(context, background);
		// The id is saved even when getDrawable fell back to the default, so the stored value is
		// the id that was asked for.
		putLastBackgroundRes(context, background);
		return drawable;
	}
	
	/**
	 * Only BACKGROUNDS_CURRENT changes here. Rain and any status not listed both select
	 * BACKGROUNDS_BG4, and the next image still depends on getBackgroundDrawable's index.
	 */
	public static void updateBackground(){
		Log.i("backPro","status >>> "+WeatherGlobalNavigationFragment.weatherStatus.toString());
		if(WeatherGlobalNavigationFragment.weatherStatus == WeatherGlobalNavigationFragment.WeatherStatus.QING){
			BACKGROUNDS_CURRENT = BACKGROUNDS_BG1;
			Log.i("backPro","qing");
			if(BACKGROUNDS_CURRENT == null){
				Log.i("backPro","null");
			}
			Log.i("backPro","not null");
		}else if(WeatherGlobalNavigationFragment.weatherStatus == WeatherGlobalNavigationFragment.WeatherStatus.YIN){
			BACKGROUNDS_CURRENT = BACKGROUNDS_BG3;
			Log.i("backPro","qing");
			if(BACKGROUNDS_CURRENT == null){
				Log.i("backPro","null");
			}
			Log.i("backPro","not null");
		}else if(WeatherGlobalNavigationFragment.weatherStatus == WeatherGlobalNavigationFragment.WeatherStatus.XUE){
			BACKGROUNDS_CURRENT = BACKGROUNDS_BG2;
			Log.i("backPro","xue");
			if(BACKGROUNDS_CURRENT == null){
				Log.i("backPro","null");
			}
			Log.i("backPro","not null");
		}else if(WeatherGlobalNavigationFragment.weatherStatus == WeatherGlobalNavigationFragment.WeatherStatus.YU){
			BACKGROUNDS_CURRENT = BACKGROUNDS_BG4;
			Log.i("backPro","yu");
			if(BACKGROUNDS_CURRENT == null){
				Log.i("backPro","null");
			}
			Log.i("backPro","not null");
		}else{
			BACKGROUNDS_CURRENT = BACKGROUNDS_BG4;
		}
	}

	/**
	 * 保存当前的资源图片id
	 * 
	 * @param context
	 * @param background
	 */
	public static void putLastBackgroundRes(Context context, int background) {
		SharedPreferences sp = context.getSharedPreferences(BACKGROUND,
				Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread.
		sp.edit().putInt(SP_KEY_BACKGROUND, background).commit();
	}
}
