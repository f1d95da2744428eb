package com.ixmelia.model;

/**
 * A big file row: name, path, size in bytes and whether it is selected.
 */
public class MediaItem {
	/**
	 * Public and written by setChecked. The shown code has no getter, so readers use the field.
	 */
	public boolean selected;
	private String name;
	private String path;
	private long size;

	public void setChecked(boolean checked) {
		this.selected = checked;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
