package com.melvavio.localmedia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.melvavio.utils.FontUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wjj.sweetalertdialog.SweetAlertDialog;

/**
 * Lists the videos of LocalMediaActivity.videoList: a tap plays one, the button deletes the checked
 * ones after confirmation, and the result 222 then tells LocalMediaActivity to reload.
 */
public class LocalVideoActivity extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private AudioAdapter adapter;
	/**
	 * This is set before the dialog opens; deleteChecked overwrites it when a file stays, so the
	 * result dialog then shows the failure text.
	 */
	private String dialogMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whatsapp_showaudio);
		findViewById(R.id.whatsapp_audio_back).setOnClickListener(this);
		findViewById(R.id.whatsapp_audioshow_bt).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.whats2_titlename);
		title.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		title.setText("Videos");
		ListView listView = (ListView) findViewById(R.id.listView_whatsapp_audio);
		adapter = new AudioAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The adapter gets the same VideoEntry objects as LocalMediaActivity.videoList, so
		// checking a row sets the flag that onClick and deleteChecked read there.
		adapter.setData(LocalMediaActivity.videoList, true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.whatsapp_audio_back:
			finish();
			break;
		case R.id.whatsapp_audioshow_bt:
			// The checked entries are counted only to choose singular or plural text; with none
			// checked, nothing happens.
			int num = 0;
			for (VideoEntry video : LocalMediaActivity.videoList) {
				if (video.checked) {
					num++;
				}
			}
			if (num == 0) {
				return;
			}
			dialogMessage = num == 1 ? "Your Video file has been deleted!" : "Your Video files have been deleted!";
			new SweetAlertDialog(this, 3).setTitleText("Delete the file?")
					.setContentText("The deleted file(s) can not be recovered!")
					.setCancelText(getResources().getString(R.string.a_cancle))
					.setConfirmText(getResources().getString(R.string.a_clean)).showCancelButton(true)
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							// Deletion comes first, so dialogMessage already holds any failure
							// text when the dialog switches to its result.
							deleteChecked();
							sDialog.setTitleText("Deleted!").setContentText(dialogMessage).setConfirmText("OK")
									.showCancelButton(false).setCancelClickListener(null).setConfirmClickListener(null)
									.changeAlertType(2);
						}
					}).show();
			break;
		}
	}

	/** Deletes the checked videos: file, MediaStore row and list entry, and lowers the total. */
	private void deleteChecked() {
		// Removed entries are collected and taken out after the loop, because removing inside the
		// for-each would throw ConcurrentModificationException.
		List<VideoEntry> deleted = new ArrayList<VideoEntry>();
		for (VideoEntry video : LocalMediaActivity.videoList) {
			if (video.checked) {
				File file = new File(video.getPath());
				// A failed delete only counts when the file still exists; a file that is already
				// gone is treated as deleted and dropped from MediaStore and the list.
				if (!file.delete() && file.exists()) {
					dialogMessage = "Some video files could not be deleted.";
					// A file that stays keeps its row, its check and its share of videoTotal.
					continue;
				}
				// Errors from the MediaStore delete or the rescan are ignored, since the file
				// itself is already gone.
				try {
					getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?",
							new String[] { file.getPath() });
					MediaScanner.scanFile(this, file);
				} catch (Exception e) {}
				// The total is lowered only for entries that are taken off the list.
				LocalMediaActivity.videoTotal -= video.getSize();
				deleted.add(video);
			}
		}
		LocalMediaActivity.videoList.removeAll(deleted);
		// Result 222 is set on every run, even when no file could be deleted.
		setResult(222);
		// Rows are rebuilt from the shared list, so they follow its new order and length.
		adapter.setData(LocalMediaActivity.videoList, true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MediaEntry video = adapter.getData().get(position);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The file opens with the MIME type MediaStore gave; if no app handles it,
			// startActivity throws and the toast is shown instead.
			intent.setDataAndType(Uri.fromFile(new File(video.getPath())), video.getMimeType());
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "there is not software to open this file", Toast.LENGTH_SHORT).show();
		}
	}
}
