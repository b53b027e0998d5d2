/*
 * Inflates the home page layout and returns it without binding any views or listeners; globalView
 * just keeps the inflated root.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblefen.ylmf114la.weather.R;

public class HomePageFragment extends YLMF114laWeatherFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        globalView = inflater.inflate(R.layout.layout_home_page, container,
                false);

        return globalView;
    }

    private View globalView;

}
