/*
 * Base for the weather fragments. It gives them typed access to the hosting MainActivity and finds
 * the enclosing WeatherGlobalNavigationFragment by walking up the parent fragments.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.support.v4.app.Fragment;

import com.oblefen.ylmf114la.weather.activity.MainActivity;

public class YLMF114laWeatherFragment extends Fragment {
	private static final String TAG = "GlobalFragment";

	public YLMF114laWeatherFragment() {
		super();
	}

	/**
	 * Casts getActivity, so it returns null when the fragment is detached and throws
	 * ClassCastException when the host is not a MainActivity.
	 */
	public MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	/**
	 * 获取第一层的导航
	 * 
	 * @return 导航Fragment
	 */
	public WeatherGlobalNavigationFragment getGlobalNavigationFragment() {
		// Starts at the parent, not at this fragment, and returns null when no ancestor is a
		// WeatherGlobalNavigationFragment.
		Fragment fragment = getParentFragment();
		while (fragment != null
				&& !(fragment instanceof WeatherGlobalNavigationFragment)) {
			fragment = fragment.getParentFragment();
		}
		return (WeatherGlobalNavigationFragment) fragment;
	}
}
