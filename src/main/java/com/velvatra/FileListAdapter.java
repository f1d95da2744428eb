package com.velvatra;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

import java.util.List;

/**
 * Rows of the file browser: icon and name; the entry named bigFileName is highlighted.
 */
public class FileListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FileItem> items;
	private String bigFileName;

	public FileListAdapter(Context context, List<FileItem> items, String bigFileName) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.bigFileName = bigFileName;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every field is set on each call, background included. Leaving one
		// out would let an old row's look show through.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.file_item, null);
		}
		FileItem item = items.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.file_icon);
		TextView name = (TextView) convertView.findViewById(R.id.file_name);
		icon.setImageResource(item.isDirectory ? R.drawable.icon_folder : R.drawable.icon_file);
		name.setText(item.name);
		// Matched by name only. With bigFileName null, no row is highlighted.
		convertView.setBackgroundColor(item.name.equals(bigFileName) ? Color.parseColor("#FFF3C4")
				: Color.TRANSPARENT);
		return convertView;
	}
}
