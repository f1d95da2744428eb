/*
 * Grid adapter for image and video thumbnails, with a checkbox in each cell that writes selection
 * back into that cell's FileInfo. Cells are reused through a ViewHolder stored in the view tag.
 */
package com.melvavio.whatsapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.melvavio.eneity.FileInfo;

/**
 * 此类描述的是：whatsapp图片的适配器
 */
public class AdapterWhatsAppGridView extends MyBaseAdapter<FileInfo> {
	public AdapterWhatsAppGridView(Context context) {
		super(context);
	}

	public View MygetView(int position, View view, ViewGroup parent) {
		ViewHolder viewholder;
		if (view == null) {
			view = inflater.inflate(R.layout.whatsapp_item_adapter_image, null);
			viewholder = new ViewHolder(view);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		FileInfo fileinfo=list.get(position);
		// As in the audio adapter, the tag is set before setChecked so the listener it may fire
		// updates this cell's current item.
		viewholder.check_box.setTag(position);
		viewholder.check_box.setChecked(fileinfo.ischecked);
		// The picture and the iv_p overlay change only when a bitmap exists. When the bitmap is
		// null, or the type is neither "image" nor "video", a reused cell keeps the picture and
		// overlay from its previous item.
		if("image".equals(fileinfo.type)){
			Bitmap bitmap = fileinfo.bitmap;
			if(bitmap!=null){
				viewholder.iv_icon.setImageBitmap(bitmap);
				viewholder.iv_p.setVisibility(View.GONE);
			}		
		}
		
		if("video".equals(fileinfo.type)){
			Bitmap bitmap = fileinfo.bitmap;
			if(bitmap!=null){
				viewholder.iv_icon.setImageBitmap(bitmap);
				// iv_p is made visible for videos and hidden for images.
				viewholder.iv_p.setVisibility(View.VISIBLE);
			}
			
		}
		return view;
	}

	class ViewHolder {

		CheckBox check_box;
		ImageView iv_icon;
		ImageView iv_p;

		public ViewHolder(View view) {
			check_box = (CheckBox) view.findViewById(R.id.whatsappiv_check);
			iv_icon = (ImageView) view.findViewById(R.id.whatsappiv_icon);
			iv_p = (ImageView) view.findViewById(R.id.iv_p);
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
