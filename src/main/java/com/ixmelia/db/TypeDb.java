/*
 * Creates the SQLite database that holds the game_list table, keyed by package name, with a type
 * tag and an app name per row. The database file is also named game_list and stays at schema
 * version 1.
 */
package com.ixmelia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TypeDb extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "game_list";
	public static final String PACKAGE_NAME = "package_name";
	public static final String APP_NAME = "app_name";	
	public static final String TYPE = "typ";

	/**
	 * Builds: create table game_list(package_name VARCHAR(255) PRIMARY KEY, typ
	 * VARCHAR(20),app_name VARCHAR(255)).
	 */
	private static final String DATABASE_APK = "create table "
			+ TABLE_NAME
			+ "("
			+ PACKAGE_NAME
			+ " VARCHAR(255) PRIMARY KEY, "
			+ TYPE
			+ " VARCHAR(20),"
			+ APP_NAME					
			+ " VARCHAR(255))";
			
	

	

	public TypeDb(Context context) {
		super(context, TABLE_NAME, null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_APK);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
