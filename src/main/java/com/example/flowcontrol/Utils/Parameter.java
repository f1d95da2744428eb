/*
 * Reads the whole content of an app-private file as a string. It first opens the file in append
 * mode so that a missing file is created empty and existing content is kept. It returns null when
 * the file cannot be opened or read.
 */
package com.example.flowcontrol.Utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 负责读取流量参数
 * 
 */
public class Parameter {
	Context context;
	private InputStream inputStream; // 读出文件
	private String Text_of_output = ""; // 读出来的文件给这个变量，的目的就是转化为String类型
	private OutputStream outputStream;

	public Parameter(Context context) {
		this.context = context;
		
	}
	
	/**
	 * The runnable is cast to Context, so the argument must also be a Context or a
	 * ClassCastException is thrown.
	 */
	public Parameter(Runnable context){
		this.context = (Context) context;
	}

	/**
	 * 读取文件的内容
	 */
	public String getParameter(String file) {
		/** 若文件不存在就创建一个，内容为空 */
		{
			outputStream = null;
			try {
				// 以追加方式打开，已有内容不会被清空
				outputStream = context.openFileOutput(file,
						Context.MODE_APPEND);
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			} finally {
				try {
					outputStream.close();// 关闭
				} catch (IOException e) {

				}
			}
		}

		inputStream = null;
		String result = null;
		try {
			inputStream = context.openFileInput(file);
			// The buffer is sized from available() and filled in one read. An empty file yields an
			// empty string, not null.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			Text_of_output = new String(buffer);
			result = Text_of_output;
		} catch (FileNotFoundException e) {// 没有文件则返回null
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				// A close failure discards the text already read, and the method returns null.
				result = null;
			}
		}
		return result;
	}
}
