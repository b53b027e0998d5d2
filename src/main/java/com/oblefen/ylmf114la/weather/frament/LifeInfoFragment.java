/*
 * Shows the clothing, car wash, cold, UV, PM2.5 and outdoor trip indices from the weather info
 * held by the main activity, each as a labelled value line plus a description line. The views are
 * looked up once when the view is created, and the texts are refreshed on every resume, so
 * returning to this screen picks up the main activity's latest weather info. The back view pops
 * one level of the global navigation.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;

/**
 * LifeInfo的界面
 */
public class LifeInfoFragment extends YLMF114laWeatherFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        globalView = inflater.inflate(R.layout.layout_life_info,
                container, false);
        // Must run before onResume, because updateLifeInfo writes into these TextViews.
        findViews();
        return globalView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the weather info on every resume rather than once at creation.
        updateLifeInfo();
    }

    private View globalView;

    // 退出
    private View back;

    /**
     * Holds the last value fetched from the main activity and is overwritten on each update.
     */
    private WeatherInfoModel weatherInfo;
    private TextView indexTextView;
    private TextView indexDTextView;

    private TextView indexXicheTextView;
    private TextView indexXicheDTextView;

    private TextView catchAColdIndexTextView;
    private TextView catchAColdIndexDTextView;

    private TextView lifeUltravioletTextView;
    private TextView lifeUltravioletDTextView;

    private TextView lifePm25TextView;
    private TextView lifePm25DTextView;

    private TextView tripTextView;
    private TextView tripDTextView;

    private void findViews() {
        back = globalView.findViewById(R.id.back);
        indexTextView = (TextView) globalView.findViewById(R.id.indexTextView);
        indexDTextView = (TextView) globalView
                .findViewById(R.id.indexDTextView);
        indexXicheTextView = (TextView) globalView
                .findViewById(R.id.indexXicheTextView);
        indexXicheDTextView = (TextView) globalView
                .findViewById(R.id.indexXicheDTextView);
        catchAColdIndexTextView = (TextView) globalView
                .findViewById(R.id.catchAColdIndexTextView);
        catchAColdIndexDTextView = (TextView) globalView
                .findViewById(R.id.catchAColdIndexDTextView);
        lifeUltravioletTextView = (TextView) globalView
                .findViewById(R.id.lifeUltravioletTextView);
        lifeUltravioletDTextView = (TextView) globalView
                .findViewById(R.id.lifeUltravioletDTextView);
        lifePm25TextView = (TextView) globalView
                .findViewById(R.id.lifePm25TextView);
        lifePm25DTextView = (TextView) globalView
                .findViewById(R.id.lifePm25DTextView);
        tripTextView = (TextView) globalView.findViewById(R.id.tripTextView);
        tripDTextView = (TextView) globalView.findViewById(R.id.tripDTextView);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getGlobalNavigationFragment().pop();
            }
        });
    }

    /**
     * Pulls the current weather info from the main activity; when it is null, every TextView keeps
     * its previous text, the layout's own on first show.
     */
    public void updateLifeInfo() {
        weatherInfo = getMainActivity().getWeatherInfo();
        if (weatherInfo != null) {

            // Each label is joined to its value by string concatenation, so a null value displays
            // as, for example, "穿衣指数:null".
            indexTextView.setText("穿衣指数:" + weatherInfo.getIndex());
            indexDTextView.setText(weatherInfo.getIndexD());

            indexXicheTextView.setText("洗车指数:" + weatherInfo.getXiChe());
            indexXicheDTextView.setText(weatherInfo.getXiCheD());

            catchAColdIndexTextView
                    .setText("感冒指数:" + weatherInfo.getGanMao());
            catchAColdIndexDTextView.setText(weatherInfo.getGanMaoD());

            lifeUltravioletTextView.setText("紫外线指数:"
                    + weatherInfo.getZiWaiXian());
            lifeUltravioletDTextView.setText(weatherInfo.getZiWaixianD());

            // The PM2.5 description line is filled from the air suggestion instead of a separate
            // description getter.
            lifePm25TextView.setText("PM2.5:" + weatherInfo.getAirPm25());
            lifePm25DTextView.setText(weatherInfo.getAirSuggest());

            tripTextView.setText("户外出游:" + weatherInfo.getLvYou());
            tripDTextView.setText(weatherInfo.getLvYouD());

        }
    }
}
