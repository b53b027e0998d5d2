/*
 * Hosts a stack of child fragments in the weather_navigation_content container and keeps their
 * tags in mHistoryList, bottom to top. push hides or removes the top child and adds a new one
 * under a tag built from the stack size. pop, popToRootFragment and popToFragmentByKey remove the
 * children above a chosen tag and show that tag's child again; handleBack pops only while more
 * than one entry remains. The tag list is saved with the instance state and restored in
 * onCreateView. A shake listener, running between onResume and onPause, swaps the background, and
 * changeBackgroundAccrodingToWeather sets the static weatherStatus from weather text.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.utils.BackgroundProvider;
import com.oblefen.ylmf114la.weather.utils.ShakeListener;

import java.util.ArrayList;
import java.util.List;

public class WeatherGlobalNavigationFragment extends YLMF114laWeatherFragment {
	public static final String TAG = "WeatherGlobalNavigationFragment";
	private static final String KEY_PREFIX = TAG + "KEY_PREFIX";
	private ArrayList<String> mHistoryList = new ArrayList<String>();
	private int mContentlayoutId;
	private static final String STORE_KEY_HISTORY_LIST = "STORE_KEY_HISTORY_LIST";
	private ShakeListener mShakeListener;

	/**
	 * Static, so every instance shares one value. In this code it is only set by
	 * changeBackgroundAccrodingToWeather.
	 */
	public static WeatherStatus weatherStatus = WeatherStatus.DEFAULTS;
	
	public enum WeatherStatus {
		DEFAULTS, QING, YIN, YU, XUE
	}
	
	private View globalView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		globalView = inflater.inflate(
				R.layout.layout_weather_global_navigation, container, false);
		mContentlayoutId = R.id.weather_navigation_content;
		// Restoring the saved tags lets getCurrentFragment and the pop methods find the child
		// fragments that the child fragment manager recreates under the same tags.
		if (savedInstanceState != null) {
			mHistoryList = savedInstanceState
					.getStringArrayList(STORE_KEY_HISTORY_LIST);
		} else if (mHistoryList == null) {
			mHistoryList = new ArrayList<String>();
		}
		
		
		// The listener is created here so that onResume, which runs after onCreateView, can start
		// it. Each shake applies a fresh background drawable to the whole view.
		mShakeListener = new ShakeListener(getMainActivity());   
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {           
      
        public void onShake() 
         {                
        	       globalView.setBackgroundDrawable(BackgroundProvider.getBackgroundDrawable(getActivity()));
         } 
     });   
		
		return globalView;
	}

	public List<String> getHistory() {
		return mHistoryList;
	}
	
	
	/**
	 * weather must not be null, because contains is called on it directly. The checks run in
	 * order, so the first match wins: text containing both 晴 and 雨 gives QING. The status is set
	 * first; then BackgroundProvider is updated and its sCurrIndex is reset to 0 before the
	 * drawable is fetched and applied.
	 */
	public void changeBackgroundAccrodingToWeather(String weather) {
		Log.i(TAG, "weather >>>>>>> " + weather);
		if (weather.contains("晴")) {
			Log.i(TAG, "晴");
			weatherStatus = WeatherStatus.QING;
		} else if (weather.contains("阴") || weather.contains("云")) {
			Log.i(TAG, "阴");
			weatherStatus = WeatherStatus.YIN;
		} else if (weather.contains("雨")) {
			Log.i(TAG, "雨");
			weatherStatus = WeatherStatus.YU;
		} else if (weather.contains("雪")) {
			Log.i(TAG, "雪");
			weatherStatus = WeatherStatus.XUE;
		} else {
			weatherStatus = WeatherStatus.DEFAULTS;
		}

		BackgroundProvider.updateBackground();
		BackgroundProvider.sCurrIndex = 0;
		globalView.setBackgroundDrawable(BackgroundProvider.getBackgroundDrawable(getActivity()));

	}
	

	/**
	 * When isNeedRemove is true, the top child is replaced and its tag dropped. Otherwise the top
	 * is only hidden and kept for a later pop. Returns the new tag, which popToFragmentByKey
	 * accepts.
	 */
	public String push(YLMF114laWeatherFragment fragment, boolean isNeedRemove) {
		Log.i(TAG, "push");
		Log.i(TAG, "mHistory size >>> " + mHistoryList.size());
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right,
				R.anim.slide_out_left); // 设置切换动画
		// The current child must be read before the history changes, because getCurrentFragment
		// looks up the last tag.
		YLMF114laWeatherFragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			if (isNeedRemove) {
				transaction.remove(currentFragment);
				mHistoryList.remove(mHistoryList.size() - 1);
			} else {
				transaction.hide(currentFragment);
			}
		}
		// The suffix is the history size once a removed top is dropped, so no two entries share a
		// tag. Example: with two entries the new tag ends in "_2".
		String key = KEY_PREFIX + "_" + mHistoryList.size();
		transaction.add(mContentlayoutId, fragment, key);
		transaction.commit();
		mHistoryList.add(key);
		return key;
	}

	/**
	 * Returns false at the root so the caller can handle back itself. pop's finish branch is never
	 * reached from here.
	 */
	public boolean handleBack() {
		boolean handled = true;
		if (mHistoryList.size() > 1) {
			pop();
		} else {
			handled = false;
		}
		return handled;
	}

	public YLMF114laWeatherFragment getCurrentFragment() {
		YLMF114laWeatherFragment fragment = null;
		if (mHistoryList.size() > 0) {
			String currentKey = mHistoryList.get(mHistoryList.size() - 1);
			fragment = (YLMF114laWeatherFragment) getChildFragmentManager()
					.findFragmentByTag(currentKey);
		}
		return fragment;
	}

	/**
	 * With one entry or none, this finishes the hosting activity instead of popping.
	 */
	public void pop() {
		if (mHistoryList.size() > 1) {
			String key = mHistoryList.get(mHistoryList.size() - 2);
			popToFragmentByKey(key);
		} else {
			getActivity().finish();
		}
	}

	public void popToRootFragment() {
		if (mHistoryList.size() > 0) {
			String key = mHistoryList.get(0);
			popToFragmentByKey(key);
		}
	}

	/**
	 * Does nothing when key is absent or already on top. Otherwise it removes every child above
	 * key, drops their tags and shows the child for key, which push had hidden. Example: with tags
	 * _0, _1, _2 and key _0, children _1 and _2 are removed and _0 is shown.
	 */
	public void popToFragmentByKey(String key) {
		int keyIndex = mHistoryList.indexOf(key);
		if (keyIndex >= 0 && keyIndex != mHistoryList.size() - 1) {
			List<String> removeKeyList = new ArrayList<String>();
			FragmentTransaction transaction = getChildFragmentManager()
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_right); // 设置切换动画
			for (int i = keyIndex + 1; i < mHistoryList.size(); i++) {
				String tag = mHistoryList.get(i);
				removeKeyList.add(tag);
				Fragment fragment = getChildFragmentManager()
						.findFragmentByTag(tag);
				transaction.remove(fragment);
			}
			mHistoryList.removeAll(removeKeyList);
			YLMF114laWeatherFragment fragment = (YLMF114laWeatherFragment) getChildFragmentManager()
					.findFragmentByTag(key);
			transaction.show(fragment);
			transaction.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the tag stack so onCreateView can restore it when the fragment is recreated.
		outState.putStringArrayList(STORE_KEY_HISTORY_LIST, mHistoryList);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Removes every fragment listed in history and clears it, then adds the new root under "_0".
	 */
	public void setRootFragment(YLMF114laWeatherFragment mRootFragment) {
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (mHistoryList != null) {
			for (int i = 0; i < mHistoryList.size(); i++) {
				String tag = mHistoryList.get(i);
				Fragment fragment = getChildFragmentManager()
						.findFragmentByTag(tag);
				transaction.remove(fragment);
			}
			mHistoryList.clear();
		}
		String fragmentKey = KEY_PREFIX + "_" + 0;

		transaction.add(mContentlayoutId, mRootFragment, fragmentKey);
		transaction.commit();
		mHistoryList.add(fragmentKey);
	}

	 @Override
	     public void onResume() {			
	     	super.onResume();			
	     	// mShakeListener is created in onCreateView. It listens only while the fragment is
	     	// resumed, because onPause stops it.
	     	mShakeListener.start();
	     }
	     
	     @Override
	     public void onPause() {			
	     	super.onPause();			
	     	mShakeListener.stop();
	     }
	     
}
