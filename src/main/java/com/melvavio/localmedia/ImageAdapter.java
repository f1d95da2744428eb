package com.melvavio.localmedia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.melvavio.utils.BitmapUtils;

import java.util.List;

/**
 * Image grid cells: the picture (its thumbnail, decoded once and kept on the entry) and a check
 * box (whatsappiv_check) that sets ImageEntry.selected.
 */
public class ImageAdapter extends MyBaseAdapter<ImageEntry> {

	public ImageAdapter(Context context) {
		super(context);
	}

	/** Adds the images; with replace the old ones are dropped first. */
	public void setData(List<ImageEntry> images, boolean replace) {
		addData(images, replace);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		final CheckBox check;
		// The listener is set once per inflated view and finds its row through the tag, so a
		// recycled view needs no new listener.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.whatsapp_item_adapter_image, parent, false);
			check = (CheckBox) convertView.findViewById(R.id.whatsappiv_check);
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					list.get((Integer) check.getTag()).selected = isChecked;
				}
			});
		} else {
			check = (CheckBox) convertView.findViewById(R.id.whatsappiv_check);
		}
		ImageEntry image = list.get(position);
		// The thumbnail is decoded during binding and kept on the entry, so each image is decoded
		// once; if decoding gives null, it is tried again on the next bind.
		if (image.thumbnail == null) {
			image.thumbnail = BitmapUtils.decodeThumbnail(image.getPath(), 100, 100);
		}
		((ImageView) convertView.findViewById(R.id.whatsappiv_icon)).setImageBitmap(image.thumbnail);
		// Tag before setChecked, so the listener updates the image now shown in this cell.
		check.setTag(position);
		check.setChecked(image.selected);
		return convertView;
	}
}
