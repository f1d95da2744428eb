/*
 * Lists one category of files kept by the shared FileInfoManager, chosen by the integer "key"
 * extra, and lets the user delete the checked ones. onCreate wires the views, reads the extra and
 * calls initdata, which fills the adapter, shows the count and formatted total size, and stores
 * the category in index. The clear button uses index to pick the same list again, deletes the
 * checked files from disk, drops them from that list and refreshes the display. Tapping a row
 * opens the file in another app by its MIME type, and the back button reports the remaining size
 * to the caller once something was deleted.
 */
package com.example.filebrowerapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.garnorio.material.demo.activity.BaseActivity;
import com.melvavio.adapter.base.ShowFileAdapter;
import com.melvavio.eneity.FileInfo;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.FileInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowFileActivity extends BaseActivity {
	private ListView listView_stylefile;
	private LImageButton header_left_search;
	private LButton textView_fileone_clear;
	private TextView textView1_count, textView2_havememory;
	private FileInfoManager fileInfoManager;
	private ShowFileAdapter adapter;
	/**
	 * Category from the "key" extra; only 1 to 5 load a list, so any other value leaves the screen
	 * empty.
	 */
	private int number = 0;
	/**
	 * Copied from number by initdata and read by the clear listener; it stays 0, making clear do
	 * nothing, when number is outside 1 to 5.
	 */
	private int index = 0;
	/**
	 * Collects every entry removed so far and is never emptied, so it keeps growing over repeated
	 * clears on this screen.
	 */
	private List<FileInfo> delfiles = new ArrayList<FileInfo>();
	private List<FileInfo> files = new ArrayList<FileInfo>();
	/**
	 * Becomes true after the first successful removal and is never reset; it decides whether the
	 * back button sets a result.
	 */
	private boolean isdel = false;
	private long sizes2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_showfiles);
		textView_fileone_clear = (LButton) findViewById(R.id.textView_fileone_clear);
		textView1_count = (TextView) findViewById(R.id.textView1_count);
		textView2_havememory = (TextView) findViewById(R.id.textView2_havememory);
		textView_fileone_clear.setOnClickListener(clearl);
		listView_stylefile = (ListView) findViewById(R.id.listView_stylefile);
		listView_stylefile.setOnItemClickListener(listviewlistener);
		fileInfoManager = FileInfoManager.getFileInfoManager();

		Intent i = getIntent();
		// The starting intent must carry extras, or getExtras() returns null and this line throws.
		number = i.getExtras().getInt("key");
		// The adapter must exist before initdata, which pushes the chosen list into it.
		adapter = new ShowFileAdapter(this);
		initdata();
		listView_stylefile.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		header_left_search = (LImageButton) findViewById(R.id.header_left_search);
		header_left_search.setOnClickListener(listenerback);

	}

	private android.view.View.OnClickListener listenerback = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isdel) {
				Log.e("fff", "isdel");
				Intent intent = new Intent();
				intent.putExtra("del", sizes2);
				// Result code 190 carries sizes2, the size still left after the most recent clear.
				setResult(190, intent);
			}
			finish();
		}
	};

	private android.view.View.OnClickListener clearl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (index) {
			case 1:
				// Each case below follows the same steps on its own manager list.
				files = fileInfoManager.Getallfile();
				for (int i = 0; i < files.size(); i++) {
					if (files.get(i).ischecked) {
						// The entry is checked only by its flag; the path is deleted without
						// asking again.
						File file = new File(files.get(i).path);
						// A file that could not be removed stays in the list.
						if (!file.delete() && file.exists()) {
							continue;
						}
						isdel = true;
						delfiles.add(files.get(i));
					}

				}
				// Each clear is a single pass: the checked entries are deleted from disk here, and
				// with no undo step they cannot be restored.
				files.removeAll(delfiles);
				adapter.addData(files, true);
				adapter.notifyDataSetChanged();
				textView1_count.setText(files.size() + "");
				// Case 1 totals into sizes2, like the other cases, so the "del" result sent
				// back holds the size that remains after this clear.
				sizes2 = 0;
				for (int j = 0; j < files.size(); j++) {
					sizes2 += files.get(j).filesize;
				}
				textView2_havememory.setText(CommonUtil
						.formatSizeDanwei(sizes2));

				break;
			case 2:
				// files now refers to the manager's own list, so removeAll below also shrinks
				// txtfile for every other user of the manager.
				files = fileInfoManager.txtfile;
				for (int i = 0; i < files.size(); i++) {
					if (files.get(i).ischecked) {
						File file = new File(files.get(i).path);
						if (!file.delete() && file.exists()) {
							continue;
						}
						isdel = true;
						delfiles.add(files.get(i));
					}

				}
				// Removing from the list only after the loop keeps the indexes stable while
				// iterating.
				files.removeAll(delfiles);
				adapter.addData(files, true);
				adapter.notifyDataSetChanged();
				textView1_count.setText(files.size() + "");
				// Sum of the remaining sizes: for two files of 100 and 250 bytes left, sizes2
				// becomes 350.
				sizes2 = 0;
				for (int j = 0; j < files.size(); j++) {
					sizes2 += files.get(j).filesize;
				}
				textView2_havememory.setText(CommonUtil
						.formatSizeDanwei(sizes2));

				break;

			case 3:
				// Same shared-list effect as case 2, here on videofile.
				files = fileInfoManager.videofile;
				for (int i = 0; i < files.size(); i++) {
					if (files.get(i).ischecked) {
						File file = new File(files.get(i).path);
						if (!file.delete() && file.exists()) {
							continue;
						}
						isdel = true;
						delfiles.add(files.get(i));
					}

				}
				files.removeAll(delfiles);
				adapter.addData(files, true);
				adapter.notifyDataSetChanged();
				textView1_count.setText(files.size() + "");
				sizes2 = 0;
				for (int j = 0; j < files.size(); j++) {
					sizes2 += files.get(j).filesize;
				}
				textView2_havememory.setText(CommonUtil
						.formatSizeDanwei(sizes2));
				break;

			case 4:
				// Same shared-list effect as case 2, here on audiofile.
				files = fileInfoManager.audiofile;
				for (int i = 0; i < files.size(); i++) {
					if (files.get(i).ischecked) {
						File file = new File(files.get(i).path);
						if (!file.delete() && file.exists()) {
							continue;
						}
						isdel = true;
						delfiles.add(files.get(i));
					}

				}
				files.removeAll(delfiles);
				adapter.addData(files, true);
				adapter.notifyDataSetChanged();
				textView1_count.setText(files.size() + "");
				sizes2 = 0;
				for (int j = 0; j < files.size(); j++) {
					sizes2 += files.get(j).filesize;
				}
				textView2_havememory.setText(CommonUtil
						.formatSizeDanwei(sizes2));
				break;
			case 5:
				// Same shared-list effect as case 2, here on imagefile.
				files = fileInfoManager.imagefile;
				for (int i = 0; i < files.size(); i++) {
					if (files.get(i).ischecked) {
						File file = new File(files.get(i).path);
						if (!file.delete() && file.exists()) {
							continue;
						}
						isdel = true;
						delfiles.add(files.get(i));
					}

				}
				files.removeAll(delfiles);
				adapter.addData(files, true);
				adapter.notifyDataSetChanged();
				textView1_count.setText(files.size() + "");
				sizes2 = 0;
				for (int j = 0; j < files.size(); j++) {
					sizes2 += files.get(j).filesize;
				}
				textView2_havememory.setText(CommonUtil
						.formatSizeDanwei(sizes2));
				break;

			}
		}
	};

	private void initdata() {
		switch (number) {
		case 1:
			// Getallfile() is called twice here, once for the rows and once for the count.
			adapter.addData(fileInfoManager.Getallfile(), true);
			textView1_count
					.setText(fileInfoManager.Getallfile().size() + "");
			textView2_havememory.setText(CommonUtil
					.formatSizeDanwei(fileInfoManager.Getallfilesize()));
			index = 1;
			break;
		case 2:
			adapter.addData(fileInfoManager.txtfile, true);
			textView1_count.setText(fileInfoManager.txtfile.size() + "");
			textView2_havememory.setText(CommonUtil
					.formatSizeDanwei(fileInfoManager.txtfilesize));
			index = 2;
			break;

		case 3:
			adapter.addData(fileInfoManager.videofile, true);
			textView1_count.setText(fileInfoManager.videofile.size() + "");
			textView2_havememory.setText(CommonUtil
					.formatSizeDanwei(fileInfoManager.videofilesize));
			index = 3;
			break;
		case 4:
			adapter.addData(fileInfoManager.audiofile, true);
			textView1_count.setText(fileInfoManager.audiofile.size() + "");
			textView2_havememory.setText(CommonUtil
					.formatSizeDanwei(fileInfoManager.audiofilesize));
			index = 4;
			break;
		case 5:
			adapter.addData(fileInfoManager.imagefile, true);
			textView1_count.setText(fileInfoManager.imagefile.size() + "");
			textView2_havememory.setText(CommonUtil
					.formatSizeDanwei(fileInfoManager.imagefilesize));
			index = 5;
			break;

		}
	}

	private OnItemClickListener listviewlistener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Rows without a MIME type ignore the tap.
			String type = adapter.getData().get(position).mimetypes;
			if (type != null) {
				try {
					Uri uri = Uri.fromFile(new File(adapter.getData()
							.get(position).path));
					Intent tt = new Intent();
					tt.setAction(Intent.ACTION_VIEW);
					tt.setDataAndType(uri, type);
					// Any exception from building or starting the view intent, such as no app
					// handling the type, ends in the toast below.
					startActivity(tt);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"there is not software to open this file",
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	};

}
