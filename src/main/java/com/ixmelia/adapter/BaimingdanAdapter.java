/*
 * Supplies list rows for a list of AppInfo entries, showing each app's name and its icon as looked
 * up by package name. getView inflates the zhenzhengdebaimingdan row layout only when no recycled
 * view is offered, and stores the found widgets in a ViewHolder as the view's tag so later calls
 * skip the lookups. Each call then refills the name and icon; if the icon lookup throws, for
 * example because the package is no longer installed, the exception is swallowed and a recycled
 * row keeps its earlier icon.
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

public class BaimingdanAdapter extends BaseAdapter {
	Context ctx;
	private List<AppInfo> list;
	/**
	 * Reassigned on every getView call, so it only describes the row currently being bound.
	 */
	private ViewHolder holder = null;
	private String package_name;

	public BaimingdanAdapter(Context ctx, List<AppInfo> list) {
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
					.inflate(ctx, R.layout.zhenzhengdebaimingdan, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.app_name222 = (TextView) convertView
					.findViewById(R.id.tv_appname1);
			holder.bt_delete=(Button) convertView
					.findViewById(R.id.bt_delete);
	
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Appending "" turns a null name into the text "null" instead of passing null to
			// setText.
			holder.app_name222.setText(in_fo.getApp_name() + "");
		
			package_name =  in_fo.getPackage_name();
  
			// Throws NameNotFoundException for an unknown package, which skips the icon and the
			// log line below.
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
		Button bt_delete;
	
	}
}
