/*
 * Shows each FileInfo in the inherited list as a row with its path, time, formatted size and a
 * checkbox bound to its ischecked flag. The icon starts as a drawable looked up by the name in
 * fileinfo.icon. For entries of type "image", that drawable is swapped for a scaled-down bitmap
 * decoded from the file. Rows are recycled through a ViewHolder in the view tag, and the checkbox
 * tag carries the position the listener uses to update the entry.
 */
package com.melvavio.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.eneity.FileInfo;
import com.melvavio.manager.CommonUtil;

public class ShowFileAdapter extends MyBaseAdapter<FileInfo> {

	private Context context;

	public ShowFileAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View MygetView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_allstylesoft, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set before setChecked, which can fire the listener that reads this tag.
		viewHolder.checkBox.setTag(position);
		FileInfo fileinfo = list.get(position);
		viewHolder.checkBox.setChecked(fileinfo.ischecked);
		int resId = context.getResources().getIdentifier(fileinfo.icon,
				"drawable", context.getPackageName());
		viewHolder.icon.setImageResource(resId);
		if (fileinfo.type.equals("image")) {
			// Read only the bounds first to pick a sample size for a 45x45 thumbnail
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileinfo.path, opts);
			int width = opts.outWidth;
			int heigth = opts.outHeight;
			int w = 45, h = 45;
			// Integer ratios of the image size to 45: a 900x450 image gives rateW 20 and rateH 10,
			// so inSampleSize becomes 20.
			int rateW = width / w;
			int rateH = heigth / h;
			// Both ratios are 0 only when each side is under 45, so such an image is decoded at
			// full size.
			if (rateW < 1 && rateH < 1) {
				opts.inSampleSize = 1;
			} else {
				opts.inSampleSize = rateW > rateH ? rateW : rateH;
			}
			opts.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(fileinfo.path, opts);
			// When decoding fails, the drawable icon set above stays shown.
			if (bitmap != null) {
				viewHolder.icon.setImageBitmap(bitmap);
			}
		}
		viewHolder.path.setText(fileinfo.path);
		viewHolder.time.setText(fileinfo.time);
		viewHolder.bigsmall.setText(CommonUtil.formatSizeDanwei(fileinfo.filesize));
		return convertView;
	}

	class ViewHolder {
		CheckBox checkBox;
		ImageView icon;
		TextView path, time, bigsmall;

		public ViewHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.check_box);
			icon = (ImageView) view.findViewById(R.id.imageView_appicon);
			path = (TextView) view.findViewById(R.id.textView_appname);
			time = (TextView) view.findViewById(R.id.textView_packname);
			bigsmall = (TextView) view.findViewById(R.id.textView_vername);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					int position = (Integer) checkBox.getTag();
					list.get(position).ischecked = isChecked;
				}
			});

		}

	}
}
