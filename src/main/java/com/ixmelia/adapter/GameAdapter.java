/*
 * Supplies list rows for a list of AppInfo entries, showing each app's name and icon from the
 * PackageManager. Rows come from the baimingdan_itme layout and also hold an open button. Recycled
 * views reuse the ViewHolder kept in their tag. Any exception while filling a row is swallowed, so
 * a recycled row can keep its earlier icon.
 */
package com.ixmelia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.ixmelia.mode.AppInfo;

import java.util.List;

public class GameAdapter extends BaseAdapter {
	Context ctx;
	private List<AppInfo> list;
	/**
	 * Shared across calls and overwritten for each row bound.
	 */
	private ViewHolder holder = null;
	private String package_name;

	public GameAdapter(Context ctx, List<AppInfo> list) {
		super();

		this.ctx = ctx;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the AppInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AppInfo in_fo = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View
					.inflate(ctx, R.layout.baimingdan_itme, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.app_name222 = (TextView) convertView
					.findViewById(R.id.tv_appname1);
			holder.bt_open=(Button) convertView
					.findViewById(R.id.bt_open);
	
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Appending "" shows a null name as the text "null".
			holder.app_name222.setText(in_fo.getApp_name() + "");
		
			package_name =  in_fo.getPackage_name();
  
			// An uninstalled package throws here, so the icon and the log line are skipped for
			// that row.
			Drawable icon3 = ctx.getPackageManager().getApplicationIcon(
				package_name);
			holder.iv_icon.setBackgroundDrawable(icon3);
		
		
			Log.e("aaa",in_fo.getApp_name()+"package="+package_name);
	
		} catch (Exception e) {
		}
		
		return convertView;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView app_name222;
		Button bt_open;
	
	}
}
