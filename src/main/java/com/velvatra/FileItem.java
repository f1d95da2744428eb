package com.velvatra;

/**
 * One entry of the folder shown by the file browser.
 */
public class FileItem {
	public String name;
	public String path;
	public boolean isDirectory;
	/**
	 * Read once at listing time and not updated if permissions change later.
	 */
	public boolean canRead;
}
