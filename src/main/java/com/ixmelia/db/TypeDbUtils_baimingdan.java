/*
 * Reads and writes the baimingdan table through TypeDb_baimingdan, where each row ties a package
 * name to an app name and a type tag. queryApk loads rows of one type as AppInfo objects.
 * queryPackages reduces those to package names, and queryfile answers whether one package is
 * stored. It also reads the downloadtask table from download3.db through FinalDBChen.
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

public class TypeDbUtils_baimingdan implements ContentValue {

	private FinalDBChen finalDBChen;
	private TypeDb_baimingdan db;

	public TypeDbUtils_baimingdan(Context mContext) {
		db = new TypeDb_baimingdan(mContext);
		
		finalDBChen = new FinalDBChen(mContext, mContext.getDatabasePath(
				"download3.db").getAbsolutePath());
	}

	/**
	 * Each call opens and then closes its own writable database.
	 */
	public void insertApk(String package_name,String app_name,String type) {
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("package_name", package_name);	
		cv.put("app_name", app_name);
		cv.put("typ", type);
		mydatabase.insert("baimingdan", null, cv);		
		mydatabase.close();
	}

	/**
	 * Returns null, not an empty list, both when no row has the given typ and when typesort is
	 * neither "timesort" nor "zimusort".
	 */
	public List<AppInfo> queryApk(String typ, String typesort) {
		List<AppInfo> list = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = null;
		if (typesort.equals("timesort")) {
			cursor = mydatabase.query("baimingdan", null, "typ=?",
					new String[] { typ + "" }, null, null, null);
		} else if (typesort.equals("zimusort")) {
			cursor = mydatabase.query("baimingdan", null, "typ=?",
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
		// Closing happens on both branches; only the non-empty case keeps the collected rows.
		if (cursor != null) {

			if (cursor.getCount() == 0) {
				mydatabase.close();
			} else {
				mydatabase.close();
				list = list1;
			}
		}

		return list;

	}

	/** The package names of the given type, in timesort order; empty when there is none. */
	public List<String> queryPackages(String typ) {
		// Starts empty so callers get a list even when queryApk returns null.
		List<String> names = new ArrayList<String>();
		// "timesort" passes no ORDER BY, so names come back in whatever order SQLite returns the
		// rows.
		List<AppInfo> rows = queryApk(typ, "timesort");
		if (rows != null) {
			for (AppInfo row : rows) {
				names.add(row.getPackage_name());
			}
		}
		return names;
	}

	/**
	 * Removes the row whose package_name equals id.
	 */
	public void deletefile(String id) {
		SQLiteDatabase db = this.db.getWritableDatabase();
		db.delete("baimingdan", "package_name=?",
				new String[] { id + "" });
	}

	/**
	 * Clears every entry of one type at once.
	 */
	public void deleteallfile(String type) {
		SQLiteDatabase db = this.db.getWritableDatabase();
		db.delete("baimingdan", "typ=?",
				new String[] { type + "" });
	}

	/**
	 * Returns fileid when that package is stored, else null; a non-null result means the package
	 * is in the table.
	 */
	public String queryfile(String fileid) {
		String s = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = mydatabase.query("baimingdan", null, "package_name=?",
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
	 * Returns the package_name of the first downloadtask row in download3.db whose file_id
	 * matches, or null.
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
