package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.adapter.base.BoostPhoneAdapterDeep;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.RuningAppManager;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.ixmelia.dialog.DialogPhoneBoostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory boost: lists the running user apps (whitelisted apps and this app left out) with icon
 * and memory, ends the checked ones and opens the boost result with the memory freed in KB as
 * "juti".
 */
public class PhoneBoostActivity extends Activity implements OnClickListener {

	private TextView hear_boostmemory, runapp_num;
	private LButton bt_clean;
	private LImageButton header_right;
	private BoostPhoneAdapterDeep adapter;
	private DialogPhoneBoostItem itemDialog;
	private RuningApp selected;

	/**
	 * Runs once with the filtered list; app.memory is in bytes, summed for the header, e.g. three
	 * apps of 20 MB show 60 MB.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<RuningApp> apps = (List<RuningApp>) msg.obj;
			adapter.addData(apps, true);
			adapter.notifyDataSetChanged();
			long size = 0;
			for (RuningApp app : apps) {
				size += app.memory;
			}
			hear_boostmemory.setText(CommonUtil.formatSizeDanwei(size));
			runapp_num.setText(getString(R.string.running) + ": " + apps.size());
			// Cleaning works on the adapter's data, so the button is enabled only once the scan
			// has filled it.
			bt_clean.setEnabled(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_phoneboost);
		hear_boostmemory = (TextView) findViewById(R.id.hear_boostmemory);
		runapp_num = (TextView) findViewById(R.id.runapp_num);
		((LImageButton) findViewById(R.id.header_left_back)).setOnClickListener(this);
		header_right = (LImageButton) findViewById(R.id.header_right);
		header_right.setOnClickListener(this);
		bt_clean = (LButton) findViewById(R.id.bt_clean);
		bt_clean.setOnClickListener(this);
		bt_clean.setEnabled(false);

		adapter = new BoostPhoneAdapterDeep(this);
		ListView lv_boost_list = (ListView) findViewById(R.id.lv_boost_list);
		lv_boost_list.setAdapter(adapter);
		// The dialog's buttons report to this activity's onClick, hence the dialog ids in the
		// switch below.
		itemDialog = new DialogPhoneBoostItem(this, R.style.CustomDialog4, this);
		lv_boost_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Kept for the dialog buttons, which act on the last tapped app.
				selected = adapter.getItem(position);
				itemDialog.show();
				itemDialog.SetDialogPhoneBoostItem(selected.icon, selected.runingsoftname, selected.memory,
						selected.isSystem);
			}
		});

		new Thread() {
			public void run() {
				List<RuningApp> apps = new RuningAppManager(getApplicationContext()).getRuningUserApp(null);
				// Whitelisted packages, filtered out here on the worker thread before anything
				// reaches the list.
				List<String> skip = new TypeDbUtils_baimingdan(getApplicationContext()).queryPackages("baimingdan");
				List<RuningApp> shown = new ArrayList<RuningApp>();
				for (RuningApp app : apps) {
					if (!skip.contains(app.packname)) {
						shown.add(app);
					}
				}
				handler.obtainMessage(0, shown).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_back:
			finish();
			break;
		case R.id.header_right:
			// The menu leads to the whitelist, whose apps are never listed here.
			View pop = getLayoutInflater().inflate(R.layout.phoneboost_pop, null);
			// Focusable (last argument true), so the popup takes key events such as back.
			final PopupWindow popupWindow = new PopupWindow(pop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					true);
			pop.findViewById(R.id.pop_baimingdan).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					startActivity(new Intent(getApplicationContext(), ShowBaimingdanApp.class));
				}
			});
			popupWindow.showAsDropDown(header_right);
			break;
		case R.id.dialog_boost_cancel:
			itemDialog.dismiss();
			break;
		case R.id.dialog_boost_forcestop:
			itemDialog.dismiss();
			startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
					Uri.parse("package:" + selected.packname)));
			break;
		case R.id.dialog_boost_uninstall:
			itemDialog.dismiss();
			// The system asks the user to confirm the uninstall.
			startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + selected.packname)));
			break;
		case R.id.bt_clean:
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			long freed = 0;
			for (RuningApp app : adapter.getData()) {
				if (app.ischecked) {
					// Needs the KILL_BACKGROUND_PROCESSES permission and ends only background
					// processes; freed adds the listed memory either way.
					am.killBackgroundProcesses(app.packname);
					freed += app.memory;
				}
			}
			// The home tile shows the result instead of a new scan for the next 2 minutes.
			SharedPreferencesConfig.SetMemoryTime(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 2);
			Intent intent = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
			// Integer division to KB, e.g. 1536000 bytes freed gives 1500 as a long extra.
			intent.putExtra("juti", freed / 1024);
			startActivity(intent);
			// Closed so back from the result does not return to the list of ended apps.
			finish();
			break;
		}
	}
}
