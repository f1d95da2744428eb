package com.melvavio.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.bean.AppInfo;

import java.util.List;

/**
 * Ice-box cells: an app's icon with its name under it.
 */
public class AppGridAdapter extends MyBaseAdapter<AppInfo> {

	public AppGridAdapter(Context context) {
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
			// Passing the parent with attach false gives the cell its layout params without adding
			// it to the grid.
			convertView = inflater.inflate(R.layout.item_appgrid, parent, false);
		}
		// There is no holder, so views are found by id on every bind.
		AppInfo app = list.get(position);
		((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
		((TextView) convertView.findViewById(R.id.app_name)).setText(app.name);
		return convertView;
	}
}
