/*
 * Shows the city selection screen: a grid of hot cities, a list of cities marked as selected in
 * the local database, and a keyword box that opens a search result screen. onCreateView binds the
 * views, builds both adapters, loads both lists from SQLite and then posts a message so the
 * adapters refresh. Tapping any city pops this screen and asks the main activity to switch to it.
 * In the selected list, tapping a row's icon toggles that row's delete button. Delete clears the
 * city's has_selected flag in the database and removes the row. The database opened during loading
 * stays open until onDestroyView.
 */
package com.oblefen.ylmf114la.weather.frament;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
 * 城市搜索与选择Fragment
 */
@SuppressLint("NewApi")
public class CityFragment extends YLMF114laWeatherFragment {
	
	private static final String TAG = "CityFragment";
	
	private View view;
	private CustomTextView backTextView;
	private EditText keywordEditText;
	private ImageView searchImageView;
	private GridView hotWordGridView;
	private ListView cityListView;
	
	private SQLiteDatabase db = null;
	private DBHelper dbHelper;
	
	private HotCityAdapter hotCityAdapter;
	private HistoryCityAdapter historyCityAdapter;
	private List<CityModel> hotCitys = new ArrayList<CityModel>();
	private List<CityModel> cityHistorys = new ArrayList<CityModel>();
	/**
	 * One editing flag per selected-city row, kept at the same index as cityHistorys, so the two
	 * lists must always be added to and removed from together.
	 */
	private List<Boolean> editingList = new ArrayList<Boolean>();
	
	private static final int INIT_DATA_COMPLETED = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout parameters and the
		// framework attaches the returned view.
		view = inflater.inflate(R.layout.layout_city, container,false);
		// findViews must run first because initView and setListeners use the fields it assigns.
		findViews();
		initView();
		setListeners();
		
		return view;
	}

	private void findViews(){
		backTextView = (CustomTextView) view.findViewById(R.id.back);
		keywordEditText = (EditText) view.findViewById(R.id.keywordEditText);
		searchImageView = (ImageView) view.findViewById(R.id.searchImageView);
		hotWordGridView = (GridView) view.findViewById(R.id.hotWordGridView);
		cityListView = (ListView) view.findViewById(R.id.cityListView);
	}

	private void setListeners(){
		backTextView.setOnClickListener(myOnClickListener);
		searchImageView.setOnClickListener(myOnClickListener);
		keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				//点击搜索键盘按钮
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					toSearch();
				}
				// Returning false leaves the event unconsumed, so the editor's default action
				// handling still runs after a search.
				return false;
			}
		});
	}
	
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				InputMethodManager immBack = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				//隐藏软键盘
				immBack.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
				// The soft keyboard is hidden before popping so it does not stay open over the
				// previous screen.
				getGlobalNavigationFragment().pop();
				break;
			case R.id.searchImageView:
				//跳转搜索界面
				toSearch();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The Handler is bound to the thread that creates the fragment, which is the UI thread, so
	 * adapter notifications run there.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INIT_DATA_COMPLETED:
				hotCityAdapter.notifyDataSetChanged();
				historyCityAdapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	private void toSearch(){
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏软键盘
		inputMethodManager.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
			
		String keyword = keywordEditText.getText().toString();
		// Whitespace-only input counts as empty, but a valid keyword is passed on untrimmed, so "
		// abc " is sent with its spaces.
		if(keyword != null && !keyword.trim().equals("")){
			CitySearchResultFragment citySearchResultFragment = new CitySearchResultFragment();
			Bundle bundle = new Bundle();
			bundle.putString(CitySearchResultFragment.SEARCH_KEYWORD, keyword);
			citySearchResultFragment.setArguments(bundle);
			//放入堆栈中
			getGlobalNavigationFragment().push(citySearchResultFragment,false);
		}else{
			Toast.makeText(getActivity(), "关键字不能为空", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void initView(){
		hotCityAdapter = new HotCityAdapter();
		historyCityAdapter = new HistoryCityAdapter();
		hotWordGridView.setAdapter(hotCityAdapter);
		// A transparent selector removes the default press highlight from the grid cells.
		hotWordGridView.setSelector(android.R.color.transparent);
		cityListView.setAdapter(historyCityAdapter);
		cityListView.setSelector(android.R.color.transparent);
		// initData must run after both adapters exist, because the message it posts notifies both
		// of them.
		initData();
	}
	
	private void initData(){
		// The database kept in db stays open for the delete handler and is closed in
		// onDestroyView.
		dbHelper = new DBHelper(getActivity());
		db = dbHelper.getReadableDatabase();
		
		// 获取热门城市数据
		Cursor rawQuery = db.rawQuery("select * from hotcitys", null);
		while (rawQuery.moveToNext()) {
			CityModel model = new CityModel();
			model.setCityNameCn(rawQuery.getString(rawQuery.getColumnIndex("city_name_cn")));
			model.setCityNameUs(rawQuery.getString(rawQuery.getColumnIndex("city_name_us")));
			model.setFirstChar(rawQuery.getString(rawQuery.getColumnIndex("first_char")));
			model.setId(rawQuery.getInt(rawQuery.getColumnIndex("id")));
			model.setIsSelected(rawQuery.getInt(rawQuery.getColumnIndex("has_selected")));
			model.setLevel(rawQuery.getInt(rawQuery.getColumnIndex("level")));
			model.setParentId(rawQuery.getInt(rawQuery.getColumnIndex("parent_id")));
			model.setWeatherId(rawQuery.getString(rawQuery.getColumnIndex("weather_id")));
			Log.i(TAG, "city name >>> " +model.getCityNameCn());
			hotCitys.add(model);
		}
		rawQuery.close();
		
		// 获取已经选择的城市
		Cursor cursor = db.rawQuery("select * from citys where has_selected=? ", new String[]{"1"});
		while(cursor.moveToNext()){
			CityModel model = new CityModel();
			model.setCityNameCn(cursor.getString(cursor.getColumnIndex("city_name_cn")));
			model.setCityNameUs(cursor.getString(cursor.getColumnIndex("city_name_us")));
			model.setFirstChar(cursor.getString(cursor.getColumnIndex("first_char")));
			model.setId(cursor.getInt(cursor.getColumnIndex("id")));
			model.setIsSelected(cursor.getInt(cursor.getColumnIndex("has_selected")));
			model.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
			model.setParentId(cursor.getInt(cursor.getColumnIndex("parent_id")));
			model.setWeatherId(cursor.getString(cursor.getColumnIndex("weather_id")));
			Log.i(TAG, "city name >>> " +model.getCityNameCn());
			cityHistorys.add(model);
			editingList.add(false);
		}
		cursor.close();
		// The lists are already filled at this point. The queued message makes both adapters
		// redraw once the current UI work finishes.
		mHandler.sendEmptyMessage(INIT_DATA_COMPLETED);
	}
	
	/**
	 * 切换城市
	 * @param cityModel
	 */
	private void switchCity(CityModel cityModel){
		// This screen is popped before the activity switches cities, so the switch shows on the
		// screen underneath.
		getGlobalNavigationFragment().pop();
		getMainActivity().changeCity(cityModel);
	}
	
	class HotCityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return hotCitys.size();
		}

		@Override
		public Object getItem(int position) {
			return hotCitys.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index serves as the id because hot cities have no other stable key here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HotCityViewHolder holder;
			if (convertView == null) {
				holder = new HotCityViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_hotcity, null);
				holder.cityName = (TextView) convertView.findViewById(R.id.cityName);
				convertView.setTag(holder);
			} else {
				holder = (HotCityViewHolder) convertView.getTag();
			}
			
			final CityModel model = hotCitys.get(position);
			holder.cityName.setText(model.getCityNameCn());
			// The listener is set again on every bind, so a recycled cell opens its current city
			// rather than the one it showed before.
			holder.cityName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switchCity(model);
				}
			});
			
			return convertView;
		}
		
	}
	
	/**
	 * 已添加的城市Adapter
	 *
	 */
	 class HistoryCityAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return cityHistorys.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			EditCityViewHolder holder;
			if(convertView == null){
				holder = new EditCityViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_edit_city,null);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.cityName = (TextView) convertView.findViewById(R.id.cityNameTextView);
				holder.deleteButton = (TextView) convertView.findViewById(R.id.deleteButton);
				convertView.setTag(holder);
			}else{
				holder = (EditCityViewHolder) convertView.getTag();
			}
			
			final CityModel city = cityHistorys.get(position);
			
			// 判断是编辑还是非编辑状态
			Boolean isEditing = editingList.get(position);
			//非编辑状态
			if(!isEditing){
				holder.deleteButton.setVisibility(View.GONE);
				//恢复图标原状态
				holder.icon.getImageMatrix().setRotate(0);
			}
			//编辑状态
			else{
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.icon.getImageMatrix().setRotate(90);
			}
			
			holder.cityName.setText(city.getCityNameCn());
			holder.cityName.setTypeface(Typeface.SERIF);
			
			//点击切换城市
			holder.cityName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						switchCity(city);
				}
			});
			
			//点击删除按钮
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ContentValues values = new ContentValues();
					values.put("has_selected", 0);
					// Clearing has_selected in citys keeps this city out of the selected-city
					// query the next time the screen loads.
					db.update("citys",values,"id=?",new String[]{city.getId()+""});
					
					Log.i(TAG, "city >>> " + city.getId());
					// The row is removed from both lists at the same index to keep them aligned.
					// notifyDataSetChanged then rebinds the rows, so the remaining rows capture
					// their new positions.
					cityHistorys.remove(position);
					editingList.remove(position);
					historyCityAdapter.notifyDataSetChanged();
				}
			});
			
			// Final copy so the click listener below can reach this row's delete button.
			final EditCityViewHolder holderRef = holder;
			
			//点击iconImageView，切换编辑模式
			holder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Changes the flag and the button visibility directly without rebinding. The
					// stored flag keeps the state when the row is recycled and drawn again.
					Boolean isEditing = editingList.get(position);
					if(isEditing){
						editingList.set(position,false);
						holderRef.deleteButton.setVisibility(View.GONE);
					}else{
						editingList.set(position,true);
						holderRef.deleteButton.setVisibility(View.VISIBLE);
					}
				}
			});
			
			return convertView;
		}
	 }
	
	/**
	 * Caches a cell's subviews in the view tag so recycled cells skip findViewById.
	 */
	private class HotCityViewHolder{
		TextView cityName;
	}
	
	private class EditCityViewHolder {
		TextView cityName;
		ImageView icon;
		TextView deleteButton;
	}

	@Override
	public void onDestroyView() {
		Log.i(TAG,"onDestoryView");
		cityHistorys.clear();
		hotCitys.clear();
		cityHistorys = null;
		hotCitys = null;
		// Closes the database opened in initData. releaseMemory then asks SQLite to free what
		// memory it can.
		db.close();
		SQLiteDatabase.releaseMemory();
		super.onDestroyView();
	}
}
