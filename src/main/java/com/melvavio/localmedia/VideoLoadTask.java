package com.melvavio.localmedia;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos on the device, from MediaStore, newest first; files gone since they were indexed are
 * left out. Synchronous: call it off the UI thread.
 */
public class VideoLoadTask {
	private Context context;

	public VideoLoadTask(Context context) {
		this.context = context;
	}

	public List<VideoEntry> load() {
		List<VideoEntry> list = new ArrayList<VideoEntry>();
		// With no selection this reads every video row MediaStore has on external storage, sorted
		// by its modification time.
		Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
						MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_MODIFIED },
				null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
		// A null cursor gives an empty list, so callers never get null.
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			// Rows whose DATA is null, or whose file was removed since indexing, are skipped, so
			// the list can be shorter than the MediaStore count.
			if (path != null && new File(path).exists()) {
				// DATE_MODIFIED is in seconds
				list.add(new VideoEntry(path, cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getLong(4) * 1000));
			}
		}
		cursor.close();
		return list;
	}
}
