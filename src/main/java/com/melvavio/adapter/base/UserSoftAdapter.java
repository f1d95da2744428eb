/*
 * Shows each Software entry in the inherited list as a row with its icon, name, size and a
 * checkbox bound to its ischecked flag. MygetView recycles rows through a ViewHolder kept in the
 * view tag and stores the position in the checkbox tag for the listener. Sizes are shown in KB
 * below 1024 and otherwise in MB, rounded by roundDouble.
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
import com.melvavio.eneity.Software;

public class UserSoftAdapter extends MyBaseAdapter<Software> {

	public UserSoftAdapter(Context context) {
		super(context);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_usersoftadapter, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		Software software = list.get(position);
		viewholder.check_box.setTag(position);
		viewholder.tv_softname.setText(software.softname);
		viewholder.iv_icon.setImageDrawable(software.icon);
		// size is treated as KB: 1536 becomes 1.5 and shows as 1.5MB, while 2000 gives 1.953125,
		// which rounds to 2.0MB.
		if (software.size<1024) {
			viewholder.tv_softsizi.setText(software.size+"KB");
		}else {
			double sizeDouble = new Double((double)software.size/1024);
			Double double1 = roundDouble(sizeDouble, 1);
			viewholder.tv_softsizi.setText(double1+"MB");
		}
		viewholder.check_box.setChecked(software.ischecked);
		return convertView;
	}
	
	/**
	 * Rounds half up to precision decimals by scaling by 10^precision, adding 0.5 and flooring:
	 * 1.25 with precision 1 gives 13 / 10 = 1.3.
	 */
	public static Double roundDouble(double val, int precision) { 
		Double ret = null; 
		try { 
			double factor = Math.pow(10, precision); 
			ret = Math.floor(val * factor + 0.5) / factor; 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		return ret; 
	}
	class ViewHolder {
		CheckBox check_box;
		ImageView iv_icon;
		TextView tv_softname, tv_softsizi;

		public ViewHolder(View parent) {
			check_box = (CheckBox) parent.findViewById(R.id.soft_check);
			iv_icon = (ImageView) parent.findViewById(R.id.soft_icon);
			tv_softname = (TextView) parent.findViewById(R.id.soft_name);
			tv_softsizi = (TextView) parent.findViewById(R.id.soft_size);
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
