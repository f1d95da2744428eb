/*
 * Shows a file-category summary screen. A background thread asks the shared FileInfoManager to
 * scan files, and its listener reports progress. Each listener callback stores the running total
 * in size (and the category in type) and posts a message, so the handler updates the views on the
 * main thread. Message 1 refreshes the total and one category. Message 100 fills every category,
 * swaps each spinner for its icon and enables the category rows, which stay unclickable until
 * then. Tapping a row opens the full browser or ShowFileActivity for one category, and a 190
 * result starts the scan again.
 */
package com.example.filebrowerapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.garnorio.material.demo.activity.BaseActivity;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.FileInfoManager;
import com.melvavio.utils.Myutils;
import com.velvatra.FileBrowerActivity;

import java.util.ArrayList;
import java.util.List;

public class AllKindsOfFile extends BaseActivity {
	private long size = 0;
	private TextView audioafter;
	private TextView picafter;
	private TextView bingsmall;
	private TextView allafter;
	private TextView docafter;
	private TextView videoafter;
	private TextView tv_danwei;
	private ProgressBar progressBarall;
	private ProgressBar progressBardoc;
	private ProgressBar progressBarvideo;
	private ProgressBar progressBaraudio;
	private ProgressBar progressBarpic;
	private ImageView imageViewall;
	private ImageView imageViewdoc;
	private ImageView imageViewvideo;
	private ImageView imageViewaudio;
	private ImageView imageViewpic;
	private View layout1;
	private View layout2;
	private View layout3;
	private View layout4;
	private View layout5;
	private LImageButton header_left_search;
	private int tab;
	private String type;
	private FileInfoManager manager;
	/**
	 * Created while the activity is constructed, so its messages are handled on the main thread
	 * and may touch views; both listener callbacks below only post here instead of touching views
	 * themselves.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Partial update: sets the header total plus only the one category named in type by
			// the latest onFileupdate, while the other categories keep their spinners.
			if (msg.what == 1) {
				bingsmall.setText(CommonUtil.formatSize(size));
				FormtDanWei(size);
				if ("txt".equals(type))
					docafter.setText(CommonUtil
							.formatSizeDanwei(manager.txtfilesize));
				if ("image".equals(type))
					picafter.setText(CommonUtil
							.formatSizeDanwei(manager.imagefilesize));
				if ("video".equals(type))
					videoafter.setText(CommonUtil
							.formatSizeDanwei(manager.videofilesize));
				if ("audio".equals(type))
					audioafter.setText(CommonUtil
							.formatSizeDanwei(manager.audiofilesize));
			} else if (msg.what == 100) {
				layout1.setClickable(true);
				layout2.setClickable(true);
				layout3.setClickable(true);
				layout4.setClickable(true);
				layout5.setClickable(true);
				docafter.setText(CommonUtil
						.formatSizeDanwei(manager.txtfilesize));
				progressBardoc.setVisibility(View.GONE);
				imageViewdoc.setVisibility(View.VISIBLE);
				picafter.setText(CommonUtil
						.formatSizeDanwei(manager.imagefilesize));
				progressBarpic.setVisibility(View.GONE);
				imageViewpic.setVisibility(View.VISIBLE);
				videoafter.setText(CommonUtil
						.formatSizeDanwei(manager.videofilesize));
				progressBarvideo.setVisibility(View.GONE);
				imageViewvideo.setVisibility(View.VISIBLE);
				audioafter.setText(CommonUtil
						.formatSizeDanwei(manager.audiofilesize));
				progressBaraudio.setVisibility(View.GONE);
				imageViewaudio.setVisibility(View.VISIBLE);
				FormtDanWei(size);
				bingsmall.setText(CommonUtil.formatSize(size));
				allafter.setText(CommonUtil.formatSizeDanwei(size));
				progressBarall.setVisibility(View.GONE);
				imageViewall.setVisibility(View.VISIBLE);
			}
		};
	};
	private FileInfoManager.FileinfoListener listener = new FileInfoManager.FileinfoListener() {
		
		@Override
		public void onFileupdateEnd() {
			// Scan finished, so the total read here is the final one that message 100 shows in
			// both the header and the all-files row.
			size = manager.Getallfilesize();
			handler.sendEmptyMessage(100);
		}
		
		@Override
		public void onFileupdate(String s) {
			// Written before the message is sent so that handleMessage reads the category this
			// update refers to.
			type = s;
			size = manager.Getallfilesize();
			handler.sendEmptyMessage(1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Myutils.isone) {
			Myutils.isone = false;
		}
		setContentView(R.layout.activity_filemanagr);
		manager = FileInfoManager.getFileInfoManager();
		// Cleared before the scan starts; onDestroy sets it again when the screen goes away.
		manager.isstop = false;
		findid();
		// The listener is registered before asyncLoadData starts the scan, so no callback from the
		// new scan is missed.
		manager.SetFileinfoListener(listener);
		asyncLoadData();
		// Rows stay disabled until message 100 arrives, so no category can be opened while its
		// size is still being counted.
		layout1.setClickable(false);
		layout2.setClickable(false);
		layout3.setClickable(false);
		layout4.setClickable(false);
		layout5.setClickable(false);
	}

	/**
	 * Runs the scan off the main thread, and its results come back only through listener. Each
	 * call starts a new thread, including the rescan after a 190 result.
	 */
	private void asyncLoadData() {
		new Thread() {
			public void run() {
				manager.getAllFileinfo();
			};
		}.start();
	}

	private void findid() {
		header_left_search = (LImageButton) findViewById(R.id.header_left_search);
		header_left_search.setOnClickListener(viewListener);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		bingsmall = (TextView) findViewById(R.id.bingsmall);
		allafter = (TextView) findViewById(R.id.allafter);
		docafter = (TextView) findViewById(R.id.docafter);
		videoafter = (TextView) findViewById(R.id.videoafter);
		audioafter = (TextView) findViewById(R.id.audioafter);
		picafter = (TextView) findViewById(R.id.picafter);
		imageViewall = (ImageView) findViewById(R.id.imageViewall);
		imageViewdoc = (ImageView) findViewById(R.id.imageViewdoc);
		imageViewvideo = (ImageView) findViewById(R.id.imageViewvideo);
		imageViewaudio = (ImageView) findViewById(R.id.imageViewaudio);
		imageViewpic = (ImageView) findViewById(R.id.imageViewpic);
		layout1 = findViewById(R.id.layoutall);
		layout2 = findViewById(R.id.layoutdoc);
		layout3 = findViewById(R.id.layoutvidoe);
		layout4 = findViewById(R.id.layoutaudio);
		layout5 = findViewById(R.id.layoutpic);
		layout1.setOnClickListener(viewListener);
		layout2.setOnClickListener(viewListener);
		layout3.setOnClickListener(viewListener);
		layout4.setOnClickListener(viewListener);
		layout5.setOnClickListener(viewListener);
		progressBarall = (ProgressBar) findViewById(R.id.progressBarall);
		progressBardoc = (ProgressBar) findViewById(R.id.progressBardoc);
		progressBarvideo = (ProgressBar) findViewById(R.id.progressBarvideo);
		progressBaraudio = (ProgressBar) findViewById(R.id.progressBaraudio);
		progressBarpic = (ProgressBar) findViewById(R.id.progressBarpic);
	}

	private View.OnClickListener viewListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.header_left_search:
				AllKindsOfFile.this.finish();
				break;
			// The whole-storage row opens the general browser. The other rows pass a category key
			// from 2 to 5 to ShowFileActivity with request code 100, and its result is checked in
			// onActivityResult.
			case R.id.layoutall:
				Intent intent = new Intent(getApplicationContext(),
						FileBrowerActivity.class);
				startActivity(intent);
				break;
			case R.id.layoutdoc:
				tab = 2;
				Bundle bd = new Bundle();
				bd.putInt("key", 2);
				openActivityforResult(ShowFileActivity.class, bd, 100);
				break;
			case R.id.layoutvidoe:
				tab = 3;
				Bundle bd1 = new Bundle();
				bd1.putInt("key", 3);
				openActivityforResult(ShowFileActivity.class, bd1, 100);
				break;
			case R.id.layoutaudio:
				tab = 4;
				Bundle bd2 = new Bundle();
				bd2.putInt("key", 4);
				openActivityforResult(ShowFileActivity.class, bd2, 100);
				break;
			case R.id.layoutpic:
				tab = 5;
				Bundle bd3 = new Bundle();
				bd3.putInt("key", 5);
				openActivityforResult(ShowFileActivity.class, bd3, 100);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 190: ShowFileActivity deleted files, so the category sizes are counted again.
		if (resultCode == 190) {
			asyncLoadData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Flags the shared manager when this screen is destroyed.
		manager.isstop = true;
	}

	/**
	 * Picks the unit shown beside the header number. The bounds are 1024, 1024<<10 = 1,048,576 and
	 * 1024<<20 = 1,073,741,824, so 5,000,000 bytes shows "MB" and anything from 1,073,741,824 up
	 * shows "GB".
	 */
	private void FormtDanWei(long sizes) {
		if (sizes < 1024) {
			tv_danwei.setText("B");
		} else if (sizes < (1024 << 10)) {
			tv_danwei.setText("KB");
		} else if (sizes < (1024 << 20)) {
			tv_danwei.setText("MB");
		} else {
			tv_danwei.setText("GB");
		}
	}
}
