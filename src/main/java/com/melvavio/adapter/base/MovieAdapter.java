package com.melvavio.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.bean.MovieItem;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Video rows: cover image, title and duration. Covers are fetched on a worker thread and set only
 * if the row still shows the same item.
 */
public class MovieAdapter extends MyBaseAdapter<MovieItem> {

	public MovieAdapter(Context context) {
		super(context);
	}

	public List<MovieItem> getItems() {
		return list;
	}

	public void setItems(ArrayList<MovieItem> items, boolean clear) {
		addData(items, clear);
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_movie, null);
			holder = new ViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.movie_cover);
			holder.title = (TextView) convertView.findViewById(R.id.movie_title);
			holder.duration = (TextView) convertView.findViewById(R.id.movie_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MovieItem item = list.get(position);
		holder.title.setText(item.title);
		holder.duration.setText(item.duration);
		// Clears the previous item's cover, so a recycled row shows no stale image while the new
		// one loads.
		holder.cover.setImageDrawable(null);
		// The tag marks which URL this row is waiting for. A late result for an older URL is
		// dropped.
		holder.cover.setTag(item.imgUrl);
		// With a null or empty URL nothing is fetched, and the cover stays empty.
		if (item.imgUrl != null && item.imgUrl.length() > 0) {
			loadCover(holder.cover, item.imgUrl);
		}
		return convertView;
	}

	private void loadCover(final ImageView cover, final String imgUrl) {
		// A new thread on every bind. The shown code keeps no cache, so scrolling back fetches the
		// cover again.
		new Thread() {
			public void run() {
				try {
					InputStream in = new URL(imgUrl).openStream();
					// decodeStream returns null for data it cannot decode, and
					// setImageBitmap(null) leaves the cover empty.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Views may be touched only on the UI thread, so the result is posted to the
					// cover view.
					cover.post(new Runnable() {
						@Override
						public void run() {
							if (imgUrl.equals(cover.getTag())) {
								cover.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// A failed fetch is only logged. The row keeps an empty cover.
					e.printStackTrace();
				}
			}
		}.start();
	}

	class ViewHolder {
		ImageView cover;
		TextView title, duration;
	}
}
