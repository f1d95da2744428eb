package com.melvavio.localmedia;

/**
 * A media file as MediaStore lists it: path, name, size, MIME type and the time it was last
 * changed (ms); checked marks it for deleting.
 */
public class MediaEntry {
	/**
	 * Public and mutable so that list rows can flip it; everything else is fixed when the entry is
	 * built.
	 */
	public boolean checked;
	private String path;
	private String name;
	private long size;
	private String mimeType;
	/**
	 * Milliseconds since the epoch; the load tasks multiply MediaStore's seconds by 1000.
	 */
	private long modified;

	public MediaEntry(String path, String name, long size, String mimeType, long modified) {
		this.path = path;
		this.name = name;
		this.size = size;
		this.mimeType = mimeType;
		this.modified = modified;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public String getMimeType() {
		return mimeType;
	}

	public long getModified() {
		return modified;
	}
}
