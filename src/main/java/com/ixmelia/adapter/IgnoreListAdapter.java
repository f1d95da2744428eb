package com.ixmelia.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.ixmelia.model.IgnoredApp;

import java.util.List;

/**
 * Whitelist rows of IgnoreListActivity (as BaimingdanAdapter): the app's icon, from the package
 * manager, and its name.
 */
public class IgnoreListAdapter extends MyBaseAdapter<IgnoredApp> {

	public IgnoreListAdapter(Context context) {
		super(context);
	}

	/**
	 * With replace the adapter shows the given list itself, so changes the screen makes to that
	 * list show after notifyDataSetChanged; otherwise the apps are added.
	 */
	public void setData(List<IgnoredApp> apps, boolean replace) {
		if (replace) {
			list = apps;
		} else {
			list.addAll(apps);
		}
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every view below is set again for each position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zhenzhengdebaimingdan, parent, false);
		}
		IgnoredApp app = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_appname1)).setText(app.getApp_name());
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
		// On failure the icon is cleared, so a reused row does not keep the previous app's icon.
		try {
			icon.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getPackageName()));
		} catch (PackageManager.NameNotFoundException e) {
			// uninstalled since it was listed
			icon.setImageDrawable(null);
		}
		return convertView;
	}
}
