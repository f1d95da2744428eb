package com.melvavio.eneity;

import android.graphics.Bitmap;

/**
 * A file row of the file manager and the WhatsApp cleaner. type is the category ("image",
 * "video", "audio", "txt" ...), icon the name of the drawable shown for it, time the text of its
 * date, filesize its length in bytes.
 */
public class FileInfo {
	public boolean ischecked;
	public String name;
	public String path;
	public String time;
	public String type;
	/**
	 * The MIME type, kept apart from type, which is only the coarse category.
	 */
	public String mimetypes;
	public String icon;
	/**
	 * Length in bytes, unformatted, while time is already display text.
	 */
	public long filesize;
	public Bitmap bitmap;
}
