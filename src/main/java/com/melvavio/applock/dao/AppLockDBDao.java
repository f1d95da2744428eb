package com.melvavio.applock.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Package names of the locked apps, kept in SQLite.
 */
public class AppLockDBDao {
	private static final String TABLE = "applock";
	private final AppLockDBOpenHelper helper;

	public AppLockDBDao(Context context) {
		// The application context keeps the helper from holding on to an activity.
		helper = new AppLockDBOpenHelper(context.getApplicationContext());
	}

	// Whether the app is locked
	public boolean find(String packName) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "packname=?", new String[] { packName }, null, null, null);
		// True if at least one row matches.
		boolean result = cursor.moveToNext();
		cursor.close();
		return result;
	}

	public void add(String packName) {
		// The table has no unique constraint on packname, so this check is what keeps a package
		// from being stored twice.
		if (find(packName)) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("packname", packName);
		db.insert(TABLE, null, values);
	}

	public void delete(String packName) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Removes every row for the package; an unknown package leaves the table as it is.
		db.delete(TABLE, "packname=?", new String[] { packName });
	}

	public List<String> findAll() {
		List<String> packNames = new ArrayList<String>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Only packname is read, hence column index 0 below.
		Cursor cursor = db.query(TABLE, new String[] { "packname" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			packNames.add(cursor.getString(0));
		}
		cursor.close();
		return packNames;
	}

	private static class AppLockDBOpenHelper extends SQLiteOpenHelper {

		AppLockDBOpenHelper(Context context) {
			// Schema version 1; raising it runs onUpgrade, which leaves the table as it is.
			super(context, "applock.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, packname varchar(100))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
