// Small replacement for afinal's net.tsz.afinal.FinalDBChen (the afinal library is not rebuilt): it only opens the
// download-task database its callers query.
package net.tsz.afinal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * Opens or creates the SQLite file at the given path, with the downloadtask table the callers read.
 * Callers close the database after each query, so getDatabase() reopens it when needed.
 */
public class FinalDBChen {

    private static final String TAG = "FinalDBChen";

    private final String path;
    private SQLiteDatabase database;

    public FinalDBChen(Context context, String path) {
        this.path = path;
        open();
    }

    public SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            open();
        }
        return database;
    }

    private void open() {
        try {
            File parent = new File(path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            database = SQLiteDatabase.openOrCreateDatabase(path, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS downloadtask (file_id TEXT, package_name TEXT)");
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + path, e);
        }
    }
}
