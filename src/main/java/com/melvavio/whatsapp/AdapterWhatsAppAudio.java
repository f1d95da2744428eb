/*
 * List adapter for audio and voice files. Each row shows a checkbox, name, time, formatted size
 * and an icon chosen by file type. Row views are reused through a ViewHolder kept in the view's
 * tag. The checkbox writes its state straight back into the FileInfo in the adapter's list, so
 * selection lives in the data and survives row reuse.
 */
package com.melvavio.whatsapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.melvavio.eneity.FileInfo;
import com.melvavio.manager.CommonUtil;

/**
 * 此类描述的是：whatsapp的适配器
 */
public class AdapterWhatsAppAudio extends MyBaseAdapter<FileInfo> {
	public AdapterWhatsAppAudio(Context context) {
		super(context);
	}

	/**
	 * The position goes into the checkbox tag before setChecked is called. setChecked can fire the
	 * listener, which reads the tag to find the item to update. In the reverse order, a reused row
	 * would write the new state into its previous item.
	 */
	public View MygetView(int position, View view, ViewGroup parent) {
		ViewHolder viewholder;
		if (view == null) {
			view = inflater.inflate(R.layout.whatsapp_item_showaudio, null);
			viewholder = new ViewHolder(view);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		FileInfo fileinfo=list.get(position);
		viewholder.whatsappiv_check.setTag(position);
		viewholder.whatsappiv_check.setChecked(fileinfo.ischecked);
		viewholder.whatsapp_audioname.setText(fileinfo.name);
		viewholder.whatsapp_audiotime.setText(fileinfo.time);
		viewholder.whatsapp_audiosize.setText(CommonUtil.formatSizeDanwei(fileinfo.filesize));
		// Any type other than exactly "audio", including null, gets the voice icon.
		if("audio".equals(fileinfo.type)){
			viewholder.whatsapp_audioicon.setImageResource(R.drawable.whatsapp_audio);
		}else {
			viewholder.whatsapp_audioicon.setImageResource(R.drawable.whatsapp_voice);
		}
		return view;
	}

	class ViewHolder {

		CheckBox whatsappiv_check;
		ImageView whatsapp_audioicon;
		TextView whatsapp_audioname;
		TextView whatsapp_audiotime;
		TextView whatsapp_audiosize;

		public ViewHolder(View view) {
			whatsappiv_check = (CheckBox) view.findViewById(R.id.whatsappiv_check);
			whatsapp_audioname = (TextView) view.findViewById(R.id.whatsapp_audioname);
			whatsapp_audiotime = (TextView) view.findViewById(R.id.whatsapp_audiotime);
			whatsapp_audiosize = (TextView) view.findViewById(R.id.whatsapp_audiosize);
			whatsapp_audioicon = (ImageView) view.findViewById(R.id.whatsapp_audioicon);

			// Registered once per inflated row. On each change it looks up the current item
			// through the tag rather than a captured position.
			whatsappiv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					int position = (Integer) whatsappiv_check.getTag();
					list.get(position).ischecked = isChecked;
				}
			});
		}

	}
}
