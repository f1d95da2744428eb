/*
 * Shows either image or video files held by WhatsAppManager in a grid, chosen by the "whatsapp"
 * intent extra: 1 for images, 2 for videos. It offers select-all, opening an item, and deleting
 * the checked files. The file lists and size totals live in the shared WhatsAppManager instance,
 * and this screen edits them in place. After a delete it sets result code 188 for images or 288
 * for videos, and it closes once the list is empty.
 */
package com.melvavio.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.eneity.FileInfo;
import com.melvavio.manager.WhatsAppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 此类 描述的是：显示whatsapp的activity
 */

public class ShowWhatsAppActivity extends Activity implements View.OnClickListener {

    private TextView whatsapp_single_title;
	private GridView gridview;
	private AdapterWhatsAppGridView gridadapter;
	// 1：图片，2：视频
	private int show_who;
	private CheckBox whatsapp_singleshow_cb;
	private LButton whatsapp_singleshow_bt;
	private LImageButton whatsapp_single_back;
	private WhatsAppManager manger;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whatsapp_single_show);
		// Any value other than 1 or 2 leaves the title unset and the grid empty, because every
		// branch in this class tests only these two values.
		show_who=getIntent().getIntExtra("whatsapp", 0);

		whatsapp_single_title = (TextView)findViewById(R.id.whatsapp_single_title);
		if(show_who==1){
            whatsapp_single_title.setText("Image Messages");
		}else if(show_who==2){
            whatsapp_single_title.setText("Video Messages");
		}

		// InitBtAndDelete must run first, because it creates gridadapter and fetches manger, and
		// InitImageData uses both.
		InitBtAndDelete();
		InitImageData();

	}

	private void InitBtAndDelete() {
        whatsapp_single_back = (LImageButton)findViewById(R.id.whatsapp_single_back);
        whatsapp_singleshow_bt = (LButton)findViewById(R.id.whatsapp_singleshow_bt);
		whatsapp_singleshow_cb = (CheckBox)findViewById(R.id.whatsapp_singleshow_cb);

        manger=WhatsAppManager.getWhatsAppManager();

        whatsapp_singleshow_bt.setOnClickListener(this);
        whatsapp_single_back.setOnClickListener(this);
		/**
		 * 全选的逻辑
		 */
		whatsapp_singleshow_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						// Each branch sets the flag on every item of the matching manager list. It
						// then calls notifyDataSetChanged so the cells redraw with their
						// checkboxes matching.
						if(show_who==1){/*----一键全选--图片*/
							for(int i=0;i<manger.whats_image_file.size();i++){
								manger.whats_image_file.get(i).ischecked=isChecked;
							}
							gridadapter.notifyDataSetChanged();
							return;
						}
						if(show_who==2){/*----一键全选--视频*/
							for(int i=0;i<manger.whats_video_file.size();i++){
								manger.whats_video_file.get(i).ischecked=isChecked;
							}
							gridadapter.notifyDataSetChanged();
							return;
						}
					}
				});

		gridview = (GridView)findViewById(R.id.gridview);
		// A fully transparent selector hides the default press highlight on grid cells.
		gridview.setSelector(new ColorDrawable(0));
		gridadapter = new AdapterWhatsAppGridView(getApplicationContext());
		gridview.setAdapter(gridadapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items without a MIME type are ignored. Otherwise the file is handed to an app
				// that can view that type, and a toast is shown if launching throws, for example
				// when no app matches.
				String filetype = gridadapter.getData().get(position).mimetypes;
				if(filetype!=null){
					try {
						Uri uri=Uri.fromFile(new File(gridadapter.getData().get(position).path));
						Intent tt=new Intent();
						tt.setAction(Intent.ACTION_VIEW);
						tt.setDataAndType(uri, filetype);
						startActivity(tt);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "there is not software to open this file", Toast.LENGTH_SHORT).show();
					}
				}			
			}
		});
	}

	
	
	/**
	 * 根据显示的内容来添加数据
	 */
	private void InitImageData() {
		if(show_who==1){/*----图片*/
			gridadapter.addData(manger.whats_image_file,true);	
			gridadapter.notifyDataSetChanged();
		}
		if(show_who==2){/*----视频*/
			gridadapter.addData(manger.whats_video_file,true);
			gridadapter.notifyDataSetChanged();
		}
}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports session resume and pause to the analytics agent; the two calls are paired across
		// onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 返回与删除逻辑
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.whatsapp_single_back:
                finish();
				break;
			case R.id.whatsapp_singleshow_bt:
				if(show_who==1){
					List<FileInfo> newdata = new ArrayList<FileInfo>();
					// A checked file counts as removed when delete succeeds or the file no longer
					// exists. Removed items are collected and taken out of the list only after the
					// loop, so indices stay valid while iterating. For example, with three checked
					// files where one fails to delete and still exists, two are removed and the
					// third stays listed and checked. An exception mid-loop skips removeAll and
					// setResult, but files already deleted stay deleted and their sizes stay
					// subtracted.
					try {
						for(int i=0;i<manger.whats_image_file.size();i++){
							if(manger.whats_image_file.get(i).ischecked){
								// The running total drops only for a file that is gone after the
								// deletion.
								File df=new File(manger.whats_image_file.get(i).path);
								if(!df.delete()&&df.exists()){
									continue;
								}
								manger.iamgefilesize-=manger.whats_image_file.get(i).filesize;
								newdata.add(manger.whats_image_file.get(i));
							}
						}
						manger.whats_image_file.removeAll(newdata);
						// This code is reached after any loop that completes, so the result code
						// is set even when nothing was checked.
						setResult(188);
					} catch (Exception e) {
					}
					// The grid is reloaded from the edited manager list, and the screen closes
					// once that list is empty.
					gridadapter.addData(manger.whats_image_file,true);
					gridadapter.notifyDataSetChanged();
					if(manger.whats_image_file.size()==0){
						finish();
					}
				}
				// Same steps for videos, using whats_video_file and videofilesize, with result
				// code 288.
				if(show_who==2){
					List<FileInfo> newdata = new ArrayList<FileInfo>();
					try {
						for(int i=0;i<manger.whats_video_file.size();i++){
							if(manger.whats_video_file.get(i).ischecked){
								File df=new File(manger.whats_video_file.get(i).path);
								if(!df.delete()&&df.exists()){
									continue;
								}
								manger.videofilesize-=manger.whats_video_file.get(i).filesize;
								newdata.add(manger.whats_video_file.get(i));
							}
						}
						manger.whats_video_file.removeAll(newdata);
						setResult(288);
					} catch (Exception e) {
					}
					gridadapter.addData(manger.whats_video_file,true);
					gridadapter.notifyDataSetChanged();
					if(manger.whats_video_file.size()==0){
						finish();
					}
				}
				break;
			default:
				break;
		}
	}
}
