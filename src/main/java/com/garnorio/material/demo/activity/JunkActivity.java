package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.adapter.base.JunkBoostAdapter;
import com.melvavio.adapter.base.JunkCanliuAdapter;
import com.melvavio.eneity.Canliu;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.JunkGetRuningAppNew;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.JunkCacheDialog;
import com.velvatra.FileOps;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Junk scan and clean on the external storage: app caches (Android/data/PKG/cache), folders left
 * by apps that are no longer installed (Android/data, Android/obb), APK files and temp/log files.
 * The scan and the clean run on worker threads and report through the handler. After the clean
 * the result screen gets the bytes freed as "juti".
 */
public class JunkActivity extends Activity implements OnClickListener {

	/**
	 * message.what values. The worker sends MSG_TEMP last, so it marks the end of the scan.
	 */
	private static final int MSG_SCANNING = 1, MSG_CACHE = 2, MSG_CANLIU = 3, MSG_APK = 4, MSG_TEMP = 5,
			MSG_CLEANED = 6;

	private TextView junk_memory, alljunk_danwei, tv_scan;
	private TextView cache_num, canliu_num, apk_num, temp_num;
	private ProgressBar pb_clean_cache, pb_canliu, pb_apk, pb_temp;
	private LButton junk_bt;
	private JunkBoostAdapter cacheAdapter;
	private JunkCanliuAdapter canliuAdapter, apkAdapter, tempAdapter;
	private JunkCacheDialog cacheDialog;
	private File root;
	/**
	 * Sum of the sizes of all groups shown so far. It is changed only on the main thread, through
	 * the handler.
	 */
	private long total;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SCANNING:
				tv_scan.setText((String) msg.obj);
				break;
			case MSG_CACHE:
				cacheAdapter.addData((List<RuningApp>) msg.obj, true);
				cacheAdapter.notifyDataSetChanged();
				showGroup(pb_clean_cache, cache_num, sizeOfApps(cacheAdapter.getData()));
				break;
			case MSG_CANLIU:
				showCanliu(canliuAdapter, (List<Canliu>) msg.obj, pb_canliu, canliu_num);
				break;
			case MSG_APK:
				showCanliu(apkAdapter, (List<Canliu>) msg.obj, pb_apk, apk_num);
				break;
			case MSG_TEMP:
				showCanliu(tempAdapter, (List<Canliu>) msg.obj, pb_temp, temp_num);
				// The temp group comes last: the scan is over.
				tv_scan.setText("Scan finished");
				junk_bt.setEnabled(true);
				break;
			case MSG_CLEANED:
				long freed = (Long) msg.obj;
				// Stores a time 2 minutes ahead: 1000 * 60 * 2 = 120,000 ms.
				SharedPreferencesConfig.SetNewTime(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 2);
				// Adds this clean's bytes to the stored running total.
				SharedPreferencesConfig.SetSYTotal(getApplicationContext(),
						SharedPreferencesConfig.GetSYTotal(getApplicationContext()) + freed);
				Intent intent = new Intent(getApplicationContext(), ShowCleanActivity_Rub.class);
				intent.putExtra("juti", freed);
				startActivity(intent);
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_junkfiles);
		// The root for every scan and for every path that is cleaned.
		root = Environment.getExternalStorageDirectory();

		junk_memory = (TextView) findViewById(R.id.junk_memory);
		alljunk_danwei = (TextView) findViewById(R.id.alljunk_danwei);
		tv_scan = (TextView) findViewById(R.id.tv_scan);
		cache_num = (TextView) findViewById(R.id.cache_num);
		canliu_num = (TextView) findViewById(R.id.canliu_num);
		apk_num = (TextView) findViewById(R.id.apk_num);
		temp_num = (TextView) findViewById(R.id.temp_num);
		pb_clean_cache = (ProgressBar) findViewById(R.id.pb_clean_cache);
		pb_canliu = (ProgressBar) findViewById(R.id.pb_canliu);
		pb_apk = (ProgressBar) findViewById(R.id.pb_apk);
		pb_temp = (ProgressBar) findViewById(R.id.pb_temp);
		((LImageButton) findViewById(R.id.header_left_back)).setOnClickListener(this);
		junk_bt = (LButton) findViewById(R.id.junk_bt);
		junk_bt.setOnClickListener(this);
		// Stays disabled until MSG_TEMP ends the scan, so no clean can start on partial lists.
		junk_bt.setEnabled(false);

		cacheAdapter = new JunkBoostAdapter(this);
		canliuAdapter = new JunkCanliuAdapter(this);
		apkAdapter = new JunkCanliuAdapter(this);
		tempAdapter = new JunkCanliuAdapter(this);
		ListView lv_junkcache = (ListView) findViewById(R.id.lv_junkcache);
		lv_junkcache.setAdapter(cacheAdapter);
		((ListView) findViewById(R.id.lv_junkcanliu)).setAdapter(canliuAdapter);
		((ListView) findViewById(R.id.lv_junkapk)).setAdapter(apkAdapter);
		((ListView) findViewById(R.id.lv_junktemp)).setAdapter(tempAdapter);

		cacheDialog = new JunkCacheDialog(this, R.style.CustomDialog4, new OnClickListener() {
			@Override
			public void onClick(View v) {
				cacheDialog.dismiss();
			}
		});
		// A cache row shows which folder would be emptied.
		lv_junkcache.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RuningApp app = cacheAdapter.getItem(position);
				cacheDialog.show();
				cacheDialog.SetNameAndPath(app.runingsoftname, cacheDir(app.packname).getAbsolutePath());
			}
		});
		scan();
	}

	private void scan() {
		new Thread() {
			public void run() {
				// One handler receives these in send order, so the groups fill in the order cache,
				// left-over folders, APKs, then temp.
				handler.obtainMessage(MSG_CACHE, scanCaches()).sendToTarget();
				handler.obtainMessage(MSG_CANLIU, scanResidual()).sendToTarget();
				List<Canliu> apks = new ArrayList<Canliu>();
				List<Canliu> temps = new ArrayList<Canliu>();
				scanFiles(root, apks, temps, 0);
				handler.obtainMessage(MSG_APK, apks).sendToTarget();
				handler.obtainMessage(MSG_TEMP, temps).sendToTarget();
			}
		}.start();
	}

	/** Recently used apps (all installed ones without usage access) whose external cache is not empty. */
	private List<RuningApp> scanCaches() {
		List<RuningApp> caches = new ArrayList<RuningApp>();
		JunkGetRuningAppNew manager = new JunkGetRuningAppNew(getApplicationContext());
		JunkGetRuningAppNew.NewRuningAppManagerListener listener = new JunkGetRuningAppNew.NewRuningAppManagerListener() {
			@Override
			public void NewDownCountSize(long size, RuningApp item) {
				handler.obtainMessage(MSG_SCANNING, item.runingsoftname).sendToTarget();
			}
		};
		// getTopPackage is tried only above API 20. An empty result, including when it was not
		// tried, falls back to GetTwentyApp.
		List<RuningApp> apps = Build.VERSION.SDK_INT > 20 ? manager.getTopPackage(listener) : new ArrayList<RuningApp>();
		if (apps.isEmpty()) {
			apps = manager.GetTwentyApp(listener);
		}
		for (RuningApp app : apps) {
			// Only apps with a non-empty cache are listed, and they come pre-checked.
			long size = sizeOf(cacheDir(app.packname));
			if (size > 0) {
				app.memory = size;
				app.ischecked = true;
				caches.add(app);
			}
		}
		return caches;
	}

	/** Folders under Android/data and Android/obb whose app is not installed. */
	private List<Canliu> scanResidual() {
		List<Canliu> list = new ArrayList<Canliu>();
		PackageManager pm = getPackageManager();
		for (String folder : new String[] { "Android/data", "Android/obb" }) {
			// null when the folder is missing or cannot be read.
			File[] dirs = new File(root, folder).listFiles();
			if (dirs == null) {
				continue;
			}
			for (File dir : dirs) {
				if (!dir.isDirectory()) {
					continue;
				}
				try {
					// NameNotFoundException means no installed package has this folder's name, so
					// the folder counts as left over.
					pm.getPackageInfo(dir.getName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					handler.obtainMessage(MSG_SCANNING, dir.getAbsolutePath()).sendToTarget();
					list.add(newCanliu(dir));
				}
			}
		}
		return list;
	}

	/** APK files and temp/log files anywhere on the storage except Android/ (done above). */
	private void scanFiles(File dir, List<Canliu> apks, List<Canliu> temps, int depth) {
		File[] files = dir.listFiles();
		// The root is depth 0. Directories down to depth 8 are listed, and anything deeper is not
		// scanned.
		if (files == null || depth > 8) {
			return;
		}
		handler.obtainMessage(MSG_SCANNING, dir.getAbsolutePath()).sendToTarget();
		for (File file : files) {
			// Lowercased so that ".APK" and ".Log" match as well.
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				// Only the top-level Android folder is skipped; folders named android deeper down
				// are still scanned.
				if (!(depth == 0 && name.equals("android"))) {
					scanFiles(file, apks, temps, depth + 1);
				}
			} else if (name.endsWith(".apk")) {
				apks.add(newCanliu(file));
			} else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
				temps.add(newCanliu(file));
			}
		}
	}

	private Canliu newCanliu(File file) {
		Canliu canliu = new Canliu();
		canliu.runingsoftname = file.getName();
		canliu.path = file.getAbsolutePath();
		canliu.memory = sizeOf(file);
		canliu.ischecked = true;
		return canliu;
	}

	private File cacheDir(String packname) {
		return new File(root, "Android/data/" + packname + "/cache");
	}

	/**
	 * Walks directories recursively. A missing path or an unreadable directory counts as 0.
	 */
	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}

	private void showCanliu(JunkCanliuAdapter adapter, List<Canliu> list, ProgressBar pb, TextView num) {
		adapter.addData(list, true);
		adapter.notifyDataSetChanged();
		long size = 0;
		for (Canliu canliu : list) {
			size += canliu.memory;
		}
		showGroup(pb, num, size);
	}

	/** Ends a group's spinner, shows its size and adds it to the total at the top. */
	private void showGroup(ProgressBar pb, TextView num, long size) {
		pb.setVisibility(View.GONE);
		num.setText(CommonUtil.formatSizeDanwei(size));
		// Each group adds its size once, when its message arrives.
		total += size;
		junk_memory.setText(CommonUtil.formatSize(total));
		alljunk_danwei.setText(CommonUtil.formatSizeDanweiTwo(total));
	}

	private static long sizeOfApps(List<RuningApp> apps) {
		long size = 0;
		for (RuningApp app : apps) {
			size += app.memory;
		}
		return size;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_back:
			finish();
			break;
		case R.id.junk_bt:
			// Disabled so that a second tap cannot start another clean.
			junk_bt.setEnabled(false);
			tv_scan.setText("Cleaning...");
			// The checked rows; the freed size is what the files took before minus what is left.
			final List<File> targets = new ArrayList<File>();
			final List<Long> sizes = new ArrayList<Long>();
			for (RuningApp app : cacheAdapter.getData()) {
				if (app.ischecked) {
					targets.add(cacheDir(app.packname));
					sizes.add(app.memory);
				}
			}
			for (JunkCanliuAdapter adapter : new JunkCanliuAdapter[] { canliuAdapter, apkAdapter, tempAdapter }) {
				for (Canliu canliu : adapter.getData()) {
					if (canliu.ischecked) {
						targets.add(new File(canliu.path));
						sizes.add(canliu.memory);
					}
				}
			}
			// targets and sizes are filled on the main thread before the worker starts, and their
			// indexes line up one to one.
			new Thread() {
				public void run() {
					long freed = 0;
					for (int i = 0; i < targets.size(); i++) {
						FileOps.delete(targets.get(i));
						// If 10 MB was listed and 2 MB remains after the delete, 8 MB counts as
						// freed. A path that could not be deleted adds nothing.
						freed += sizes.get(i) - sizeOf(targets.get(i));
					}
					handler.obtainMessage(MSG_CLEANED, freed).sendToTarget();
				}
			}.start();
			break;
		}
	}
}
