package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.melvavio.eneity.Software;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.MoveSDManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user apps that are not on the SD card yet; a tap opens the app's system settings page,
 * where the system offers the move.
 */
public class MoveToSDCardActivity extends Activity {

	private SoftAdapter adapter;
	private TextView tv_noSDcard;

	/**
	 * Created on the main thread, so messages run there; every message carries a whole list, what
	 * 0 a snapshot from the listener, what 1 the final result.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adapter.addData((List<Software>) msg.obj, true);
			adapter.notifyDataSetChanged();
			// what 1 is the end of the listing
			if (msg.what == 1) {
				// Decided only at the end, so the no-SD-card text does not show while the listing
				// is still under way.
				tv_noSDcard.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_motosdcard);
		tv_noSDcard = (TextView) findViewById(R.id.tv_noSDcard);
		((LImageButton) findViewById(R.id.sdcard_back)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new SoftAdapter(this);
		ListView listview_sdcard = (ListView) findViewById(R.id.listview_sdcard);
		listview_sdcard.setAdapter(adapter);
		listview_sdcard.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This string is the action of Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the
				// package: URI names the app.
				startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
						Uri.parse("package:" + adapter.getItem(position).packnane)));
			}
		});
		// Listing runs off the main thread; results reach the list only through the handler.
		new Thread() {
			public void run() {
				List<Software> data = new MoveSDManager(getApplicationContext())
						.getUserSoftware(new MoveSDManager.MoveManagerListener() {
							@Override
							public void DownCount(List<Software> data) {
								// The copy gives the main thread a list of its own, so later
								// changes to data on the worker thread do not reach the adapter.
								handler.obtainMessage(0, new ArrayList<Software>(data)).sendToTarget();
							}
						});
				handler.obtainMessage(1, data).sendToTarget();
			}
		}.start();
	}

	class SoftAdapter extends MyBaseAdapter<Software> {

		public SoftAdapter(Context context) {
			super(context);
		}

		@Override
		public View MygetView(int position, View convertView, ViewGroup parent) {
			HolderView viewholder;
			// Recycled rows reuse the holder from the tag, so the lookups run once per inflated
			// row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_movetosdcard, null);
				viewholder = new HolderView(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (HolderView) convertView.getTag();
			}
			Software soft = list.get(position);
			viewholder.iv_icon.setImageDrawable(soft.icon);
			viewholder.tv_name.setText(soft.softname);
			// size is in KB
			viewholder.tv_size.setText(CommonUtil.formatSizeDanwei(soft.size * 1024));
			viewholder.tv_version.setText(soft.version);
			return convertView;
		}

		class HolderView {
			ImageView iv_icon;
			TextView tv_name, tv_size, tv_version;

			public HolderView(View parent) {
				iv_icon = (ImageView) parent.findViewById(R.id.soft_icon);
				tv_name = (TextView) parent.findViewById(R.id.soft_name);
				tv_size = (TextView) parent.findViewById(R.id.soft_size);
				tv_version = (TextView) parent.findViewById(R.id.soft_version);
			}
		}
	}
}
