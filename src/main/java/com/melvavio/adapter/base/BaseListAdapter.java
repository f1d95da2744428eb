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
import com.melvavio.model.ApkInfo;

import java.util.List;

/**
 * Rows of the backed-up APKs; the check box of a row sets its ApkInfo.selected.
 */
public class BaseListAdapter extends MyBaseAdapter<ApkInfo> {

	public BaseListAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the adapter's own list, not a copy. Changes to it show after notifyDataSetChanged.
	 */
	public List getItems() {
		return list;
	}

	/** Adds the rows; with clear the old rows are dropped first. */
	public void setItems(List<ApkInfo> items, boolean clear) {
		// Passes straight through to addData.
		addData(items, clear);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// Reuses the APK row layout, so the holder looks up the same soft_* ids.
			convertView = inflater.inflate(R.layout.item_apksoftadapter, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		ApkInfo info = list.get(position);
		// Tag before setChecked, so the listener updates the item now shown in this row.
		viewholder.check_box.setTag(position);
		viewholder.check_box.setChecked(info.selected);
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
					list.get(position).selected = isChecked;
				}
			});
		}
	}
}
