package com.melvavio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy and move for the ice box backups.
 */
public class FileUtils {

	/**
	 * Copies src to dst, making dst's folder when needed. An existing dst is kept unless overwrite
	 * is set. Returns whether dst now holds the copy.
	 */
	public static boolean copyFile(File src, File dst, boolean overwrite) {
		// A missing or non-regular src, or a dst kept because overwrite is off, fails before
		// anything is touched.
		if (!src.isFile() || (dst.exists() && !overwrite)) {
			return false;
		}
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			// The result is not checked. A failed mkdirs shows up as an IOException when dst is
			// opened.
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			// Truncates an existing dst.
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * Moves src to dst: a rename where possible, else a copy and a delete of src.
	 */
	public static boolean moveFile(File src, File dst, boolean overwrite) {
		if (!src.isFile() || (dst.exists() && !overwrite)) {
			return false;
		}
		// With overwrite set, the old dst is deleted before the move starts.
		if (dst.exists()) {
			dst.delete();
		}
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// renameTo works only within one file system; across storages it returns false and the
		// copy runs.
		if (src.renameTo(dst)) {
			return true;
		}
		// src is deleted only after a full copy. If that delete fails, the result is false
		// although dst holds the copy.
		return copyFile(src, dst, true) && src.delete();
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
