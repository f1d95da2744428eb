package com.velvatra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.melvavio.manager.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Folder listing and the details and create dialogs of the file browser.
 */
public class FileHelper {

	/**
	 * The entries of dir, folders first, each group by name; null when dir cannot be listed.
	 */
	public static ArrayList<FileItem> listFiles(Context context, String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return null;
		}
		ArrayList<FileItem> items = new ArrayList<FileItem>();
		for (File file : files) {
			FileItem item = new FileItem();
			item.name = file.getName();
			item.path = file.getAbsolutePath();
			item.isDirectory = file.isDirectory();
			item.canRead = file.canRead();
			items.add(item);
		}
		// Folders come before files, then names are compared ignoring case: folder "src", file
		// "a.txt" and folder "Docs" sort as Docs, src, a.txt. The sort is stable, so names that
		// differ only by case keep the listing's order.
		Collections.sort(items, new Comparator<FileItem>() {
			@Override
			public int compare(FileItem a, FileItem b) {
				if (a.isDirectory != b.isDirectory) {
					return a.isDirectory ? -1 : 1;
				}
				return a.name.compareToIgnoreCase(b.name);
			}
		});
		return items;
	}

	/** Shows the name, size, date and path of the file. */
	public static void showDetails(Context context, File file) {
		// Locale.US keeps the digits ASCII whatever the device language. A file that no longer
		// exists shows time zero and size zero.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file
				.lastModified()));
		new AlertDialog.Builder(context)
				.setTitle(file.getName())
				.setMessage("Size: " + CommonUtil.formatSizeDanwei(file.length()) + "\nModified: " + time
						+ "\nPath: " + file.getAbsolutePath())
				.setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * Asks for a name and makes a folder (then posts what 1 to handler) or an empty file (what 2)
	 * of that name in dir.
	 */
	public static void showCreateDialog(final Context context, final String dir, final Handler handler) {
		final EditText input = new EditText(context);
		// One listener serves both buttons and which tells them apart: Folder makes a directory,
		// File makes an empty file. Either button closes the dialog, even when nothing is made.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String name = input.getText().toString().trim();
				// A blank name closes the dialog with nothing made and no message.
				if (TextUtils.isEmpty(name)) {
					return;
				}
				// A name with a separator points below dir. mkdir makes no missing parents, so
				// that case fails and shows the toast.
				File file = new File(dir, name);
				if (file.exists()) {
					Toast.makeText(context, "\"" + name + "\" already exists", Toast.LENGTH_SHORT).show();
					return;
				}
				boolean made = false;
				if (which == DialogInterface.BUTTON_POSITIVE) {
					made = file.mkdir();
				} else {
					// An IOException leaves made false and ends in the failure toast.
					try {
						made = file.createNewFile();
					} catch (IOException e) {
					}
				}
				if (made) {
					handler.sendEmptyMessage(which == DialogInterface.BUTTON_POSITIVE ? 1 : 2);
				} else {
					Toast.makeText(context, "Could not create \"" + name + "\"", Toast.LENGTH_SHORT).show();
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("New").setView(input)
				.setPositiveButton("Folder", listener).setNeutralButton("File", listener)
				.setNegativeButton(R.string.cancle, null).show();
	}
}
