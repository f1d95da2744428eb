package com.ixmelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.melvavio.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ice box's table of frozen apps: package, path of the backed-up APK, icon (PNG in Base64)
 * and name. FrozenListActivity writes a row when it freezes an app (FrozenAppStore), AppFrozenActivity
 * reads the rows and deletes one when the app is thawed.
 */
public class FrozenAppDao extends SQLiteOpenHelper {
	private Context context;

	public FrozenAppDao(Context context) {
		// The database file and its table are both named frozen_app, at schema version 1.
		super(context, "frozen_app", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// package_name as primary key is what lets save replace a row instead of adding a second
		// one.
		db.execSQL("CREATE TABLE frozen_app (package_name VARCHAR(255) PRIMARY KEY,"
				+ " apk_path VARCHAR(255), icon TEXT, app_name VARCHAR(255))");
	}

	/**
	 * Called only when the version above rises. At 1 there is nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores a frozen app; a package frozen again replaces its row. */
	public void save(String packageName, String apkPath, String icon, String name) {
		ContentValues cv = new ContentValues();
		cv.put("package_name", packageName);
		cv.put("apk_path", apkPath);
		cv.put("icon", icon);
		cv.put("app_name", name);
		// REPLACE deletes the old row and inserts a new one with a new rowid, so a refrozen app
		// moves to the end of getAll.
		getWritableDatabase().insertWithOnConflict("frozen_app", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** All frozen apps in the order they were frozen, or null when there is none. */
	public List<AppInfo> getAll() {
		List<AppInfo> list = new ArrayList<AppInfo>();
		// Rowid order follows insertion, which here is the order of freezing.
		Cursor cursor = getReadableDatabase().query("frozen_app", null, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			AppInfo app = new AppInfo();
			app.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
			app.apkPath = cursor.getString(cursor.getColumnIndex("apk_path"));
			app.name = cursor.getString(cursor.getColumnIndex("app_name"));
			app.icon = toIcon(cursor.getString(cursor.getColumnIndex("icon")));
			list.add(app);
		}
		cursor.close();
		return list.isEmpty() ? null : list;
	}

	public void deleteByPackage(String packageName) {
		getWritableDatabase().delete("frozen_app", "package_name=?", new String[] { packageName });
	}

	/** The stored icon, or the system's default app icon when it could not be stored ("haha"). */
	private Drawable toIcon(String icon) {
		Bitmap bitmap = null;
		try {
			// Malformed Base64 throws here, and bytes that are no image give a null bitmap. Both
			// fall back to the default icon.
			byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
		}
		if (bitmap == null) {
			return context.getPackageManager().getDefaultActivityIcon();
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
