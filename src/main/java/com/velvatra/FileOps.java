package com.velvatra;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * File operations of the file browser.
 */
public class FileOps {

	/** The external storage root, where the browser starts when it is given no folder. */
	public static String getDefaultPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The MIME type told by the file name's extension; any type when it is unknown. */
	public static String getMimeType(String fileName) {
		// Takes the text after the last dot, so "a.tar.gz" gives "gz" and the any type. No dot, or
		// a trailing dot, gives "" and the any type. Locale.US stops "I" from lowering to a
		// dotless i.
		int dot = fileName.lastIndexOf('.');
		String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
		if (ext.equals("txt") || ext.equals("log") || ext.equals("xml") || ext.equals("java")) {
			return "text/plain";
		} else if (ext.equals("htm") || ext.equals("html")) {
			return "text/html";
		} else if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
				|| ext.equals("bmp") || ext.equals("webp")) {
			return "image/*";
		} else if (ext.equals("mp3") || ext.equals("wav") || ext.equals("wma") || ext.equals("amr")
				|| ext.equals("ogg") || ext.equals("m4a") || ext.equals("aac") || ext.equals("flac")
				|| ext.equals("opus")) {
			return "audio/*";
		} else if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mkv")
				|| ext.equals("flv") || ext.equals("wmv") || ext.equals("mov") || ext.equals("rmvb")) {
			return "video/*";
		} else if (ext.equals("apk")) {
			return "application/vnd.android.package-archive";
		} else if (ext.equals("pdf")) {
			return "application/pdf";
		} else if (ext.equals("zip")) {
			return "application/zip";
		}
		return "*/*";
	}

	/** Deletes the file, or the folder with everything in it. */
	public static void delete(File file) {
		// Children are deleted first because a folder is removed only once it is empty. An
		// unreadable folder lists as null, so it keeps its children and stays.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		file.delete();
	}
}
