/*
 * Shows the weather screen. It inflates the layout, binds its views and starts an advert, then
 * fills the views from the NongLiModel, forecast and real-time models that MainActivity holds.
 * onCreateView runs findViews, then setListeners, then the three update methods. The update
 * methods are public, so they can be called again to rewrite the same views. The forecast model
 * fetched last is kept in weatherInfo, and the share button reads it. Taps on the city and
 * life-index areas push new fragments onto the enclosing navigation fragment, and the refresh icon
 * calls catchInformation on MainActivity.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.vm.advert.AdView;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.model.NongLiModel;
import com.oblefen.ylmf114la.weather.model.RealTimeWeatherModel;
import com.oblefen.ylmf114la.weather.model.WeatherInfoModel;
import com.oblefen.ylmf114la.weather.utils.CommonsUtils;
import com.oblefen.ylmf114la.weather.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class WeatherFragment extends YLMF114laWeatherFragment {

	private static final String TAG = "WeatherFragment";

	private ScrollView globalScrollView;

	private View cityLayout;
	private View weatherLayout;
	private TextView lifeArrowTextView;
	private View lookLifeIndex;
	private TextView cityTextView;
	private ImageView refreshWeatherInfoImageView;
	private CustomTextView sendMessageTextView;
	private TextView gongLiTextView;
	private TextView airQualityTextView;
	private TextView nongLiTextView;
	private TextView pm25TextView;
	private CustomTextView currentTemperatureTextView;
	private CustomTextView currentWeatherStatusTextView;
	private TextView currentWeatherStatusDescription;
	private TextView todayHighestTemperatureTextView;
	private TextView todayLowestTemperatureTextView;
	private CustomTextView windIconTextView;
	private TextView windTextView;
	private CustomTextView ultravioletIconTextView;
	private TextView ultravioletTextView;

	private CustomTextView weatherStatus1;
	private CustomTextView weatherStatus2;
	private CustomTextView weatherStatus3;
	private CustomTextView weatherStatus4;
	private CustomTextView weatherStatus5;

	private TextView day1;
	private TextView day2;
	private TextView day3;
	private TextView day4;
	private TextView day5;
	private TextView day6;

	private TextView temperature1;
	private TextView temperature2;
	private TextView temperature3;
	private TextView temperature4;
	private TextView temperature5;
	private TextView temperature6;

	private WeatherInfoModel weatherInfo;

	private View view;

	/**
	 * Weekday names indexed from Sunday = 0 to Saturday = 6. getWeedDay matches the model's week
	 * text against these exact strings.
	 */
	private String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * getWeedDay fills this with the five weekday names that follow today, in order, for the day1
	 * to day5 labels.
	 */
	private List<String> days = new ArrayList<String>();

	/**
	 * Holds today's index in weeks from the last match. It keeps its previous value (0 at first)
	 * when the week text matches no entry.
	 */
	private int currentWeekIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.layout_weather, container, false);
		// findViews must fill the view fields before setListeners attaches to them and before the
		// updates write to them. In any other order those fields would still be null.
		findViews();
		setListeners();

		// Each update reads its model from MainActivity and leaves its views unchanged when that
		// model is null.
		updateNongLiInfo();
		updateWeatherInfo();
		upRealTimeWeatherInfo();

		return view;
	}

	/**
	 * Builds the next five weekday names after today, wrapping from Saturday back to Sunday. The
	 * first loop takes the names after today up to Saturday, at most five, and temp is how many
	 * more are needed from the start of the week. Example: for Wednesday (index 3) the first loop
	 * adds 4, 5 and 6, temp = 5 - (7 - 4) = 2, and the second loop adds 0 and 1. For Sunday temp
	 * is -1, so the second loop adds nothing. Every index gives exactly five names.
	 */
	private void getWeedDay(String today) {
		Log.i(TAG, "++++++++++++++++++++++++");
		// days is reused across refreshes, so it is cleared first. Without this, names would pile
		// up and day1 to day5 would show old entries.
		days.clear();
		for (int i = 0; i < weeks.length; i++) {
			if (weeks[i].equals(today)) {
				currentWeekIndex = i;
				break;
			}
		}

		for (int i = currentWeekIndex + 1; i <= currentWeekIndex + 5
				&& i <= weeks.length - 1; i++) {

			days.add(weeks[i]);
			Log.i(TAG, "week1 >>> " + weeks[i]);
		}

		int temp = 5 - (weeks.length - (currentWeekIndex + 1));
		Log.i(TAG, "temp >>> " + temp);
		for (int i = 0; i < temp; i++) {
			days.add(weeks[i]);
			Log.i(TAG, "week2 >>> " + weeks[i]);
		}
	}

	/**
	 * Looks up the views that the listeners and update methods use; each layout entry must have
	 * the type it is cast to. It then sets up the advert in the AdLinearLayout container, using
	 * the MainActivity as its context.
	 */
	private void findViews() {

		cityLayout = view.findViewById(R.id.city_layout);

		globalScrollView = (ScrollView) view
				.findViewById(R.id.globalScrollView);

		weatherLayout = view.findViewById(R.id.weatherLayout);

		lifeArrowTextView = (TextView) view.findViewById(R.id.lifeArrow);
		lookLifeIndex = view.findViewById(R.id.look_life_index);
		cityTextView = (TextView) view.findViewById(R.id.cityTextView);
		refreshWeatherInfoImageView = (ImageView) view
				.findViewById(R.id.refresh_weather_info);
		sendMessageTextView = (CustomTextView) view
				.findViewById(R.id.sendMessageImageView);
		gongLiTextView = (TextView) view.findViewById(R.id.gongLiTextview);
		airQualityTextView = (TextView) view
				.findViewById(R.id.airQualityTextView);
		nongLiTextView = (TextView) view.findViewById(R.id.nongLiTextView);
		pm25TextView = (TextView) view.findViewById(R.id.pm25TextView);
		currentTemperatureTextView = (CustomTextView) view
				.findViewById(R.id.currentTemperatureTextView);
		currentWeatherStatusTextView = (CustomTextView) view
				.findViewById(R.id.currentWeatherStatusTextView);
		currentWeatherStatusDescription = (TextView) view
				.findViewById(R.id.currentWeatherStatusDescription);
		todayHighestTemperatureTextView = (TextView) view
				.findViewById(R.id.todayHighestTemperatureTextView);
		todayLowestTemperatureTextView = (TextView) view
				.findViewById(R.id.todayLowestTemperatureTextView);
		windIconTextView = (CustomTextView) view
				.findViewById(R.id.windIconTextView);
		windTextView = (TextView) view.findViewById(R.id.windTextView);
		ultravioletIconTextView = (CustomTextView) view
				.findViewById(R.id.ultravioletIconTextView);
		ultravioletTextView = (TextView) view
				.findViewById(R.id.ultravioletTextView);

		weatherStatus1 = (CustomTextView) view.findViewById(R.id.weatherStatus1);
		weatherStatus2 = (CustomTextView) view.findViewById(R.id.weatherStatus2);
		weatherStatus3 = (CustomTextView) view.findViewById(R.id.weatherStatus3);
		weatherStatus4 = (CustomTextView) view.findViewById(R.id.weatherStatus4);
		weatherStatus5 = (CustomTextView) view.findViewById(R.id.weatherStatus5);

		day1 = (TextView) view.findViewById(R.id.day1);
		day2 = (TextView) view.findViewById(R.id.day2);
		day3 = (TextView) view.findViewById(R.id.day3);
		day4 = (TextView) view.findViewById(R.id.day4);
		day5 = (TextView) view.findViewById(R.id.day5);

		temperature1 = (TextView) view.findViewById(R.id.temperature1);
		temperature2 = (TextView) view.findViewById(R.id.temperature2);
		temperature3 = (TextView) view.findViewById(R.id.temperature3);
		temperature4 = (TextView) view.findViewById(R.id.temperature4);
		temperature5 = (TextView) view.findViewById(R.id.temperature5);

		/************************************ 获取容器对象 **********************************************/
		LinearLayout container = (LinearLayout) view
				.findViewById(R.id.AdLinearLayout);

		/************************************* 生成AdView对象 ******************************************/
		AdView adView = new AdView(getMainActivity(), container);

		/************************************* 获取广告并显示 ******************************************/
		adView.DisplayAd();
	}

	/**
	 * All four views share one listener, which chooses what to do from the clicked view's id.
	 */
	private void setListeners() {
		cityLayout.setOnClickListener(myOnClickListener);
		lookLifeIndex.setOnClickListener(myOnClickListener);
		refreshWeatherInfoImageView.setOnClickListener(myOnClickListener);
		sendMessageTextView.setOnClickListener(myOnClickListener);
	}

	/**
	 * Field initializers run when the fragment is constructed, so this listener already exists
	 * when onCreateView calls setListeners.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.city_layout:
				// Passing false hides this fragment instead of removing it, so a later pop on the
				// navigation fragment shows it again with its views intact.
				getGlobalNavigationFragment().push(new CityFragment(), false);
				break;
			case R.id.look_life_index:
				getGlobalNavigationFragment()
						.push(new LifeInfoFragment(), false);
				break;
			case R.id.refresh_weather_info:
				// This only calls into MainActivity; no view in this fragment changes until one of
				// the update methods runs.
				getMainActivity().catchInformation();
				break;
			case R.id.sendMessageImageView:
				// Uses the weatherInfo stored by the last updateWeatherInfo call that found data; with
				// none yet there is nothing to share.
				if (weatherInfo == null) {
					break;
				}
				// The message_content resource is formatted with five arguments, in this order:
				// city, temp1, wind1, UV index and temp2.
				String messageContent = getResources().getString(
						R.string.message_content,
						weatherInfo.getCity(),
						weatherInfo.getTemp1(),
						weatherInfo.getWind1(),
						weatherInfo.getIndexUv(),
						weatherInfo.getTemp2());
				sendSMS(messageContent);
				break;

			}

		}
	};

	/**
	 * Sends an ACTION_SENDTO intent with a bare smsto: URI, so no recipient is set. The text goes
	 * in the sms_body extra for the messaging app to prefill. startActivity throws
	 * ActivityNotFoundException if no app handles the intent.
	 */
	private void sendSMS(String smsBody) {
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	/**
	 * Stores the forecast model in weatherInfo even when it is null, and in that case the share
	 * button then does nothing. With data, it shows the weather layout and fills today's fields.
	 * It fills the five forecast status views from images 3, 5, 7, 9 and 11, the five day names,
	 * the forecast highs, wind and UV. Then it shows a short toast.
	 */
	public void updateWeatherInfo() {
		Log.i(TAG, "updateWeatherInfo");
		weatherInfo = getMainActivity().getWeatherInfo();

		if (weatherInfo != null) {
			weatherLayout.setVisibility(View.VISIBLE);
			Log.i(TAG, "weacherInfo city >>> " + weatherInfo.getCity());
			cityTextView.setText(weatherInfo.getCity());
			gongLiTextView.setText(weatherInfo.getDateY() + " "
					+ weatherInfo.getWeek());
			airQualityTextView.setText("空气质量：" + weatherInfo.getAirQuality());
			pm25TextView.setText("PM2.5：" + weatherInfo.getAirPm25());
			// CommonsUtils.getWeatherString turns the model's image value into the text that the
			// status view shows.
			currentWeatherStatusTextView.setText(CommonsUtils.getWeatherString(
					getActivity(), weatherInfo.getImg1()));
			currentWeatherStatusDescription.setText(weatherInfo.getImgTitle1());

			weatherStatus1.setText(CommonsUtils.getWeatherString(getActivity(),
					weatherInfo.getImg3()));
			weatherStatus2.setText(CommonsUtils.getWeatherString(getActivity(),
					weatherInfo.getImg5()));
			weatherStatus3.setText(CommonsUtils.getWeatherString(getActivity(),
					weatherInfo.getImg7()));
			weatherStatus4.setText(CommonsUtils.getWeatherString(getActivity(),
					weatherInfo.getImg9()));
			Log.i(TAG, "weather Img>>> " + weatherInfo.getImg9());
			weatherStatus5.setText(CommonsUtils.getWeatherString(getActivity(),
					weatherInfo.getImg11()));

			// The week text is trimmed so it can match a weeks entry exactly. days must then hold
			// five names for the five get calls below.
			getWeedDay(weatherInfo.getWeek().trim());

			day1.setText(days.get(0));
			day2.setText(days.get(1));
			day3.setText(days.get(2));
			day4.setText(days.get(3));
			day5.setText(days.get(4));

			// Today's high is prefixed with an up arrow and the low with a down arrow.
			todayHighestTemperatureTextView
					.setText("↑" + weatherInfo.getTemp1_1());
			todayLowestTemperatureTextView.setText("↓"
					+ weatherInfo.getTemp1_2());

			temperature1.setText(weatherInfo.getTemp2_1());
			temperature2.setText(weatherInfo.getTemp3_1());
			temperature3.setText(weatherInfo.getTemp4_1());
			temperature4.setText(weatherInfo.getTemp5_1());
			temperature5.setText(weatherInfo.getTemp6_1());

			windTextView.setText(weatherInfo.getWind1());
			ultravioletTextView.setText("紫外线" + weatherInfo.getIndexUv());
			Toast.makeText(getActivity(), "刷新完成", Toast.LENGTH_SHORT).show();
		} else {
			Log.i(TAG, "weacherInfo >>> null");
		}

	}

	/**
	 * Puts the text of MainActivity's NongLiModel in nongLiTextView. With a null model the label
	 * is left as it was.
	 */
	public void updateNongLiInfo() {
		Log.i(TAG, "updateNongLiInfo");
		NongLiModel nongLiModel = getMainActivity()
				.getNongLiInfo();
		if (nongLiModel != null) {
			nongLiTextView.setText(nongLiModel.getNongLi());
		}
	}

	/**
	 * Shows the real-time temperature with a degree sign appended. With a null model the
	 * current-temperature label is left as it was.
	 */
	public void upRealTimeWeatherInfo() {
		Log.i(TAG, "upRealTimeWeatherInfo");
		RealTimeWeatherModel realTimeWeatherModel = getMainActivity()
				.getRealTimeWeatherInfo();
		if (realTimeWeatherModel != null) {
			Log.i(TAG,
					"currentTemperature >>> "
							+ realTimeWeatherModel.getReadTimeTemperature());
			currentTemperatureTextView.setText(realTimeWeatherModel
					.getReadTimeTemperature() + "°");
		}
	}

}
