package com.melvavio.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.bean.AppInfo;

import java.util.List;

/**
 * Rows of apps to freeze: icon, name and a check box showing AppInfo.checked. The screen toggles
 * checked on a row tap (one app at a time) and redraws the list.
 */
public class AppListAdapter extends MyBaseAdapter<AppInfo> {

	public AppListAdapter(Context context) {
		super(context);
	}

	/** Adds the apps; with replace the old ones are dropped first. */
	public void setData(List<AppInfo> apps, boolean replace) {
		// Passes straight through to addData.
		addData(apps, replace);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attach false gives the row its layout params without adding
			// it to the list.
			convertView = inflater.inflate(R.layout.item_applist, parent, false);
		}
		AppInfo app = list.get(position);
		((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
		((TextView) convertView.findViewById(R.id.app_name)).setText(app.name);
		((CheckBox) convertView.findViewById(R.id.check_box)).setChecked(app.checked);
		return convertView;
	}
}
