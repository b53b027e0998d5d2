/*
 * Robolectric tests of the city flows on MainActivity, each starting with a local test server
 * running and Beijing as the current city. They cover picking a hot city, deleting a chosen city,
 * the ten-city limit on marked cities, searching by keyboard action and by button, and refusing
 * blank keywords. Results are read from the citys table and the share preferences, and waitFor
 * awaits the asynchronous screen updates.
 */
package com.oblefen.ylmf114la.weather;

import static com.oblefen.ylmf114la.weather.TestSupport.current;
import static com.oblefen.ylmf114la.weather.TestSupport.waitFor;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.launch;
import static com.oblefen.ylmf114la.weather.WeatherScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.oblefen.ylmf114la.weather.activity.MainActivity;
import com.oblefen.ylmf114la.weather.db.DBHelper;
import com.oblefen.ylmf114la.weather.frament.CityFragment;
import com.oblefen.ylmf114la.weather.frament.CitySearchResultFragment;
import com.oblefen.ylmf114la.weather.frament.WeatherFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing a city, searching a city.
 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
	private MainActivity activity;
	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		activity = launch("北京");
		// A separate read handle on the app's database, used to count marked rows. A test that
		// writes closes it and reopens it writable.
		db = new DBHelper(activity).getReadableDatabase();
	}

	@After
	public void tearDown() {
		// Pairs with startServer in setUp.
		TestSupport.stopServer();
	}

	private View find(int id) {
		return current(activity).getView().findViewById(id);
	}

	/** The view of a row, made by the list's own adapter. */
	private View row(int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) find(listId);
		// Builds the row through the adapter, so the test does not depend on the list having laid
		// out its children.
		return list.getAdapter().getView(position, null, list);
	}

	private long selected() {
		// Number of rows in citys marked with has_selected=1.
		return DatabaseUtils.queryNumEntries(db, "citys", "has_selected=1");
	}

	private String storedCity() {
		// Current city code from the private share preferences, or empty when none was ever
		// stored.
		return activity.getSharedPreferences("share", Context.MODE_PRIVATE).getString(MainActivity.SP_CORRENTCITY, "");
	}

	@Test
	public void choosingAHotCityChangesCityAndListsItForDeletion() throws Exception {
		activity.findViewById(R.id.city_layout).performClick();
		assertTrue(current(activity) instanceof CityFragment);
		// The hot grid has eight entries. Choosing position 1 stores code 101020100 and shows 上海.
		assertEquals(8, ((AdapterView<?>) find(R.id.hotWordGridView)).getCount());
		row(R.id.hotWordGridView, 1).findViewById(R.id.cityName).performClick();
		assertEquals("101020100", storedCity());
		// Picking one hot city leaves exactly one row marked.
		assertEquals(1, selected());
		assertTrue(current(activity) instanceof WeatherFragment);
		waitFor(() -> "上海".equals(text(activity, R.id.cityTextView)));

		activity.findViewById(R.id.city_layout).performClick();
		AdapterView<?> chosen = (AdapterView<?>) find(R.id.cityListView);
		View cityRow = chosen.getAdapter().getView(0, null, chosen);
		assertEquals("上海", ((TextView) cityRow.findViewById(R.id.cityNameTextView)).getText().toString());
		View delete = cityRow.findViewById(R.id.deleteButton);
		assertEquals(View.GONE, delete.getVisibility());
		// Tapping the icon reveals the delete button. Deleting then unmarks the row and empties
		// the chosen list.
		cityRow.findViewById(R.id.icon).performClick();
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertEquals(0, selected());
		assertEquals(0, chosen.getAdapter().getCount());
		find(R.id.back).performClick();
		assertTrue(current(activity) instanceof WeatherFragment);
	}

	@Test
	public void atMostTenCitiesAreMarkedButTheEleventhStillBecomesCurrent() throws Exception {
		db.close();
		db = new DBHelper(activity).getWritableDatabase();
		// Marks the ten rows with ids 3 to 12, reaching the limit before hot city 1 is picked.
		db.execSQL("update citys set has_selected=1 where id between 3 and 12");
		activity.findViewById(R.id.city_layout).performClick();
		row(R.id.hotWordGridView, 1).findViewById(R.id.cityName).performClick();
		assertEquals(10, selected());
		// Row id 2 stays unmarked because the pick at the limit is not added, yet its code is
		// still stored as the current city.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "citys", "id=2 and has_selected=1"));
		assertEquals("101020100", storedCity());
	}

	@Test
	public void searchListsMatchesAndChoosingOneChangesCity() throws Exception {
		activity.findViewById(R.id.city_layout).performClick();
		EditText keyword = (EditText) find(R.id.keywordEditText);
		// The keyword 州 matches five cities. The first search uses the keyboard's search action
		// and the second uses the search button.
		keyword.setText("州");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(current(activity) instanceof CitySearchResultFragment);
		final AdapterView<?> results = (AdapterView<?>) find(R.id.cityResultListView);
		waitFor(() -> results.getCount() == 5);

		((EditText) find(R.id.keywordEditText)).setText("广");
		find(R.id.searchImageView).performClick();
		waitFor(() -> results.getCount() == 1);
		// Simulates a tap on the only result, using the row built by the adapter at position 0.
		results.performItemClick(row(R.id.cityResultListView, 0), 0, 0);
		assertEquals("101280101", storedCity());
		assertTrue(current(activity) instanceof WeatherFragment);
		waitFor(() -> "广州".equals(text(activity, R.id.cityTextView)));
	}

	@Test
	public void emptyKeywordIsRefusedAndBackPops() throws Exception {
		activity.findViewById(R.id.city_layout).performClick();
		((EditText) find(R.id.keywordEditText)).setText("  ");
		find(R.id.searchImageView).performClick();
		assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(current(activity) instanceof CityFragment);

		((EditText) find(R.id.keywordEditText)).setText("南");
		find(R.id.searchImageView).performClick();
		assertTrue(current(activity) instanceof CitySearchResultFragment);
		((EditText) find(R.id.keywordEditText)).setText("");
		find(R.id.searchImageView).performClick();
		assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
		find(R.id.back).performClick();
		assertTrue(current(activity) instanceof CityFragment);
	}
}
