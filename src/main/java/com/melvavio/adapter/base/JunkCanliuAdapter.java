/*
 * Shows each Canliu entry in the inherited list as a row with its name, a CommonUtil-formatted
 * memory size and a checkbox tied to the entry's ischecked flag. Rows are recycled through a
 * ViewHolder kept in the view tag. The checkbox tag holds the row position, so the listener
 * updates the right entry.
 */
package com.melvavio.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.eneity.Canliu;
import com.melvavio.manager.CommonUtil;

public class JunkCanliuAdapter extends MyBaseAdapter<Canliu> {

	public JunkCanliuAdapter(Context context) {
		super(context);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_junkcanliu, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		Canliu canliu = list.get(position);
		// This must come before setChecked, which may fire the listener; otherwise a recycled
		// row's old position would receive this entry's checked state.
		viewholder.check_box.setTag(position);
		viewholder.name.setText(canliu.runingsoftname);
		viewholder.size.setText(CommonUtil.formatSizeDanwei(canliu.memory));
		viewholder.check_box.setChecked(canliu.ischecked);
		return convertView;
	}

	class ViewHolder {
		CheckBox check_box;
		TextView name,size;

		public ViewHolder(View parent) {
			check_box = (CheckBox) parent.findViewById(R.id.canliu_cb);
			name = (TextView) parent.findViewById(R.id.canliuname);
			size = (TextView) parent.findViewById(R.id.canliu_size);
			check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Reads the position set in MygetView, since one holder serves many list
					// entries over time.
					int position = (Integer) check_box.getTag();
					list.get(position).ischecked = isChecked;
				}
			});
		}
	}
}
