package com.oblefen.ylmf114la.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local city.db SQLite database at schema version 1 and creates its tables on first
 * open. A lazily created shared instance is available through getInstances, and closeDB closes
 * that shared instance.
 */
public class DBHelper extends SQLiteOpenHelper{
	
	public static final String DB_NAME = "city.db";
	
	private static DBHelper mInstances = null;
	
	public static DBHelper getInstances(Context context){
		if(mInstances == null){
			synchronized (DBHelper.class) {
				if(mInstances == null){
					// The first caller's context is kept for the shared instance, and contexts
					// passed in later calls are ignored.
					mInstances = new DBHelper(context);
				}
			}
		}
		return mInstances;
	}
	
	public DBHelper(Context context) {
		super(context,DB_NAME,null,1);
	}
	
	public void closeDB(){
		if(mInstances != null){
			// Closes only the shared instance; helpers built directly with the public constructor
			// are not affected.
			mInstances.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file has no schema yet, and "if not exists" makes
		// each statement a no-op for tables that already exist.
		db.execSQL("CREATE TABLE if not exists citys (id integer PRIMARY KEY,city_name_cn char,first_char char, parent_id int ,level integer,city_name_us char,has_selected integer,weather_id char)");
		db.execSQL("CREATE TABLE if not exists hotcitys (id integer PRIMARY KEY,city_name_cn char,first_char char, parent_id int ,level integer,city_name_us char,has_selected integer,weather_id char)");
		db.execSQL("CREATE TABLE if not exists hotcitys (id integer PRIMARY KEY,title char,url char)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
