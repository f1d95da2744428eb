/*
 * Shows each RuningApp in the inherited list as a row with a checkbox, icon, name and a memory
 * size formatted by CommonUtil, and writes checkbox changes back into that entry's ischecked flag.
 * MygetView reuses a recycled row through the ViewHolder kept in its tag. It also stores the row
 * position in the checkbox tag, so the holder's single listener knows which entry to update.
 */
package com.melvavio.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.CommonUtil;

public class JunkBoostAdapter extends MyBaseAdapter<RuningApp> {

	public JunkBoostAdapter(Context context) {
		super(context);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_junkboost, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		RuningApp app = list.get(position);
		// Set the position before setChecked below, because setChecked can fire the listener; on a
		// recycled row a stale tag would write this entry's state into the previous entry.
		viewholder.check_box.setTag(position);
		viewholder.tv_appname.setText(app.runingsoftname);
		viewholder.iv_icon.setImageDrawable(app.icon);
		viewholder.tv_appsize.setText(CommonUtil.formatSizeDanwei(app.memory));
		viewholder.check_box.setChecked(app.ischecked);
		return convertView;
	}

	class ViewHolder {
		CheckBox check_box;
		ImageView iv_icon;
		TextView tv_appname,tv_appsize;

		public ViewHolder(View parent) {
			check_box = (CheckBox) parent.findViewById(R.id.soft_cb);
			iv_icon = (ImageView) parent.findViewById(R.id.soft_iconjunk);
			tv_appname = (TextView) parent.findViewById(R.id.soft_name);
			tv_appsize = (TextView) parent.findViewById(R.id.soft_size3);
			check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					int position = (Integer) check_box.getTag();
					list.get(position).ischecked = isChecked;
				}
			});
		}
	}
}
