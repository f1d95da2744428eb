package com.melvavio.adapter.base;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter base: holds the rows in {@link #list} and the inflater the row views use; subclasses draw a row in
 * {@link #MygetView}.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Never null; addData only clears or appends to it.
	 */
	protected List<T> list = new ArrayList<T>();

	public MyBaseAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/** Adds the rows; with clear the old rows are dropped first. */
	public void addData(List<T> data, boolean clear) {
		// With clear and null data the list ends up empty; without clear, null data leaves it as
		// it is.
		if (clear) {
			list.clear();
		}
		if (data != null) {
			// addData does not call notifyDataSetChanged, so the caller must.
			list.addAll(data);
		}
	}

	/**
	 * Returns the live list, so changes to it are the adapter's rows.
	 */
	public List<T> getData() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return MygetView(position, convertView, parent);
	}

	public abstract View MygetView(int position, View convertView, ViewGroup parent);
}
