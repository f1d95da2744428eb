package com.melvavio.scan;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentNavigableMap;

/**
 * Walks the given storage roots and files every file path under its size in the shared map
 * (several tasks may fill one map at once). After each folder it reports the bytes found there;
 * at the end it reports that it is done, also when it was given no root.
 */
public class ScanTask extends AsyncTask<File, ScanTask.ScanProgress, Void> {
	/**
	 * Key: file size in bytes. Value: the paths of files with that size.
	 */
	private final ConcurrentNavigableMap<Long, List<String>> sizeMap;
	private ScanListener listener;
	/**
	 * INTERNAL unless setStorageName("EXTERNAL") is called before the task runs.
	 */
	private int storageType = ScanProgress.INTERNAL;

	/**
	 * Both calls arrive on the UI thread. The listener is called without a null check, so it must
	 * be set before execute.
	 */
	public interface ScanListener {
		void onScanProgress(ScanProgress progress);

		void onScanFinished();
	}

	/** Bytes found in one folder, and the storage they are on. */
	public static class ScanProgress {
		public static final int INTERNAL = 1;
		public static final int EXTERNAL = 2;
		private final int storageType;
		private final long count;

		public ScanProgress(int storageType, long count) {
			this.storageType = storageType;
			this.count = count;
		}

		/** INTERNAL (1) or EXTERNAL (2). */
		public int getStorageType() {
			return storageType;
		}

		/** Bytes found. */
		public long getCount() {
			return count;
		}
	}

	public ScanTask(ConcurrentNavigableMap<Long, List<String>> sizeMap) {
		this.sizeMap = sizeMap;
	}

	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	/** "INTERNAL" or "EXTERNAL". */
	public void setStorageName(String name) {
		// Any name other than exactly "EXTERNAL", null included, means INTERNAL.
		storageType = "EXTERNAL".equals(name) ? ScanProgress.EXTERNAL : ScanProgress.INTERNAL;
	}

	@Override
	protected Void doInBackground(File... roots) {
		for (File root : roots) {
			scan(root);
		}
		return null;
	}

	private void scan(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Only this folder's own files. Each sub-folder reports its own bytes.
		long bytes = 0;
		List<File> dirs = new ArrayList<File>();
		for (File file : files) {
			if (file.isDirectory()) {
				dirs.add(file);
			} else {
				long size = file.length();
				bytes += size;
				// get, then putIfAbsent. If another task put a list in between, putIfAbsent
				// returns that list and fresh is dropped, so no path is lost.
				List<String> paths = sizeMap.get(size);
				if (paths == null) {
					// Synchronized because several tasks may add to one list at once.
					List<String> fresh = Collections.synchronizedList(new ArrayList<String>());
					paths = sizeMap.putIfAbsent(size, fresh);
					if (paths == null) {
						paths = fresh;
					}
				}
				paths.add(file.getAbsolutePath());
			}
		}
		// A folder with no bytes (empty, only sub-folders or only empty files) sends nothing.
		if (bytes > 0) {
			publishProgress(new ScanProgress(storageType, bytes));
		}
		// Walked after this folder's report, so a parent reports before its children. Hidden
		// entries are included.
		for (File sub : dirs) {
			scan(sub);
		}
	}

	@Override
	protected void onProgressUpdate(ScanProgress... values) {
		for (ScanProgress progress : values) {
			listener.onScanProgress(progress);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// AsyncTask does not call this after the task was cancelled.
		listener.onScanFinished();
	}
}
