/*
 * Opens a SQLite database named after its single table, baimingdan, and creates that table the
 * first time the database is opened. Rows are keyed by package_name, so a second row with the same
 * package name breaks the primary key.
 */
package com.ixmelia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TypeDb_baimingdan extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "baimingdan";

    public static final String PACKAGE_NAME = "package_name";
    public static final String TYPE = "typ";
    public static final String APP_NAME = "app_name";

    private static final String DATABASE_APK = "create table baimingdan(package_name VARCHAR(255) PRIMARY KEY, typ VARCHAR(20),app_name VARCHAR(255))";

    public TypeDb_baimingdan(Context context) {
        // TABLE_NAME doubles as the database name, so the database and its table share a name.
        // Version 1 means onCreate is the only place the schema is built.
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
