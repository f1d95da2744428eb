package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.ixmelia.adapter.GameAdapter;
import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.ixmelia.mode.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks installed user apps for the whitelist: a tap stores the app and takes it off this list.
 * Apps already on the whitelist are not offered.
 */
public class BaimingdanActivity extends Activity {

	private TypeDbUtils_baimingdan dbUtils;
	private List<AppInfo> apps = new ArrayList<AppInfo>();
	private GameAdapter adapter;
	private TextView tv_app;

	/**
	 * Runs on the main thread; its one message comes from the loader thread below.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Fills the list the adapter already holds, so a notify is enough.
			apps.addAll((List<AppInfo>) msg.obj);
			adapter.notifyDataSetChanged();
			showEmpty();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamelist);
		dbUtils = new TypeDbUtils_baimingdan(this);
		((TextView) findViewById(R.id.tv_title_baimingdan)).setText("Add to " + getString(R.string.baimingdan));
		findViewById(R.id.main_add1).setVisibility(View.GONE);
		((LImageButton) findViewById(R.id.header_left_fanghui2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_app = (TextView) findViewById(R.id.tv_app);
		tv_app.setText("Loading...");
		ListView lv_game = (ListView) findViewById(R.id.lv_game);
		adapter = new GameAdapter(this, apps);
		lv_game.setAdapter(adapter);
		lv_game.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Removing the row before storing it means a second tap on the same spot hits the
				// next app instead of adding this one twice.
				AppInfo info = apps.remove(position);
				// Stored under "baimingdan", the same type the loader queries to hide apps that
				// are already listed.
				dbUtils.insertApk(info.getPackage_name(), info.getApp_name(), "baimingdan");
				adapter.notifyDataSetChanged();
				showEmpty();
				Toast.makeText(getApplicationContext(), info.getApp_name() + " added", Toast.LENGTH_SHORT).show();
			}
		});

		// Loading every app's label is slow, so it runs off the main thread. Until it finishes,
		// tv_app shows "Loading...".
		new Thread() {
			public void run() {
				List<String> listed = dbUtils.queryPackages("baimingdan");
				PackageManager pm = getPackageManager();
				List<AppInfo> data = new ArrayList<AppInfo>();
				for (ApplicationInfo app : pm.getInstalledApplications(0)) {
					// Only non-system apps are offered, never this app itself, and none already on
					// the whitelist.
					if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(getPackageName())
							&& !listed.contains(app.packageName)) {
						AppInfo info = new AppInfo();
						info.setPackage_name(app.packageName);
						info.setApp_name(app.loadLabel(pm).toString());
						data.add(info);
					}
				}
				handler.obtainMessage(0, data).sendToTarget();
			}
		}.start();
	}

	/**
	 * The text is always set but shown only when the list is empty.
	 */
	private void showEmpty() {
		tv_app.setText("No more apps to add");
		tv_app.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
