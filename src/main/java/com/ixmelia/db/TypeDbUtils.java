/*
 * Reads and writes the game_list table through TypeDb, where each row ties a package name to a
 * type tag and an app name. It opens a writable database per call. It also reads the downloadtask
 * table from download3.db through FinalDBChen. Lookups return null, not an empty result, when
 * nothing matches.
 */
package com.ixmelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixmelia.mode.AppInfo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDBChen;

public class TypeDbUtils implements ContentValue {

	private FinalDBChen finalDBChen;
	private TypeDb db;

	public TypeDbUtils(Context mContext) {
		db = new TypeDb(mContext);
		
		finalDBChen = new FinalDBChen(mContext, mContext.getDatabasePath(
				"download3.db").getAbsolutePath());
	}

	/**
	 * package_name is the primary key, so inserting an existing package makes insert return -1 and
	 * leaves the old row unchanged.
	 */
	public void insertApk(String package_name,String app_name,String type) {
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("package_name", package_name);	
		cv.put("app_name", app_name);
		cv.put("typ", type);
		mydatabase.insert("game_list", null, cv);		
		mydatabase.close();
	}

	/**
	 * typesort must be "timesort" (no ORDER BY) or "zimusort"; any other value leaves cursor null
	 * and the method returns null. It also returns null when no row has the given typ, so callers
	 * must check for null before iterating.
	 */
	public List<AppInfo> queryApk(String typ, String typesort) {
		List<AppInfo> list = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = null;
		if (typesort.equals("timesort")) {
			cursor = mydatabase.query("game_list", null, "typ=?",
					new String[] { typ + "" }, null, null, null);
		} else if (typesort.equals("zimusort")) {
			cursor = mydatabase.query("game_list", null, "typ=?",
					new String[] { typ + "" }, null, null, "title ASC");
		}
		List<AppInfo> list1 = new ArrayList<AppInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppInfo mDownloadMovieItem = new AppInfo();	
				mDownloadMovieItem.setPackage_name(cursor.getString(cursor
						.getColumnIndex("package_name")));
				
				mDownloadMovieItem.setApp_name(cursor.getString(cursor
						.getColumnIndex("app_name")));
			
				list1.add(mDownloadMovieItem);
			}
		}
		if (cursor != null) {

			// The database is closed on both branches; only a non-empty result is handed back.
			if (cursor.getCount() == 0) {
				mydatabase.close();
			} else {
				mydatabase.close();
				list = list1;
			}
		}

		return list;

	}

	/**
	 * id is matched against package_name, removing at most one row since that column is the key.
	 */
	public void deletefile(String id) {
		SQLiteDatabase db = this.db.getWritableDatabase();
		db.delete("game_list", "package_name=?",
				new String[] { id + "" });
	}

	/**
	 * Removes every row whose typ equals type.
	 */
	public void deleteallfile(String type) {
		SQLiteDatabase db = this.db.getWritableDatabase();
		db.delete("game_list", "typ=?",
				new String[] { type + "" });
	}

	/**
	 * Returns fileid itself when it is a stored package name, otherwise null, so it acts as a
	 * membership check.
	 */
	public String queryfile(String fileid) {
		String s = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = mydatabase.query("game_list", null, "package_name=?",
				new String[] { fileid + "" }, null, null, null);
		List<AppInfo> list = new ArrayList<AppInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppInfo mDownloadMovieItem = new AppInfo();	
				mDownloadMovieItem.setPackage_name(cursor.getString(cursor
						.getColumnIndex("package_name")));
			
				list.add(mDownloadMovieItem);
			}

		}

		if (cursor != null) {

			if (cursor.getCount() == 0) {
				db.close();
			} else {				
				s = list.get(0).getPackage_name();
			}
		}

		return s;

	}

	/**
	 * Looks up downloadtask by file_id in download3.db and returns the package_name of the first
	 * match, or null.
	 */
	public String querydownloading(String downloading_id) {
		String s = null;
		SQLiteDatabase mydatabase = finalDBChen.getDatabase();
		Cursor cursor = mydatabase.query("downloadtask", null,
				"file_id=?", new String[] { downloading_id + "" }, null,
				null, null);
		List<AppInfo> list = new ArrayList<AppInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppInfo mDownloadMovieItem = new AppInfo();
				mDownloadMovieItem.setPackage_name(cursor.getString(cursor
						.getColumnIndex("package_name")));
				list.add(mDownloadMovieItem);
			}
			
		}
	
		if (cursor != null) {

			if (cursor.getCount() == 0) {
				mydatabase.close();
			} else {
				mydatabase.close();
				s = list.get(0).getPackage_name();
			}
		}
		return s;

	}
}
