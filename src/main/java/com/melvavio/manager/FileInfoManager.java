package com.melvavio.manager;

import android.os.Environment;

import com.melvavio.eneity.FileInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared scan of the external storage by category: documents (txt), images, audio and video, with
 * the total size of each. The lists are public and the screens change them after deleting.
 */
public class FileInfoManager {

	/**
	 * Made on the first getFileInfoManager call; one instance per process, so every screen sees
	 * the same lists and sizes.
	 */
	private static FileInfoManager fileInfoManager;

	/** Set to stop a running scan; the scan ends early and still reports its end. */
	public boolean isstop;
	/**
	 * Byte totals of the matching lists. Only addFile adds to them and only getAllFileinfo resets
	 * them.
	 */
	public long txtfilesize;
	public long imagefilesize;
	public long videofilesize;
	public long audiofilesize;
	public List<FileInfo> txtfile = new ArrayList<FileInfo>();
	public List<FileInfo> imagefile = new ArrayList<FileInfo>();
	public List<FileInfo> videofile = new ArrayList<FileInfo>();
	public List<FileInfo> audiofile = new ArrayList<FileInfo>();

	private FileinfoListener listener;

	/**
	 * Compared with the lower-cased extension, so entries must be lower case. addFile tries image,
	 * then audio, then video, so an extension in two arrays counts under the first.
	 */
	private static final String[] IMAGE = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };
	private static final String[] AUDIO = { "mp3", "wav", "wma", "amr", "ogg", "m4a", "aac", "flac", "mid" };
	private static final String[] VIDEO = { "mp4", "3gp", "avi", "mkv", "rmvb", "flv", "wmv", "mov" };

	public interface FileinfoListener {
		/** A file of type ("txt", "image", "video" or "audio") was counted. */
		void onFileupdate(String type);

		/** The scan is over. */
		void onFileupdateEnd();
	}

	private FileInfoManager() {
	}

	/**
	 * synchronized so two threads calling at once still get one instance.
	 */
	public static synchronized FileInfoManager getFileInfoManager() {
		if (fileInfoManager == null) {
			fileInfoManager = new FileInfoManager();
		}
		return fileInfoManager;
	}

	public void SetFileinfoListener(FileinfoListener listener) {
		this.listener = listener;
	}

	public long Getallfilesize() {
		return txtfilesize + imagefilesize + videofilesize + audiofilesize;
	}

	/** A new list holding the files of every category. */
	public List<FileInfo> Getallfile() {
		// A fresh list, so callers may add or remove without touching the category lists. The
		// FileInfo objects are the same ones.
		List<FileInfo> all = new ArrayList<FileInfo>();
		all.addAll(txtfile);
		all.addAll(imagefile);
		all.addAll(videofile);
		all.addAll(audiofile);
		return all;
	}

	/**
	 * Scans the whole external storage again (blocking: call it on a worker thread), replacing
	 * the lists and sizes of the previous scan.
	 */
	public void getAllFileinfo() {
		// Reset before the walk so a second scan does not double the entries and totals.
		txtfile.clear();
		imagefile.clear();
		videofile.clear();
		audiofile.clear();
		txtfilesize = 0;
		imagefilesize = 0;
		videofilesize = 0;
		audiofilesize = 0;
		scan(Environment.getExternalStorageDirectory());
		// Sent also when the walk was stopped or the storage root could not be listed.
		if (listener != null) {
			listener.onFileupdateEnd();
		}
	}

	/** Walks the folder depth first; hidden files and folders are skipped. */
	private void scan(File dir) {
		// listFiles gives null for an unreadable folder; its subtree is then skipped.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Checked before every entry, so a stop ends every nested call at its next entry.
			if (isstop) {
				return;
			}
			// A hidden folder's whole subtree is skipped.
			if (file.getName().startsWith(".")) {
				continue;
			}
			if (file.isDirectory()) {
				scan(file);
			} else {
				addFile(file);
			}
		}
	}

	private void addFile(File file) {
		String name = file.getName();
		// A name with no dot is not counted. A name ending in a dot gives an empty extension,
		// which matches nothing.
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return;
		}
		String ext = name.substring(dot + 1).toLowerCase(Locale.US);
		FileInfo info = new FileInfo();
		info.name = name;
		info.path = file.getAbsolutePath();
		info.filesize = file.length();
		// Minute precision in the device's time zone. Locale.US keeps ASCII digits whatever the
		// device language.
		info.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file
				.lastModified()));
		if ("txt".equals(ext)) {
			info.type = "txt";
			info.mimetypes = "text/plain";
			info.icon = "icon_text_plain";
			txtfilesize += info.filesize;
			txtfile.add(info);
		} else if (isOneOf(ext, IMAGE)) {
			info.type = "image";
			info.mimetypes = "image/*";
			info.icon = "icon_image";
			imagefilesize += info.filesize;
			imagefile.add(info);
		} else if (isOneOf(ext, AUDIO)) {
			info.type = "audio";
			info.mimetypes = "audio/*";
			info.icon = "icon_audio";
			audiofilesize += info.filesize;
			audiofile.add(info);
		} else if (isOneOf(ext, VIDEO)) {
			info.type = "video";
			info.mimetypes = "video/*";
			info.icon = "icon_video";
			videofilesize += info.filesize;
			videofile.add(info);
		} else {
			// Other extensions are neither listed nor reported.
			return;
		}
		// Called on the scanning thread, once per counted file.
		if (listener != null) {
			listener.onFileupdate(info.type);
		}
	}

	private static boolean isOneOf(String ext, String[] exts) {
		for (String e : exts) {
			if (e.equals(ext)) {
				return true;
			}
		}
		return false;
	}
}
