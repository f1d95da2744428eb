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
 * Shared scan of WhatsApp's media folders on the external storage: images, video, audio and voice
 * notes, each with its list and total size. Each Get* call scans its folder again and stops early
 * when its isstop flag is raised.
 */
public class WhatsAppManager {

	/**
	 * Made on first use; one instance per process.
	 */
	private static WhatsAppManager whatsAppManager;

	/**
	 * The Get* calls do not reset these flags. A raised flag stops every later scan of its kind
	 * until it is set back to false.
	 */
	public boolean image_isstop;
	public boolean video_isstop;
	public boolean audio_isstop;
	public boolean voicenotes_isstop;
	public List<FileInfo> whats_image_file = new ArrayList<FileInfo>();
	public List<FileInfo> whats_video_file = new ArrayList<FileInfo>();
	public List<FileInfo> whats_audio_file = new ArrayList<FileInfo>();
	public List<FileInfo> whats_vn_file = new ArrayList<FileInfo>();
	/**
	 * Total of whats_image_file.
	 */
	public long iamgefilesize;
	public long videofilesize;
	public long audiofilesize;
	public long vnfilesize;

	private WhatsAppManager() {
	}

	public static synchronized WhatsAppManager getWhatsAppManager() {
		if (whatsAppManager == null) {
			whatsAppManager = new WhatsAppManager();
		}
		return whatsAppManager;
	}

	/** WhatsApp's media folders: the old place and the one of newer versions. */
	private static File[] mediaDirs() {
		// Both places are scanned. A folder missing in either one adds nothing.
		File root = Environment.getExternalStorageDirectory();
		return new File[] { new File(root, "WhatsApp/Media"),
				new File(root, "Android/media/com.whatsapp/WhatsApp/Media") };
	}

	/** True when WhatsApp's media folder is on the external storage. */
	public static boolean WhatsAppExists() {
		for (File dir : mediaDirs()) {
			if (dir.isDirectory()) {
				return true;
			}
		}
		return false;
	}

	public void GetWhatsImages() {
		// Cleared once before both places are walked, so files from both end up in one list.
		whats_image_file.clear();
		iamgefilesize = 0;
		for (File dir : mediaDirs()) {
			iamgefilesize += scan(new File(dir, "WhatsApp Images"), whats_image_file, "image", "image/*", 0);
		}
	}

	public void GetWhatsVideo() {
		whats_video_file.clear();
		videofilesize = 0;
		for (File dir : mediaDirs()) {
			videofilesize += scan(new File(dir, "WhatsApp Video"), whats_video_file, "video", "video/*", 1);
		}
	}

	public void GetWhatsAudio() {
		whats_audio_file.clear();
		audiofilesize = 0;
		for (File dir : mediaDirs()) {
			audiofilesize += scan(new File(dir, "WhatsApp Audio"), whats_audio_file, "audio", "audio/*", 2);
		}
	}

	public void GetWhatsVN() {
		whats_vn_file.clear();
		vnfilesize = 0;
		for (File dir : mediaDirs()) {
			vnfilesize += scan(new File(dir, "WhatsApp Voice Notes"), whats_vn_file, "voice", "audio/*", 3);
		}
	}

	/**
	 * kind: 0 image, 1 video, 2 audio, anything else voice notes. It must match the numbers passed
	 * by the Get* calls.
	 */
	private boolean stopped(int kind) {
		switch (kind) {
		case 0:
			return image_isstop;
		case 1:
			return video_isstop;
		case 2:
			return audio_isstop;
		default:
			return voicenotes_isstop;
		}
	}

	/**
	 * Adds the files under dir (sub-folders included, hidden files skipped) to list and returns
	 * their total size.
	 */
	private long scan(File dir, List<FileInfo> list, String type, String mime, int kind) {
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		// Bytes of this folder and its sub-folders only; the caller adds them up.
		long size = 0;
		for (File file : files) {
			if (stopped(kind)) {
				// break, not return, so the bytes found so far are still returned and counted.
				break;
			}
			if (file.getName().startsWith(".")) {
				continue;
			}
			// Every file counts, whatever its extension; no icon is set.
			if (file.isDirectory()) {
				size += scan(file, list, type, mime, kind);
			} else {
				FileInfo info = new FileInfo();
				info.name = file.getName();
				info.path = file.getAbsolutePath();
				info.filesize = file.length();
				info.type = type;
				info.mimetypes = mime;
				info.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file
						.lastModified()));
				list.add(info);
				size += info.filesize;
			}
		}
		return size;
	}
}
