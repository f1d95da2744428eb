/*
 * Shows a numeric PIN pad over another app and unlocks it when the entered password matches the
 * stored one. The on-screen digit and delete keys feed synthetic key events into the password
 * field. OK compares the MD5 of the trimmed entry with the value from SharedPreferencesConfig; on
 * a match it broadcasts action "com.xiong.applock" with packName and dismisses, otherwise it
 * clears the field. The Back key, and a home-key or recent-apps close-system-dialogs broadcast,
 * open the launcher home screen and dismiss. That receiver exists only between onStart and onStop.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.melvavio.applock.utils.MD5Utils;
import com.melvavio.utils.SharedPreferencesConfig;

public class LockScreenDialog extends Dialog implements View.OnClickListener {

	private Context mcontext;
	private EditText lockscreen_password; // 密码输入框
	private TextView num_lockscreen; // 删除按键
	private Button ok;
	private TextView lockscreen_num_2; // 数字键盘2
	private TextView lockscreen_num_4; // 数字键盘4
	private TextView lockscreen_num_6; // 数字键盘6
	private TextView lockscreen_num_8; // 数字键盘8
	private TextView lockscreen_num_1; // 数字键盘1
	private TextView lockscreen_num_3; // 数字键盘3
	private TextView lockscreen_num_5; // 数字键盘5
	private TextView lockscreen_num_7; // 数字键盘7
	private TextView lockscreen_num_9; // 数字键盘9
	private TextView lockscreen_num_0; // 数字键盘0
	/**
	 * Set by the caller before OK is pressed; it is sent unchanged as the "packName" extra, so it
	 * is null there if never set.
	 */
	public String packName;// 当前充满全屏的程序包名
	/**
	 * Null whenever no receiver is registered; onStart and onStop test it so registration and
	 * unregistration happen at most once each.
	 */
	private HomeKeyEventBroadCastReceiver receiver;
	private Typeface typeface;// 键盘按键所用字体
	View mYourView;
	boolean mIsKeyboardShow;
	int mVisibleHeight;

	/**
	 * customdialog is the theme resource id passed to Dialog; the context is kept for assets,
	 * preferences, toasts, broadcasts and starting the home activity.
	 */
	public LockScreenDialog(Context context, int customdialog) {
		super(context, customdialog);
		mcontext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_screen);
		// Must follow setContentView, because every findViewById in initView searches the inflated
		// layout.
		initView();
	}

	/**
	 * Loads the key font and routes the OK button, all ten digit keys and the delete key to this
	 * dialog's onClick.
	 */
	private void initView() {
		// 定义字体样式
		typeface = Typeface.createFromAsset(mcontext.getAssets(), "fonts/Roboto-Light.ttf");

		// The field itself gets no listener; text reaches it only through keyPressed.
		lockscreen_password = (EditText) findViewById(R.id.lockscreen_password);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		lockscreen_num_1 = (TextView) findViewById(R.id.lockscreen_num_1);
		lockscreen_num_1.setOnClickListener(this);
		lockscreen_num_1.setTypeface(typeface);

		lockscreen_num_2 = (TextView) findViewById(R.id.lockscreen_num_2);
		lockscreen_num_2.setOnClickListener(this);
		lockscreen_num_2.setTypeface(typeface);

		lockscreen_num_3 = (TextView) findViewById(R.id.lockscreen_num_3);
		lockscreen_num_3.setOnClickListener(this);
		lockscreen_num_3.setTypeface(typeface);

		lockscreen_num_4 = (TextView) findViewById(R.id.lockscreen_num_4);
		lockscreen_num_4.setOnClickListener(this);
		lockscreen_num_4.setTypeface(typeface);

		lockscreen_num_5 = (TextView) findViewById(R.id.lockscreen_num_5);
		lockscreen_num_5.setOnClickListener(this);
		lockscreen_num_5.setTypeface(typeface);

		lockscreen_num_6 = (TextView) findViewById(R.id.lockscreen_num_6);
		lockscreen_num_6.setOnClickListener(this);
		lockscreen_num_6.setTypeface(typeface);

		lockscreen_num_7 = (TextView) findViewById(R.id.lockscreen_num_7);
		lockscreen_num_7.setOnClickListener(this);
		lockscreen_num_7.setTypeface(typeface);

		lockscreen_num_8 = (TextView) findViewById(R.id.lockscreen_num_8);
		lockscreen_num_8.setOnClickListener(this);
		lockscreen_num_8.setTypeface(typeface);

		lockscreen_num_9 = (TextView) findViewById(R.id.lockscreen_num_9);
		lockscreen_num_9.setOnClickListener(this);
		lockscreen_num_9.setTypeface(typeface);

		lockscreen_num_0 = (TextView) findViewById(R.id.lockscreen_num_0);
		lockscreen_num_0.setOnClickListener(this);
		lockscreen_num_0.setTypeface(typeface);

		num_lockscreen = (TextView) findViewById(R.id.num_lockscreen);
		num_lockscreen.setOnClickListener(this);
		num_lockscreen.setTypeface(typeface);

	}

	@Override
	public void onClick(View v) {
		// Each digit key maps to its own keycode, e.g. tapping lockscreen_num_7 sends KEYCODE_7,
		// so the field inserts "7" at the cursor; num_lockscreen sends KEYCODE_DEL.
		switch (v.getId()) {
		case R.id.lockscreen_num_1:
			keyPressed(KeyEvent.KEYCODE_1);
			break;
		case R.id.lockscreen_num_2:
			keyPressed(KeyEvent.KEYCODE_2);
			break;
		case R.id.lockscreen_num_3:
			keyPressed(KeyEvent.KEYCODE_3);
			break;
		case R.id.lockscreen_num_4:
			keyPressed(KeyEvent.KEYCODE_4);
			break;
		case R.id.lockscreen_num_5:
			keyPressed(KeyEvent.KEYCODE_5);
			break;
		case R.id.lockscreen_num_6:
			keyPressed(KeyEvent.KEYCODE_6);
			break;
		case R.id.lockscreen_num_7:
			keyPressed(KeyEvent.KEYCODE_7);
			break;
		case R.id.lockscreen_num_8:
			keyPressed(KeyEvent.KEYCODE_8);
			break;
		case R.id.lockscreen_num_9:
			keyPressed(KeyEvent.KEYCODE_9);
			break;
		case R.id.lockscreen_num_0:
			keyPressed(KeyEvent.KEYCODE_0);
			break;
		case R.id.num_lockscreen:
			keyPressed(KeyEvent.KEYCODE_DEL);
			break;
		case R.id.ok:
			String password = lockscreen_password.getText().toString().trim();
			// An entry that is empty after trimming shows a toast and leaves the dialog open.
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(mcontext, "Password cant be empty", Toast.LENGTH_SHORT).show();
			} else {
				String lockapppassword = SharedPreferencesConfig.GetPassWord(mcontext);

				// 将用户输入的密码进行md5加密
				String md5pwd = MD5Utils.md5Encode(password);
				// equals is called on the fresh hash, so a null stored password just fails the
				// match.
				if (md5pwd.equals(lockapppassword)) {
					Intent intent = new Intent();
					intent.setAction("com.xiong.applock");
					intent.putExtra("packName", packName);
					// Tells any receiver of "com.xiong.applock" which package was unlocked, then
					// dismiss clears and hides the dialog.
					mcontext.sendBroadcast(intent);
					dismiss();
				} else {
					Toast.makeText(mcontext, "Wrong password", Toast.LENGTH_SHORT).show();
					// Clearing lets the next attempt start from an empty field.
					lockscreen_password.setText("");
				}
			}

			break;
		}
	}

	/**
	 * Sends only an ACTION_DOWN event straight into the field's own onKeyDown, so the EditText
	 * inserts the digit or, for KEYCODE_DEL, removes the character before the cursor.
	 */
	private void keyPressed(int keyCode) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		lockscreen_password.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Launches home in a new task before dismissing, so leaving with Back ends on the
		// launcher; the event still goes on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获Back按键事件
			Intent ii = new Intent(Intent.ACTION_MAIN);
			ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ii.addCategory(Intent.CATEGORY_HOME);
			mcontext.startActivity(ii);
			dismiss();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dismiss() {
		// Every dismiss path (success, Back, home key, recent apps) runs through here, so a reused
		// dialog opens with an empty field.
		lockscreen_password.setText("");
		super.dismiss();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 将广播处理机制在lockScreenDialog中进行处理: registered while shown, unregistered in onStop
		if (receiver == null) {
			receiver = new HomeKeyEventBroadCastReceiver();
			mcontext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
	}

	@Override
	protected void onStop() {
		if (receiver != null) {
			mcontext.unregisterReceiver(receiver);
			// Resetting to null lets the next onStart register a new receiver.
			receiver = null;
		}
		super.onStop();
	}

	/**
	 * An inner class so it can call the enclosing dialog's dismiss and use mcontext.
	 */
	class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

		static final String SYSTEM_REASON = "reason";
		static final String SYSTEM_HOME_KEY = "homekey";
		static final String SYSTEM_RECENT_APPS = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// A broadcast without a "reason" extra is ignored.
				if (reason != null) {

					// Home and recent-apps reasons are handled the same way: open the launcher
					// home screen, then dismiss.
					if (reason.equals(SYSTEM_HOME_KEY)) {
						// 表示按了home键,程序到了后台
						Intent ii = new Intent(Intent.ACTION_MAIN);
						ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ii.addCategory(Intent.CATEGORY_HOME);
						mcontext.startActivity(ii);
						dismiss();
					} else if (reason.equals(SYSTEM_RECENT_APPS)) {
						// 表示长按home键,显示最近使用的程序列表
						Intent ii = new Intent(Intent.ACTION_MAIN);
						ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ii.addCategory(Intent.CATEGORY_HOME);
						mcontext.startActivity(ii);
						dismiss();
					}
				}
			}
		}
	}

}
