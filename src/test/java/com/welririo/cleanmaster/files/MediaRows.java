package com.welririo.cleanmaster.files;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The host's MediaStore for the tests (Robolectric has no media provider): the images, audio and video tables of
 * content://media/external/.../media in a database in memory, with the columns the app reads. As in Android, the
 * files table (content://media/external/file) holds the rows of all three.
 */
public class MediaRows extends ContentProvider {
    /**
     * Path segment 1 of the URI names the table: images, audio or video.
     */
    private static final String[] TABLES = {"images", "audio", "video"};
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A database in memory, gone with the provider.
        db = SQLiteDatabase.create(null);
        for (String table : TABLES) {
            // Column names as in MediaStore.MediaColumns.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, mime_type TEXT, date_modified INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        // Only delete knows "file"; query, insert and update take the segment as the table name.
        return db.query(table(uri), columns, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite gives -1 for a failed insert, and that becomes the id.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int deleted = 0;
        // A delete on the files table runs the same selection on all three tables, so it may only
        // use columns they all share.
        for (String table : "file".equals(table(uri)) ? TABLES : new String[] {table(uri)}) {
            deleted += db.delete(table, selection, args);
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
