/*
 * Declares a plain Fragment subclass that adds only a no-argument constructor.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.support.v4.app.Fragment;

/**
 * <Fragment的基类>
 * 
 */
public class YLMF114laFragment extends Fragment {

	public YLMF114laFragment() {
		super();
	}
	
}
