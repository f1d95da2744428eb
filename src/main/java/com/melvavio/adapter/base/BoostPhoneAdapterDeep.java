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

/**
 * Running-app rows with a check box, icon, name and memory; the check box writes ischecked back
 * to the item through a position tag.
 */
public class BoostPhoneAdapterDeep extends MyBaseAdapter<RuningApp> {

	public BoostPhoneAdapterDeep(Context context) {
		super(context);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// Inflated with no parent, so the layout's root layout params are not applied.
			convertView = inflater.inflate(R.layout.item_boostphone, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		RuningApp app = list.get(position);
		// The tag is set before setChecked, so the listener writes to the item shown now.
		viewholder.check_box.setTag(position);
		viewholder.tv_appname.setText(app.runingsoftname);
		viewholder.iv_icon.setImageDrawable(app.icon);
		// The memory value is formatted into size units for display.
		viewholder.tv_appsize.setText(CommonUtil.formatSizeDanwei(app.memory));
		// The box is set last, after the tag. The listener fires here if the recycled row showed a
		// different state, and writes the value the item already has.
		viewholder.check_box.setChecked(app.ischecked);
		return convertView;
	}

	class ViewHolder {
		CheckBox check_box;
		ImageView iv_icon;
		TextView tv_appname, tv_appsize;

		public ViewHolder(View parent) {
			check_box = (CheckBox) parent.findViewById(R.id.soft_check);
			iv_icon = (ImageView) parent.findViewById(R.id.soft_icon);
			tv_appname = (TextView) parent.findViewById(R.id.soft_name);
			tv_appsize = (TextView) parent.findViewById(R.id.soft_size);
			// Made once per row view. Recycled views show other positions, so the listener reads
			// the position from the tag at event time rather than capturing it.
			check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					int position = (Integer) check_box.getTag();
					list.get(position).ischecked = isChecked;
				}
			});
		}
	}
}
