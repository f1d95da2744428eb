package com.melvavio.localmedia;

/**
 * A video file as MediaStore lists it.
 */
public class VideoEntry extends MediaEntry {

	/**
	 * A distinct type, so AudioAdapter can show the video icon for it.
	 */
	public VideoEntry(String path, String name, long size, String mimeType, long modified) {
		super(path, name, size, mimeType, modified);
	}
}
