/*
 * Shows how much storage images, audio, video and other data use, and lists big files found on
 * storage. On create, the three media lists are loaded on a background thread. A message to
 * uiHandler then totals their sizes, fills the rows and thumbnails, and draws the storage ring. On
 * every resume, two ScanTask runs share one size-ordered map. When both have finished, entries of
 * at least 5 MB become the static bigFiles list and the summary text. The static lists are shared
 * with the detail screens, and the result codes those screens return trigger a reload.
 */
package com.melvavio.localmedia;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.demo.activity.ProgressWheel;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.scan.ScanTask;
import com.melvavio.scan.ScanTask.ScanListener;
import com.melvavio.scan.ScanTask.ScanProgress;
import com.pribelio.supercleanmaster.widget.circleprogress.StorageUtil;
import com.melvavio.format.FormatUtils;
import com.melvavio.utils.BitmapUtils;
import com.melvavio.utils.FontUtils;
import com.ixmelia.model.MediaItem;
import com.pribelio.supercleanmaster.widget.circleprogress.SDCardInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class LocalMediaActivity extends MyBaseActivity implements OnClickListener {
	private LImageButton btBack;
	private TextView titleName;
	private LinearLayout contentImages,contentMusic,contentVideos;
	private ImageView ivOne, ivTwo, ivThree;
	private WheelIndicatorView wheelIndicator;
	private TextView num, total;
	private TextView imageSize, musicSize, videoSize;
	private TextView bigFileSize;
	private ProgressWheel pwBigFile;
	private LinearLayout contentBigFile;
	private LButton btImage, btAudio, btVideo,btBigFile;

	private ImageLoadTask imageTask;
	public static List<ImageEntry> imageList = null;
	public static long imageTotal;

	private AudioLoadTask audioTask;
	/**
	 * LocalMusicActivity reads this list and audioTotal, and changes both in place when it deletes
	 * files. The list stays null until the loader thread has finished.
	 */
	public static List<MediaEntry> audioList = null;
	public static long audioTotal;

	
	private VideoLoadTask videoTask;
	public static List<VideoEntry> videoList = null;
	public static long videoTotal;

	/**
	 * The loader thread sends message 100 after all three lists are assigned. The handler is
	 * created with the activity on the main thread, so updateMediaSizes runs there and may touch
	 * views.
	 */
	private Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				updateMediaSizes();
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * big file scan
	 */
	private long totalBytes;
	private long freeBytes;
	private int ringDrawn;
	private double freePercent;
	private ScanTask internalScanner;
	private ScanTask externalScanner;
	/**
	 * Each scan run installs a new ScanResultHandler. Callbacks from a listener that is no longer
	 * this one are ignored, so a cancelled run cannot add to the counts of a newer run.
	 */
	private volatile ScanResultHandler activeListener;
	public static List<MediaItem> bigFiles;
	private long bigFileTotal;
	/**
	 * Counts onScanFinished calls for the current run. Results are built only when it reaches 2,
	 * one call for each ScanTask.
	 */
	private int finishedScans = 0;
	private int internalBytes = 0;
	private int externalBytes = 0;
	/**
	 * Maps a file size to the paths that have that size. Both scanners write into the same map.
	 */
	private ConcurrentNavigableMap<Long, List<String>> sizeMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locakmedia);
		bindViews();
		loadMediaLists();
		ringDrawn = 0;
		initBigFileViews();
	}



	private void initBigFileViews() {
		this.contentBigFile = ((LinearLayout)this.findViewById(R.id.content_bigfile));
		this.contentBigFile.setOnClickListener(this);
		
		this.btBigFile = ((LButton)this.findViewById(R.id.bt_bigfile));
		btBigFile.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		this.btBigFile.setOnClickListener(this);
		
		this.bigFileSize = ((TextView)this.findViewById(R.id.bigfile_size));
		this.pwBigFile = ((ProgressWheel)this.findViewById(R.id.pw_bigfile));
		LocalMediaActivity.bigFiles = new ArrayList<MediaItem>();
		// largest sizes first
		this.sizeMap = new ConcurrentSkipListMap<Long, List<String>>(new Comparator() {
			public int compareDesc(Long object1, Long object2) {
				return object2.compareTo(object1);
			}

			@Override
			public int compare(Object o, Object o1) {
				return compareDesc((Long) o, (Long) o1);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The scan restarts on every resume, including the return from BigFileActivity, so the
		// big-file summary always reflects the latest run.
		this.startScan();
	}

	private void startScan() {
		this.contentBigFile.setClickable(false);
		this.btBigFile.setClickable(false);
		this.bigFileSize.setVisibility(View.GONE);
		this.pwBigFile.setVisibility(View.VISIBLE);


		// Clearing the listener first makes any late callback from the cancelled tasks return
		// early until scanStorage installs a new listener.
		this.activeListener = null;
		if (this.internalScanner != null) this.internalScanner.cancel(true);
		if (this.externalScanner != null) this.externalScanner.cancel(true);
		LocalMediaActivity.bigFiles.clear();
		this.bigFileTotal = 0l;
		this.finishedScans = 0;
		// A fresh map with the same descending comparator is created. The old tasks keep their
		// reference to the previous map, so their late writes never reach this run.
		this.sizeMap = new ConcurrentSkipListMap<Long, List<String>>(this.sizeMap.comparator());

		this.internalBytes = 0;
		this.externalBytes = 0;

		try{
			this.scanStorage();
		}catch(Exception e){
			// A failure to start is reported with the completion message. The row becomes
			// clickable again and shows the just-cleared state, "Found 0 big files".
			resultHandler.sendEmptyMessage(0x03be);
		}

	}
	private Handler resultHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0x03be){
				
				contentBigFile.setClickable(true);
				btBigFile.setClickable(true);
				pwBigFile.setVisibility(View.GONE);
				bigFileSize.setVisibility(View.VISIBLE);
				bigFileSize.setText(Html.fromHtml("Found " + bigFiles.size() + " big files,using <font color='#f26a6a'>" +
						FormatUtils.formatSize(bigFileTotal) +" </font>"));
			}
		};
	};

	private void scanStorage() {
		List<File> internalRoots = new ArrayList<File>();
		List<File> externalRoots = new ArrayList<File>();

		// The primary external storage directory is the only root. Its removability decides which
		// scanner receives it; the other scanner runs with an empty array. For example, a
		// non-removable path gives internalRoots=[path] and externalRoots empty.
		String internalPath = Environment
				.getExternalStorageDirectory().getAbsolutePath();
		File intFile = new File(internalPath);
		boolean externalStorageRemovable = StorageUtil
				.isRemovable(internalPath);
		if (externalStorageRemovable) {
			externalRoots.add(intFile);
		} else {
			internalRoots.add(intFile);
		}

		// One listener is shared by both tasks. Its methods are synchronized, so the counters and
		// the map walk are updated by one thread at a time.
		final ScanResultHandler listener = new ScanResultHandler();
		this.activeListener = listener;

		this.internalScanner = new ScanTask(this.sizeMap);
		this.externalScanner = new ScanTask(this.sizeMap);

		internalScanner.setListener(listener);
		internalScanner.setStorageName("INTERNAL");
	
		internalScanner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,internalRoots.toArray(new File[internalRoots.size()]));

		externalScanner.setListener(listener);
		externalScanner.setStorageName("EXTERNAL");

		externalScanner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,externalRoots.toArray(new File[externalRoots.size()]));
	}

	private class ScanResultHandler implements ScanListener {
		@Override
		public synchronized void onScanProgress(ScanProgress status) {
			if (this != activeListener) return;
			// Progress from storage type 1 is added to internalBytes. Any other type is added to
			// externalBytes.
			if (status.getStorageType() == 1) {
				internalBytes += status.getCount();
			} else {
				externalBytes += status.getCount();
			}
			int percent = 0;
			if (externalBytes != 0) percent = (int)((internalBytes * 100f) / externalBytes);
		}

		@Override
		public synchronized void onScanFinished() {
			if (this != activeListener) return;
			finishedScans += 1;
			if (finishedScans == 2) {
				int i = 1;
				final Set<Entry<Long, List<String>>> t = sizeMap.entrySet();
				for (final Entry<Long, List<String>> e : t) {
					final long key = e.getKey();
					final List<String> apps = e.getValue();
					// files under 5 MB are not listed (the map runs from the largest size down)
					if (key < (5*1024*1024)){
						break;
					}

					// Add results and create list items
					for (final String path : apps) {
						// Every path under a key is counted separately. Two files of 10,485,760
						// bytes each add 20 MB to bigFileTotal and two items to bigFiles.
						bigFileTotal += key;
						MediaItem item = new MediaItem();
						item.setChecked(false);
						// The name is the text after the last '/'. A path with no '/' gives
						// lastIndexOf -1, so the whole path is used.
						item.setName(path.substring(path.lastIndexOf('/')+1,path.length()));
						item.setSize(key);
						item.setPath(path);
						item.selected=false;
						bigFiles.add(item);
						i++;
					}
				}
				// Posting to resultHandler moves the view updates onto the main thread.
				resultHandler.sendEmptyMessage(0x03be);
			}
		}
	}

	private void bindViews() {
		wheelIndicator = (WheelIndicatorView) findViewById(R.id.wheel_indicator_view);
		btImage = (LButton) findViewById(R.id.bt_image);
		btImage.setOnClickListener(this);
		btAudio = (LButton) findViewById(R.id.bt_audio);
		btAudio.setOnClickListener(this);
		btVideo = (LButton) findViewById(R.id.bt_video);
		btVideo.setOnClickListener(this);
		
		btImage.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		btAudio.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		btVideo.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));

		num = (TextView) findViewById(R.id.num);
		total = (TextView) findViewById(R.id.total);


		titleName = (TextView) findViewById(R.id.titlename);
		titleName.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		btBack = (LImageButton) findViewById(R.id.filemanager_back);
		btBack.setOnClickListener(this);

		contentImages = (LinearLayout) findViewById(R.id.content_images);
		contentImages.setOnClickListener(this);
		ivOne = (ImageView) findViewById(R.id.iv_one);
		ivTwo = (ImageView) findViewById(R.id.iv_two);
		ivThree = (ImageView) findViewById(R.id.iv_three);
		imageSize = (TextView) findViewById(R.id.image_size);

		contentMusic = (LinearLayout) findViewById(R.id.content_music);
		contentMusic.setOnClickListener(this);
		musicSize = (TextView) findViewById(R.id.music_size);

		contentVideos = (LinearLayout) findViewById(R.id.content_videos);
		contentVideos.setOnClickListener(this);
		videoSize = (TextView) findViewById(R.id.video_size);
	}

	/**
	 * The lists are set to null and then loaded one after another on a new thread.
	 * updateMediaSizes runs only after message 100, so it sees all three lists assigned.
	 */
	private void loadMediaLists() {
		imageTask = null;
		audioTask = null;
		videoTask = null;

		imageList = null;
		audioList = null;
		videoList = null;

		imageTask = new ImageLoadTask(LocalMediaActivity.this);
		audioTask = new AudioLoadTask(LocalMediaActivity.this);
		videoTask = new VideoLoadTask(LocalMediaActivity.this);

		new Thread() {
			public void run() {
				imageList = imageTask.load();
				audioList = audioTask.load();
				videoList = videoTask.load();
				uiHandler.sendEmptyMessage(100);
				super.run();
			}
		}.start();
	}

	private void updateMediaSizes() {
		// The totals are reset so that a category with an empty list contributes 0 to the ring.
		imageTotal = 0;
		audioTotal = 0;
		videoTotal = 0;

		if (imageList.size() > 0) {
			contentImages.setVisibility(View.VISIBLE);
			imageTotal = 0;
			for (int i = 0; i < imageList.size(); i++) {
				imageTotal = imageTotal + imageList.get(i).getSize();
			}
			imageSize.setText(Html.fromHtml("Image files <font color='#f26a6a'>" +
					FormatUtils.formatSize(imageTotal)+" </font>"));

			// Up to the first three images are decoded at 100x100 on a separate thread, then set
			// on the views on the UI thread. With two images, only ivOne and ivTwo change and
			// ivThree keeps its previous bitmap.
			new Thread() {
				public void run() {
					if (imageList.size() > 0) {
						if (imageList.size() == 1) {
							imageList.get(0).thumbnail = BitmapUtils
									.decodeThumbnail(imageList.get(0).getPath(), 100, 100);
						} else if (imageList.size() == 2) {
							for (int j = 0; j < 2; j++) {
								imageList.get(j).thumbnail = BitmapUtils
										.decodeThumbnail(imageList.get(j).getPath(), 100, 100);
							}
						} else if (imageList.size() >= 3) {
							for (int j = 0; j < 3; j++) {
								imageList.get(j).thumbnail = BitmapUtils
										.decodeThumbnail(imageList.get(j).getPath(), 100, 100);
							}
						}
					}
					runOnUiThread(new Runnable() {
						public void run() {
							if (imageList.size() == 1) {
								ivOne.setImageBitmap(imageList.get(0).thumbnail);
							} else if (imageList.size() == 2) {
								ivOne.setImageBitmap(imageList.get(0).thumbnail);
								ivTwo.setImageBitmap(imageList.get(1).thumbnail);
							} else if (imageList.size() >= 3) {
								ivOne.setImageBitmap(imageList.get(0).thumbnail);
								ivTwo.setImageBitmap(imageList.get(1).thumbnail);
								ivThree.setImageBitmap(imageList.get(2).thumbnail);
							}
						}
					});
				}
			}.start();
		} else {
			contentImages.setVisibility(View.GONE);
		}

		if (audioList.size() > 0) {
			contentMusic.setVisibility(View.VISIBLE);
			audioTotal = 0;
			for (int i = 0; i < audioList.size(); i++) {
				audioTotal = audioTotal + audioList.get(i).getSize();
			}
			musicSize.setText(Html.fromHtml("Audio files <font color='#f26a6a'>" +
					FormatUtils.formatSize(audioTotal)+" </font>"));
		} else {
			contentMusic.setVisibility(View.GONE);
		}

		if (videoList.size() > 0) {
			contentVideos.setVisibility(View.VISIBLE);
			videoTotal = 0;
			for (int i = 0; i < videoList.size(); i++) {
				videoTotal = videoTotal
						+ videoList.get(i).getSize();
			}
			videoSize.setText(Html.fromHtml("Video files <font color='#f26a6a'>" +
					FormatUtils.formatSize(videoTotal)+" </font>"));
		} else {
			contentVideos.setVisibility(View.GONE);
		}
		// The ring is drawn only after all three totals are known.
		drawRing(imageTotal, audioTotal, videoTotal);
	}

	// draw the circle
	private void drawRing(long imageTotal, long audioTotal, long videoTotal) {
		loadStorageInfo();
		// This is the used share as a whole percent. For example, a total of 32 GB with 8 GB free
		// gives (32-8)/32 = 0.75, so 75.
		int percent = (int) (((float)totalBytes-freeBytes)/totalBytes / 1f * 100f);
		wheelIndicator.setFilledPercent(percent);
		// The first segment is used space minus the three media totals. It is clamped to 0 when
		// the media totals exceed the used space.
		float priApp = ((float) (totalBytes-freeBytes - audioTotal
				- videoTotal - imageTotal)) / totalBytes;
		
		if (priApp <0){
			priApp = 0;
		}
		// Each segment is that category's fraction of totalBytes. With a 32 GB total, 4 GB of
		// video gives 0.125.
		PieSegment priAppSegment = new PieSegment(priApp, Color.parseColor("#FECC97"));
		PieSegment audioSegment = new PieSegment(audioTotal / (float) totalBytes,Color.parseColor("#78EF78"));
		PieSegment videoSegment = new PieSegment(videoTotal / (float) totalBytes,Color.parseColor("#FFF942"));
		PieSegment imageSegment = new PieSegment(imageTotal / (float) totalBytes,Color.parseColor("#ff9767"));
		// a reload replaces the segments, so they follow the new sizes
		if (ringDrawn > 0) {
			wheelIndicator.clearSegments();
		}
		ringDrawn++;
		wheelIndicator.addSegment(priAppSegment);
		wheelIndicator.addSegment(audioSegment);
		wheelIndicator.addSegment(videoSegment);
		wheelIndicator.addSegment(imageSegment);
		wheelIndicator.refresh();
	}

	private void loadStorageInfo() {
		/**
		 * Get storage information
		 */
		freePercent = 0.0;
		
		totalBytes = 0L;
		freeBytes = 0L;
		// Internal space info is always read. SD card figures are added to it only when
		// getSDCardInfo returns non-null.
		final SDCardInfo external = StorageUtil.getSDCardInfo();
		final SDCardInfo internal = StorageUtil.getSystemSpaceInfo(this);
		if (external != null) {
			freeBytes = external.free + internal.free;
			totalBytes = external.total + internal.total;
		} else {
			freeBytes = internal.free;
			totalBytes = internal.total;
		}
		// Despite the field name, this holds the used share: (total - free) / total. It is shown
		// truncated to an int, so 75.9 is displayed as "75%".
		freePercent = ((totalBytes-freeBytes)) / (double)totalBytes * 100;
		num.setText((int)freePercent + "%");
	    total.setText("Free:"+FormatUtils.formatSize(freeBytes)+" Total:"+ FormatUtils.formatSize(totalBytes));
		}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.filemanager_back:
			finish();
			break;
		case R.id.content_images:
		case R.id.bt_image:
			intent = new Intent(LocalMediaActivity.this, LocalImageActivity.class);
			// All detail screens share request code 519. onActivityResult uses it to decide
			// whether to reload.
			startActivityForResult(intent, 519);
			break;
		case R.id.content_music:
		case R.id.bt_audio:
			intent = new Intent(LocalMediaActivity.this, LocalMusicActivity.class);
			startActivityForResult(intent, 519);
			break;
		case R.id.content_videos:
		case R.id.bt_video:
			intent = new Intent(LocalMediaActivity.this, LocalVideoActivity.class);
			startActivityForResult(intent,519);
			break;
			
		case R.id.content_bigfile:
		case R.id.bt_bigfile:
			intent = new Intent(LocalMediaActivity.this, BigFileActivity.class);
			startActivityForResult(intent, 519);
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 519:
			// Result codes 111, 222 and 333 each reload the media lists; any other code leaves
			// them unchanged. The big-file list is refreshed separately by onResume.
			if (resultCode == 111) {
				loadMediaLists();
			} else if (resultCode == 222) {
				loadMediaLists();
			} else if (resultCode == 333) {
				loadMediaLists();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
