/*
 * Shows the app entries stored in the baimingdan table through TypeDbUtils_baimingdan, reloading
 * them sorted by timesort on every onResume and binding them with a fresh BaimingdanAdapter. The
 * add button opens BaimingdanActivity, and a long-press context menu deletes one entry or all of
 * them. dbUtils, listdd and adapter are shared by these paths and are first set in onResume, so
 * the menu relies on the activity having resumed.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.ixmelia.adapter.BaimingdanAdapter;
import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.ixmelia.mode.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowBaimingdanApp extends Activity {
	private ListView lv_game;
	private TextView tv_app;
	private TypeDbUtils_baimingdan dbUtils = null;
	private PackageManager packageManager = null;
	 private BaimingdanAdapter adapter;
	 private List<AppInfo> listdd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamelist);
		tv_app=(TextView)findViewById(R.id.tv_app);
		// This hint is the empty-list message; onResume hides it when entries exist.
		tv_app.setText(getString(R.string.baimingdan_inst));
		
		TextView tv_title_baimingdan=(TextView)findViewById(R.id.tv_title_baimingdan);
		tv_title_baimingdan.setText(getString(R.string.baimingdan));
		LImageButton main_add1=(LImageButton)findViewById(R.id.main_add1);
		main_add1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BaimingdanActivity.class);// 新建意图
				// Passes kongzhi=1 to BaimingdanActivity.
				intent.putExtra("kongzhi", 1);
				startActivity(intent);// 开始Activity
			}
		});
		
		LImageButton header_left_fanghui2=(LImageButton)findViewById(R.id.header_left_fanghui2);
		header_left_fanghui2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		
		packageManager = this.getPackageManager();
		lv_game = (ListView) findViewById(R.id.lv_game);
		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(lv_game);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		MenuInflater inflater = new MenuInflater(this);
	
		inflater.inflate(R.menu.menu2, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// menuInfo.position indexes listdd, which lines up with the rows because the adapter is
		// built from the same list.
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		
		switch (item.getItemId()) {
		case R.id.menu_delete:
			 dbUtils.deletefile(listdd.get(menuInfo.position).getPackage_name());
			
			 // After a single delete the list is queried again and a new adapter is set; the empty
			 // hint is only recalculated in onResume.
			 listdd = dbUtils.queryApk("baimingdan", "timesort");
			    if (listdd == null) {
		        	listdd = new ArrayList<AppInfo>();
				}
	        adapter = new BaimingdanAdapter(this, listdd);
	        lv_game.setAdapter(adapter);
	        adapter.notifyDataSetChanged();
			break;
			
		case R.id.menu_deleteall:
			Mp3deletall();

			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The database helper is created once and reused across later resumes.
		if (dbUtils == null) {
		dbUtils = new TypeDbUtils_baimingdan(this);
		}
		 listdd = dbUtils.queryApk("baimingdan", "timesort");
         // A null query result is treated as an empty list, so the size check and the adapter
         // below always get a list.
         if (listdd == null) {
        	listdd = new ArrayList<AppInfo>();
		}
		 Log.e("aaa", "list="+listdd.size());
		 
		 if (listdd.size()>0) {
			 tv_app.setVisibility(View.GONE);
		} else {
			tv_app.setVisibility(View.VISIBLE);
		}
	        adapter = new BaimingdanAdapter(this, listdd);
	        lv_game.setAdapter(adapter);
	        adapter.notifyDataSetChanged();
	        
	}
	
	public void Mp3deletall() {
		dbUtils.deleteallfile("baimingdan");
		// Empties the same list object the adapter holds, so the notify call clears the visible
		// rows.
		listdd.removeAll(listdd);
		adapter.notifyDataSetChanged();

	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
