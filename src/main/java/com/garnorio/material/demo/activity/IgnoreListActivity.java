/*
 * Shows the stored ignore list in a ListView and lets the user remove entries, either by tapping a
 * row or through a long-press context menu with delete and delete-all items. The DAO is created
 * lazily in onResume, which also reloads the list from table "baimingdan" ordered by "timesort",
 * so every delete path expects onResume to have run first. After a single delete the whole table
 * is re-queried and handed to the adapter. The add button opens BaimingdanActivity, and coming
 * back from it goes through onResume again, which refreshes the list.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.FontUtils;
import com.ixmelia.adapter.IgnoreListAdapter;
import com.ixmelia.db.IgnoreListDao;
import com.ixmelia.model.IgnoredApp;

import java.util.ArrayList;
import java.util.List;

public class IgnoreListActivity extends MyBaseActivity implements View.OnClickListener {

	private TextView tv_title, tv_empty;
	private LImageButton main_add;
	private ListView lv_ignorelist;
	private IgnoreListAdapter ignoreListAdapter;

	/**
	 * Rows currently handed to the adapter; after each load a null query result is replaced by an
	 * empty list, so later code can call size and get on it.
	 */
	private List<IgnoredApp> ignorelist;

	/**
	 * Created on the first onResume and reused afterwards; the click and context-menu handlers
	 * call it, so they rely on onResume having run.
	 */
	private IgnoreListDao ignoreListManager = null;

	private LImageButton ib_back;

	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title_baimingdan);
		tv_title.setTypeface(FontUtils.getTitleTypeface(getApplicationContext()));
		tv_empty = (TextView) findViewById(R.id.tv_app);
		tv_empty.setText(this.getString(R.string.baimingdan_inst));
		main_add = (LImageButton) findViewById(R.id.main_add1);
		main_add.setOnClickListener(this);
		ib_back = (LImageButton) findViewById(R.id.header_left_fanghui2);
		ib_back.setOnClickListener(this);
		lv_ignorelist = (ListView) findViewById(R.id.lv_ignorelist);
		ignoreListAdapter = new IgnoreListAdapter(this);
		lv_ignorelist.setAdapter(ignoreListAdapter);
		lv_ignorelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap deletes at once by package name, then reloads the table instead of
				// removing one item locally, so the displayed order again matches the stored
				// "timesort" order.
				ignoreListManager.deleteApp(ignorelist.get(position).getPackageName());
				ignorelist = ignoreListManager.queryAll("baimingdan", "timesort");
				if (ignorelist == null)
					ignorelist = new ArrayList<IgnoredApp>();
				ignoreListAdapter.setData(ignorelist, true);
				ignoreListAdapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_fanghui2:
			finish();
			break;
		case R.id.main_add1:
			Intent intent = new Intent(getApplicationContext(),
					BaimingdanActivity.class);
			// Passes extra "kongzhi" = 1 to the opened screen; this list is refreshed by onResume
			// when the user returns.
			intent.putExtra("kongzhi", 1);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is used as an index into ignorelist, relying on the adapter listing rows
		// in that same order.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		switch (item.getItemId()) {
		case R.id.menu_delete:
			ignoreListManager.deleteApp(ignorelist.get(info.position).getPackageName());
			ignorelist = ignoreListManager.queryAll("baimingdan", "timesort");
			if (ignorelist == null)
				ignorelist = new ArrayList<IgnoredApp>();
			ignoreListAdapter.setData(ignorelist, true);
			ignoreListAdapter.notifyDataSetChanged();
			break;
		case R.id.menu_deleteall:
			clearIgnoreList();
			break;
		}
		return super.onContextItemSelected(item);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ignorelist);
		initViews();
		// Must follow initViews, since lv_ignorelist is only assigned there; a long press on a row
		// then reaches onCreateContextMenu.
		registerForContextMenu(lv_ignorelist);
	}
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Inflates menu2, whose menu_delete and menu_deleteall items are handled in
		// onContextItemSelected.
		new MenuInflater(this).inflate(R.menu.menu2, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (ignoreListManager == null)
			ignoreListManager = new IgnoreListDao(this);
		ignorelist = ignoreListManager.queryAll("baimingdan", "timesort");
		if (ignorelist == null)
			ignorelist = new ArrayList<IgnoredApp>();
		// The empty-state hint is toggled only here, so it reflects the row count at resume time.
		if (ignorelist.size() > 0) {
			tv_empty.setVisibility(View.GONE);
		} else {
			tv_empty.setVisibility(View.VISIBLE);
		}
		ignoreListAdapter.setData(ignorelist, true);
		ignoreListAdapter.notifyDataSetChanged();
	}

	public void clearIgnoreList() {
		ignoreListManager.clearTable("baimingdan");
		// Empties the in-memory list in place instead of re-querying, since the table was cleared
		// just before.
		ignorelist.removeAll(ignorelist);
		ignoreListAdapter.notifyDataSetChanged();
	}
}
