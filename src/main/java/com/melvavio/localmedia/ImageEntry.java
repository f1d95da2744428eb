package com.melvavio.localmedia;

import android.graphics.Bitmap;

/**
 * An image file as MediaStore lists it. selected marks it for deleting, thumbnail is its small
 * picture once decoded, groupId the group of similar images it belongs to (TestActivity).
 */
public class ImageEntry {
	public boolean selected;
	/**
	 * Null until ImageAdapter first shows the entry, then reused.
	 */
	public Bitmap thumbnail;
	public String groupId;
	private String path;
	/**
	 * Size in bytes as MediaStore reports it, not read from the file.
	 */
	private long size;
	private String mimeType;

	public ImageEntry(String path, long size, String mimeType) {
		this.path = path;
		this.size = size;
		this.mimeType = mimeType;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public String getMimeType() {
		return mimeType;
	}
}
