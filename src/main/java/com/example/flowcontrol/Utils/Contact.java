/*
 * Writes a given string into an app-private file whose name is fixed at construction, replacing
 * any earlier content, and reports each outcome with a short toast. The unused initializer reads
 * the same file back through Parameter.
 */
package com.example.flowcontrol.Utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class Contact {
	private OutputStream outputStream; // 写入文件
	// 输入框的内容
	private String Text_of_input;
	Context context;
	String file;

	/**
	 * limits is the file name inside the app's private storage, and every save goes to that file.
	 */
	public Contact(Context context, String limits) {
		this.context = context;
		// 获得所要操作的文件名
		this.file = limits;
	}

	/** 初始化 */
	@SuppressWarnings("unused")
	private void UIinit() {
		Parameter par = new Parameter(context);
		par.getParameter(file);
	}

	private void Logic() {

	}

	/**
	 * 保存输入框的内容到文件中
	 */
	public void saveParameter(String limit) {
		// 初始化OutputStream
		outputStream = null;
		try {
			// 初始化文件（不存在时创建文件）
			outputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
			Log.v("", context.toString());
			// 输入框的内容输出到文件中
			Text_of_input = limit;
			// MODE_PRIVATE truncates the file, so each save replaces the previous value. getBytes
			// uses the default charset, which Parameter also uses to decode.
			outputStream.write(Text_of_input.getBytes());
		} catch (FileNotFoundException e) {
			NoteDebug("" + e);
		} catch (IOException e) {
			NoteDebug("" + e);
		} finally {
			// The stream is flushed and closed only when it was opened and the saved text is
			// non-empty; otherwise a fixed message is toasted instead.
			if (outputStream != null && !Text_of_input.equals("")) {
				try {
					outputStream.flush();
					outputStream.close();
					NoteDebug("");
				} catch (IOException e) {
					NoteDebug("" + e);
				}
			} else
				NoteDebug("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
	}

	/**
	 * 测试用小提示
	 * 
	 * @param showString
	 *            要输出的字符串
	 */
	private void NoteDebug(String showString) {
		Toast.makeText(context, showString, Toast.LENGTH_SHORT).show();
	}
}
