package com.melvavio.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.manager.CommonUtil;
import com.melvavio.eneity.SoftApk;

/**
 * Rows of the APK files found on the storage; the check box of a row sets its SoftApk.ischecked.
 */
public class ApkSoftAdapter extends MyBaseAdapter<SoftApk> {

	public ApkSoftAdapter(Context context) {
		super(context);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// Inflated with no parent, so the layout's root layout params are not applied.
			convertView = inflater.inflate(R.layout.item_apksoftadapter, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		SoftApk info = list.get(position);
		// Tag before setChecked, so the listener updates the item now shown in this row.
		viewholder.check_box.setTag(position);
		viewholder.check_box.setChecked(info.ischecked);
		// Rows without an icon fall back to the generic APK image.
		if (info.icon != null) {
			viewholder.iv_icon.setImageDrawable(info.icon);
		} else {
			viewholder.iv_icon.setImageResource(R.drawable.apkicon);
		}
		viewholder.tv_name.setText(info.name);
		// A null version shows as an empty field.
		viewholder.tv_version.setText(info.version == null ? "" : info.version);
		viewholder.tv_size.setText(CommonUtil.formatSizeDanwei(info.size));
		return convertView;
	}

	class ViewHolder {
		CheckBox check_box;
		ImageView iv_icon;
		TextView tv_name, tv_version, tv_size;

		public ViewHolder(View parent) {
			check_box = (CheckBox) parent.findViewById(R.id.soft_check);
			iv_icon = (ImageView) parent.findViewById(R.id.soft_icon);
			tv_name = (TextView) parent.findViewById(R.id.soft_name);
			tv_version = (TextView) parent.findViewById(R.id.soft_version);
			tv_size = (TextView) parent.findViewById(R.id.soft_size);
			// Made once per row view. Recycled views show other positions, so the listener reads
			// the position from the tag at event time rather than capturing it.
			check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					int position = (Integer) check_box.getTag();
					// Only the item's flag changes. The list is not redrawn.
					list.get(position).ischecked = isChecked;
				}
			});
		}
	}
}
