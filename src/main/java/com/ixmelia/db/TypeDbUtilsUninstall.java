/*
 * Reads and writes the uninstall table through TypeDbUninstall, where each row keyed by package
 * name carries an app name, type tag, image string, size and version. Single-row lookups by
 * package name return one stored field each, or null. It also reads the downloadtask table from
 * download3.db through FinalDBChen.
 */
package com.ixmelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvavio.eneity.BackupModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDBChen;

public class TypeDbUtilsUninstall implements ContentValue {

	private FinalDBChen finalDBChen;
	private TypeDbUninstall db;

	public TypeDbUtilsUninstall(Context mContext) {
		db = new TypeDbUninstall(mContext);
		
		finalDBChen = new FinalDBChen(mContext, mContext.getDatabasePath(
				"download3.db").getAbsolutePath());
	}

	/**
	 * All six values are stored as strings, so size and version keep whatever text the caller
	 * passes in.
	 */
	public void insertApk(String package_name,String app_name,String type,String img,String size,String version) {
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("package_name", package_name);	
		cv.put("app_name", app_name);
		cv.put("typ", type);
		cv.put("img", img);
		cv.put("size", size);
		cv.put("version", version);
		mydatabase.insert("uninstall", null, cv);		
		mydatabase.close();
	}

	/**
	 * typesort must be "timesort" or "zimusort"; any other value leaves the cursor null and the
	 * result null. Each BackupModel gets package name, app name, img, size and version, but not
	 * typ.
	 */
	public List<BackupModel> queryApk(String typ, String typesort) {
		List<BackupModel> list = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = null;
		if (typesort.equals("timesort")) {
			cursor = mydatabase.query("uninstall", null, "typ=?",
					new String[] { typ + "" }, null, null, null);
		} else if (typesort.equals("zimusort")) {
			cursor = mydatabase.query("uninstall", null, "typ=?",
					new String[] { typ + "" }, null, null, "title ASC");
		}
		List<BackupModel> list1 = new ArrayList<BackupModel>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BackupModel mDownloadMovieItem = new BackupModel();	
				mDownloadMovieItem.setPackage_name(cursor.getString(cursor
						.getColumnIndex("package_name")));
				
				mDownloadMovieItem.setApp_name(cursor.getString(cursor
						.getColumnIndex("app_name")));
				mDownloadMovieItem.setImg(cursor.getString(cursor
						.getColumnIndex("img")));
				mDownloadMovieItem.setSize(cursor.getString(cursor
						.getColumnIndex("size")));
				mDownloadMovieItem.setVersion(cursor.getString(cursor
						.getColumnIndex("version")));
			
				list1.add(mDownloadMovieItem);
			}
		}
		// Returns null rather than an empty list when typ matches no rows.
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
	

	/**
	 * Deletes by package_name, matching the key used by the lookups below.
	 */
	public void deletefile(String id) {
		SQLiteDatabase db = this.db.getWritableDatabase();
		db.delete("uninstall", "package_name=?",
				new String[] { id + "" });
	}

	/**
	 * Removes every row tagged with the given type.
	 */
	public void deleteallfile(String type) {
		SQLiteDatabase db = this.db.getWritableDatabase();
		db.delete("uninstall", "typ=?",
				new String[] { type + "" });
	}
	

	/**
	 * Returns the app_name stored for package fileid, or null when it has none; with rows present
	 * the database is left open.
	 */
	public String queryfile(String fileid) {
		String s = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = mydatabase.query("uninstall", null, "package_name=?",
				new String[] { fileid + "" }, null, null, null);
		List<BackupModel> list = new ArrayList<BackupModel>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BackupModel mDownloadMovieItem = new BackupModel();	
				mDownloadMovieItem.setApp_name(cursor.getString(cursor
						.getColumnIndex("app_name")));
				mDownloadMovieItem.setImg(cursor.getString(cursor
						.getColumnIndex("img")));
			
				list.add(mDownloadMovieItem);
			}

		}

		if (cursor != null) {

			if (cursor.getCount() == 0) {
				db.close();
			} else {				
				// Only the first row is used; package lookups yield at most one when package_name
				// is unique.
				s = list.get(0).getApp_name();
			}
		}

		return s;

	}
	
	/**
	 * Same lookup as queryfile, but returns the stored size string for the package, or null.
	 */
	public String queryfile_uninstall_size(String fileid) {
		String s = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = mydatabase.query("uninstall", null, "package_name=?",
				new String[] { fileid + "" }, null, null, null);
		List<BackupModel> list = new ArrayList<BackupModel>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BackupModel mDownloadMovieItem = new BackupModel();	
				mDownloadMovieItem.setApp_name(cursor.getString(cursor
						.getColumnIndex("app_name")));
				mDownloadMovieItem.setImg(cursor.getString(cursor
						.getColumnIndex("img")));
				mDownloadMovieItem.setSize(cursor.getString(cursor
						.getColumnIndex("size")));
				list.add(mDownloadMovieItem);
			}

		}

		if (cursor != null) {

			if (cursor.getCount() == 0) {
				db.close();
			} else {				
				s = list.get(0).getSize();
			}
		}

		return s;

	}
	
	/**
	 * Same lookup as queryfile, but returns the stored img string for the package, or null.
	 */
	public String queryfile_uninstall_img(String fileid) {
		String s = null;
		SQLiteDatabase mydatabase = db.getWritableDatabase();
		Cursor cursor = mydatabase.query("uninstall", null, "package_name=?",
				new String[] { fileid + "" }, null, null, null);
		List<BackupModel> list = new ArrayList<BackupModel>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BackupModel mDownloadMovieItem = new BackupModel();	
				mDownloadMovieItem.setApp_name(cursor.getString(cursor
						.getColumnIndex("app_name")));
				mDownloadMovieItem.setImg(cursor.getString(cursor
						.getColumnIndex("img")));
				mDownloadMovieItem.setSize(cursor.getString(cursor
						.getColumnIndex("size")));
				list.add(mDownloadMovieItem);
			}

		}

		if (cursor != null) {

			if (cursor.getCount() == 0) {
				db.close();
			} else {				
				s = list.get(0).getImg();
			}
		}

		return s;

	}

	/**
	 * Queries downloadtask in download3.db by file_id and returns the first row's package_name, or
	 * null when there is none.
	 */
	public String querydownloading(String downloading_id) {
		String s = null;
		SQLiteDatabase mydatabase = finalDBChen.getDatabase();
		Cursor cursor = mydatabase.query("downloadtask", null,
				"file_id=?", new String[] { downloading_id + "" }, null,
				null, null);
		List<BackupModel> list = new ArrayList<BackupModel>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BackupModel mDownloadMovieItem = new BackupModel();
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
