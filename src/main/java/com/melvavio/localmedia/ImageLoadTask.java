package com.melvavio.localmedia;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images on the device, from MediaStore, newest first; files gone since they were indexed are
 * left out. Synchronous: call it off the UI thread.
 */
public class ImageLoadTask {
	private Context context;

	public ImageLoadTask(Context context) {
		this.context = context;
	}

	public List<ImageEntry> load() {
		List<ImageEntry> list = new ArrayList<ImageEntry>();
		// Only path, size and MIME type are read; the sort column does not need to be in the
		// projection.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor gives an empty list, so callers never get null.
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			// Rows whose DATA is null, or whose file is gone, are skipped, so the list can be
			// shorter than the MediaStore count.
			if (path != null && new File(path).exists()) {
				list.add(new ImageEntry(path, cursor.getLong(1), cursor.getString(2)));
			}
		}
		cursor.close();
		return list;
	}
}
