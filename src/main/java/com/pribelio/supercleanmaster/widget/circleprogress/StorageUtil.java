package com.pribelio.supercleanmaster.widget.circleprogress;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage figures: the removable card and the phone's own storage.
 */
public class StorageUtil {

	/** The removable card when one is mounted, else null. */
	public static SDCardInfo getSDCardInfo() {
		// Null both when nothing is mounted and when the primary external storage is built in
		// rather than removable.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !isRemovable(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			return null;
		}
		return info(Environment.getExternalStorageDirectory());
	}

	/** The phone's own storage, where apps and their data live. */
	public static SDCardInfo getSystemSpaceInfo(Context context) {
		return info(Environment.getDataDirectory());
	}

	/** True when the storage at path can be taken out of the phone. */
	public static boolean isRemovable(String path) {
		if (Build.VERSION.SDK_INT >= 21) {
			try {
				return Environment.isExternalStorageRemovable(new File(path));
			} catch (IllegalArgumentException e) {
				// path is on no storage volume the system knows
				return false;
			}
		}
		// Before API 21 only the primary external storage can be asked about, so any other path
		// counts as not removable.
		return path.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
				&& Environment.isExternalStorageRemovable();
	}

	private static SDCardInfo info(File dir) {
		StatFs stat = new StatFs(dir.getPath());
		long blockSize = stat.getBlockSize();
		SDCardInfo info = new SDCardInfo();
		info.total = stat.getBlockCount() * blockSize;
		info.free = stat.getAvailableBlocks() * blockSize;
		return info;
	}
}
