/*
 * Lists the shared audio entries from LocalMediaActivity. Tapping an entry opens it with a VIEW
 * intent. The delete button counts the checked entries and asks for confirmation. On confirmation
 * it deletes each checked file and its MediaStore row, lowers the shared audio total, and removes
 * the deleted entries from the shared list. Result 333 is then set so the parent screen reloads.
 */
package com.melvavio.localmedia;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.FontUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wjj.sweetalertdialog.SweetAlertDialog;

public class LocalMusicActivity extends MyBaseActivity implements OnClickListener,OnItemClickListener {
	private LImageButton btBack;
	private TextView titleName;
	private LButton btShow;
	private ListView listView;
	private AudioAdapter audioAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whatsapp_showaudio);
		initViews();
	}

	private void initViews() {
		btBack = (LImageButton) findViewById(R.id.whatsapp_audio_back);
		btBack.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.whats2_titlename);
		titleName.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		btShow = (LButton) findViewById(R.id.whatsapp_audioshow_bt);
		btShow.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView_whatsapp_audio);
		audioAdapter = new AudioAdapter(getApplicationContext());
		listView.setAdapter(audioAdapter);
		listView.setOnItemClickListener(this);
		// The adapter receives the shared static list itself. Removals made in onClick show up
		// after notifyDataSetChanged.
		audioAdapter.setData(LocalMediaActivity.audioList, true);
		audioAdapter.notifyDataSetChanged();
	}

	private String dialogMessage;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.whatsapp_audio_back:
			finish();
			break;
		case R.id.whatsapp_audioshow_bt:
			// The checked count picks the singular or plural message. A count of zero returns
			// without showing any dialog.
			int num = 0;
				for (int i = 0; i < LocalMediaActivity.audioList.size(); i++) {
					if (LocalMediaActivity.audioList.get(i).checked == true) {
						num++;
					}
				}
			if (num == 0) {
				return;
			} else if (num == 1) {
				dialogMessage = "Your Audio file has been deleted!";
			} else {
				dialogMessage = "Your Audio files have been deleted!";
			}

			 new SweetAlertDialog(this, 3)
			 .setTitleText("Delete the file?")
			 .setContentText("The deleted file(s) can not be recovered!")
			 .setCancelText(this.getResources().getString(R.string.a_cancle))
			 .setConfirmText(this.getResources().getString(R.string.a_clean))
			 .showCancelButton(true)
			 .setConfirmClickListener(new  SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					List<MediaEntry> deletedList = new ArrayList<MediaEntry>();
					try {
						for (int i = 0; i < LocalMediaActivity.audioList.size(); i++) {
							if (LocalMediaActivity.audioList.get(i).checked == true) {
								// The shared total is reduced only for checked entries whose file
								// is gone after the deletion.
								File file=new File(LocalMediaActivity.audioList.get(i).getPath());
								// A checked file is skipped, and the message replaced, only when
								// delete fails and the file still exists. If delete returns false
								// but the file is already gone, it is treated as deleted.
								if (!file.delete() && file.exists()) {
									dialogMessage = "Some audio files could not be deleted.";
									continue;
								}
								LocalMediaActivity.audioTotal -= LocalMediaActivity.audioList.get(i).getSize();
								try {
									// MediaStore cleanup errors are swallowed, so the entry is
									// still removed from the list and the total stays reduced.
									deleteMediaFile(file);
								} catch (Exception e) {}
								deletedList.add(LocalMediaActivity.audioList.get(i));
							}
						}
						// Entries are removed after the loop, so the indices stay valid while the
						// list is being walked.
						LocalMediaActivity.audioList.removeAll(deletedList);
						// Result 333 makes LocalMediaActivity reload its media lists when this
						// screen closes.
						setResult(333);
					} catch (Exception e) {}
						// The adapter refresh runs even if the deletion loop threw. The dialog is
						// then reused to show the outcome message.
						audioAdapter.setData(LocalMediaActivity.audioList, true);
						audioAdapter.notifyDataSetChanged();
						sDialog.setTitleText("Deleted!")
						.setContentText(dialogMessage)
						.setConfirmText("OK")
						.showCancelButton(false)
						.setCancelClickListener(null)
						.setConfirmClickListener(null).changeAlertType(2);
			 };
			 }).show();
			break;
		}
	}
    private void deleteMediaFile(File file)
    {
        // Removes MediaStore audio rows whose DATA column equals the file's path, then hands the
        // file to MediaScanner.scanFile.
        ContentResolver resolver = this.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        resolver.delete(uri, MediaStore.Audio.Media.DATA + "=?", new String[]{file.getPath()});
        MediaScanner.scanFile(this, file);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position indexes the adapter's data, and the MIME type comes from the entry. Any
			// exception, including having no app to handle the intent, shows the toast instead.
			Uri uri = Uri.fromFile(new File(((MediaEntry) audioAdapter.getData().get(position)).getPath()));
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setDataAndType(uri, ((MediaEntry) audioAdapter.getData().get(position)).getMimeType());
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "there is not software to open this file", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
