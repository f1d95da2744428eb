package com.melvavio.localmedia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.melvavio.format.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of audio (and video) files: icon, name, date, size and a check box that sets
 * MediaEntry.checked.
 */
public class AudioAdapter extends MyBaseAdapter<MediaEntry> {
	/**
	 * SimpleDateFormat is not thread-safe; this one is used only in MygetView.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public AudioAdapter(Context context) {
		super(context);
	}

	/** Adds the files; with replace the old ones are dropped first. */
	public void setData(List<? extends MediaEntry> files, boolean replace) {
		// Entries are added by reference, so checking a row sets checked on the caller's own
		// MediaEntry objects.
		if (replace) {
			list.clear();
		}
		// A null list adds nothing, which leaves the adapter empty after replace.
		if (files != null) {
			list.addAll(files);
		}
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		final CheckBox check;
		// The listener is set once per inflated view and finds its row through the tag, so a
		// recycled view needs no new listener.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.whatsapp_item_showaudio, parent, false);
			check = (CheckBox) convertView.findViewById(R.id.whatsappiv_check);
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The tag holds the adapter position last bound to this view.
					list.get((Integer) check.getTag()).checked = isChecked;
				}
			});
		} else {
			check = (CheckBox) convertView.findViewById(R.id.whatsappiv_check);
		}
		MediaEntry file = list.get(position);
		((ImageView) convertView.findViewById(R.id.whatsapp_audioicon))
				.setImageResource(file instanceof VideoEntry ? R.drawable.icon_video : R.drawable.icon_audio);
		((TextView) convertView.findViewById(R.id.whatsapp_audioname)).setText(file.getName());
		((TextView) convertView.findViewById(R.id.whatsapp_audiotime)).setText(dateFormat.format(new Date(file.getModified())));
		((TextView) convertView.findViewById(R.id.whatsapp_audiosize)).setText(FormatUtils.formatSize(file.getSize()));
		// Tag before setChecked, so the listener updates the file now shown in this row.
		check.setTag(position);
		check.setChecked(file.checked);
		return convertView;
	}
}
