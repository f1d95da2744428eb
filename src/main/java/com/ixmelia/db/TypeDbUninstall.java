package com.ixmelia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database file named after its table, uninstall, at schema version 1. A row keeps what an
 * installed app looked like (name, icon, size, version) so it can be shown after its removal.
 */
public class TypeDbUninstall extends SQLiteOpenHelper {

	/**
	 * The column names are public so that queries elsewhere match the CREATE statement.
	 */
	public static final String TABLE_NAME = "uninstall";
	public static final String PACKAGE_NAME = "package_name";
	public static final String TYPE = "typ";
	public static final String APP_NAME = "app_name";
	public static final String IMG = "img";
	/**
	 * size and version are text columns, so sorting on them compares characters: "10" sorts before
	 * "9".
	 */
	public static final String SIZE = "size";
	public static final String VERSION = "version";

	/**
	 * package_name is the primary key, so installing a package already stored keeps the first row.
	 */
	private static final String DATABASE_APK = "create table " + TABLE_NAME + "(" + PACKAGE_NAME
			+ " VARCHAR(255) PRIMARY KEY, " + TYPE + " VARCHAR(20)," + APP_NAME + " VARCHAR(255),"
			+ IMG + " TEXT," + SIZE + " VARCHAR(20)," + VERSION + " VARCHAR(50))";

	public TypeDbUninstall(Context context) {
		// The database file takes the table's name.
		super(context, TABLE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_APK);
	}

	/**
	 * Runs only when the version above rises. At 1 nothing migrates.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
