package com.melvavio.localmedia;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to look at a file again, so MediaStore follows a change (a deleted file
 * drops out of it).
 */
public class MediaScanner {

	public static void scanFile(Context context, File file) {
		// There is no MIME type and no callback: the scan runs in the background and this call
		// returns at once.
		MediaScannerConnection.scanFile(context.getApplicationContext(),
				new String[] { file.getAbsolutePath() }, null, null);
	}
}
