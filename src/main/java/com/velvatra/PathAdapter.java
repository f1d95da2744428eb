package com.velvatra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The breadcrumb strip of the file browser: one folder name per item.
 */
public class PathAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<File> paths = new ArrayList<File>();

	public PathAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/** Adds the folders; with clear the old ones are dropped first. */
	public void setPaths(List<File> data, boolean clear) {
		// Without clear, the folders are appended after those already held, so repeating a call
		// lists them twice.
		if (clear) {
			paths.clear();
		}
		paths.addAll(data);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);
		}
		File file = paths.get(position);
		// The root of the file system has an empty name.
		String name = file.getName().length() == 0 ? file.getPath() : file.getName();
		((TextView) convertView.findViewById(R.id.name)).setText(name + " >");
		return convertView;
	}
}
