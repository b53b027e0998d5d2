/*
 * Shows the cities whose Chinese name contains a keyword. Each search queries the local SQLite
 * citys table on a new background thread and posts the built list to mHandler, which swaps it into
 * citys on the Handler's looper and refreshes the adapter. The first search runs from init with
 * the keyword passed in the arguments, and later ones from the search key or the search icon.
 * Tapping a row pops navigation to the root and hands the city to the main activity. onDestroyView
 * sets citys to null so that results arriving late are dropped.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.db.DBHelper;
import com.oblefen.ylmf114la.weather.model.CityModel;
import com.oblefen.ylmf114la.weather.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市界面
 */
public class CitySearchResultFragment extends YLMF114laWeatherFragment {
	/**
	 * Argument key for the first keyword; init reads it straight from getArguments(), so the
	 * fragment must be created with an arguments bundle.
	 */
	public static final String SEARCH_KEYWORD = "search_keyword";

	private static final int SEARCH_COMPLETED = 1;

	private static final String TAG = "CitySearchResultFragment";

	private View view;

	private CustomTextView backTextView;
	private ImageView searchImageView;
	private EditText keywordEditText;
	private ListView cityResultListView;

	/**
	 * Backs the adapter and the item clicks; the search thread never touches it, only mHandler
	 * refills it.
	 */
	private List<CityModel> citys;

	private MyAdapter myAdapter = null;

	private DBHelper dbHelper;
	/**
	 * Opened once in init and read by every search thread.
	 */
	SQLiteDatabase readableDatabase = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_city_search_result, container,
				false);
		findView();
		setListener();
		// init must come after findView, because it sets the adapter on the list view and starts
		// the first search.
		init();
		return view;
	}

	private void findView() {
		backTextView = (CustomTextView) view.findViewById(R.id.back);
		keywordEditText = (EditText) view.findViewById(R.id.keywordEditText);
		searchImageView = (ImageView) view.findViewById(R.id.searchImageView);
		cityResultListView = (ListView) view
				.findViewById(R.id.cityResultListView);
	}

	private void setListener() {
		backTextView.setOnClickListener(myOnClickListener);
		searchImageView.setOnClickListener(myOnClickListener);
		keywordEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the keyboard's search action triggers a search; returning false
						// leaves the event unconsumed.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							toSearch();
						}
						return false;
					}
				});
		cityResultListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row position indexes citys directly, the same list that getView
						// draws from.
						CityModel city = citys.get(position);
						switchCity(city);
					}
				});
	}

	private void switchCity(CityModel city) {
		getGlobalNavigationFragment().popToRootFragment();
		// 调用MainActivity的切换城市通知通道
		getMainActivity().changeCity(city);
	}

	private void init() {
		// Each view gets a new list here; onDestroyView leaves citys null.
		citys = new ArrayList<>();
		myAdapter = new MyAdapter();
		dbHelper = new DBHelper(getActivity());
		readableDatabase =  dbHelper.getReadableDatabase();
		cityResultListView.setAdapter(myAdapter);
		cityResultListView.setSelector(R.color.transparent);
		// This keyword skips the empty check that toSearch applies and is queried as given.
		String keyword = getArguments().getString(SEARCH_KEYWORD);
		searchCity(keyword);
	}

	private void toSearch() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputMethodManager.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
		String keyword = keywordEditText.getText().toString();
		// 如果关键字不为空
		if (keyword != null && !keyword.trim().equals("")) {
			searchCity(keyword);
		} else {
			Toast.makeText(getActivity(), "关键字不能为空", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.back:
				back();
				break;
			case R.id.searchImageView:
				toSearch();
				break;
			}
		}
	};

	private void back() {
		getGlobalNavigationFragment().pop();
	}

	class MyAdapter extends BaseAdapter {

		/**
		 * 元素数量
		 */
		@Override
		public int getCount() {
			// Guards the window after onDestroyView, when citys is null.
			return citys == null ? 0 : citys.size();
		}

		/**
		 * 获取单个元素
		 */
		@Override
		public Object getItem(int position) {
			return citys.get(position);
		}

		/**
		 * 获取元素的id
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 返回元素的View对象
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder viewHolder;
			// A new row is inflated only when there is no recycled view; its TextView is cached in
			// the tag so reused rows skip findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_city_search_result, null);
				viewHolder.cityName = (TextView) convertView
						.findViewById(R.id.cityName);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			CityModel city = citys.get(position);
			viewHolder.cityName.setText(city.getCityNameCn());
			return convertView;
		}
	}

	private class ViewHolder {
		TextView cityName;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SEARCH_COMPLETED:
				// 界面已销毁时忽略迟到的结果
				if (citys == null) {
					break;
				}
				List<CityModel> cityList = (List<CityModel>) msg.obj;
				// Clears and refills the same list instance that the adapter reads rather than
				// replacing it, then notifies the adapter.
				citys.clear();
				citys.addAll(cityList);
				myAdapter.notifyDataSetChanged();
				break;
			}
		};
	};

	/**
	 * Builds results in a thread-local list and hands them over only through mHandler, so citys
	 * changes only on the Handler's looper.
	 */
	private void searchCity(final String keyword) {
		searchThread = new Thread() {
			@Override
			public void run() {
				List<CityModel> tempCitys = new ArrayList<>();
				// The keyword is bound as a parameter inside wildcards, so "京" becomes "%京%" and
				// matches any city_name_cn containing it.
				Cursor rawQuery = readableDatabase.rawQuery("select * from citys where city_name_cn like ? ", new String[] { "%" + keyword + "%" }) ;
				//读取查询结果
				while(rawQuery.moveToNext()){
					CityModel city = new CityModel();
								city.setCityNameCn(rawQuery.getString(rawQuery.getColumnIndex("city_name_cn"))) ; 
								city.setCityNameUs(rawQuery.getString(rawQuery.getColumnIndex("city_name_us"))) ; 
								city.setFirstChar(rawQuery.getString(rawQuery.getColumnIndex("first_char"))) ; 
								city.setId(rawQuery.getInt(rawQuery.getColumnIndex("id"))) ;
								city.setIsSelected(rawQuery.getInt(rawQuery.getColumnIndex("has_selected"))) ; 
								city.setLevel(rawQuery.getInt(rawQuery.getColumnIndex("level"))) ; 
								city.setParentId(rawQuery.getInt(rawQuery.getColumnIndex("parent_id"))) ; 
								city.setWeatherId(rawQuery.getString(rawQuery.getColumnIndex("weather_id"))) ; 
								tempCitys.add(city); 
								Log.i(TAG, "cityname >>> "+rawQuery.getString(rawQuery.getColumnIndex("city_name_cn"))) ; 
				}
				rawQuery.close(); 
				// The message carries the finished list in obj and SEARCH_COMPLETED in what, which
				// is how handleMessage recognizes and casts it.
				Message message = mHandler.obtainMessage();
				message.obj = tempCitys;
				message.what = SEARCH_COMPLETED;
				mHandler.sendMessage(message);
			}
		};
		searchThread.start();
	}

	private Thread searchThread = null;

	@Override
	public void onDestroyView() {
		// Setting citys to null is what the Handler's null check and the adapter's getCount guard
		// rely on.
		citys.clear();
		citys = null; 
		
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
		// Drops results already queued; any posted after this point are caught by the null check
		// in handleMessage.
		mHandler.removeMessages(SEARCH_COMPLETED);
		Log.i(TAG, "onDestoryView"); 
		SQLiteDatabase.releaseMemory();
		super.onDestroyView();
	}
}
