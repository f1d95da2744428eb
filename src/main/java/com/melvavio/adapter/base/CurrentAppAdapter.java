package com.melvavio.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.eneity.RuningApp;

/**
 * Running apps in the big floating panel's horizontal list: icon and name (item_currentapp).
 */
public class CurrentAppAdapter extends MyBaseAdapter<RuningApp> {

	public CurrentAppAdapter(Context context) {
		super(context);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attach false gives the cell its layout params without adding
			// it to the list.
			convertView = inflater.inflate(R.layout.item_currentapp, parent, false);
		}
		// There is no holder, so views are found by id on every bind.
		RuningApp app = list.get(position);
		((ImageView) convertView.findViewById(R.id.c_icon)).setImageDrawable(app.icon);
		((TextView) convertView.findViewById(R.id.later_name)).setText(app.runingsoftname);
		return convertView;
	}
}
