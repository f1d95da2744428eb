/*
 * Asks for the password before a locked app can be used; the app's package name arrives as the
 * intent extra "packName". Digits typed on the on-screen keypad go into lockscreen_password. The
 * ok button rejects empty input, otherwise compares the MD5 hash of the input with the stored
 * hash. On a match it broadcasts the action "com.xiong.applock" with the same packName and
 * finishes. Back goes to the home screen instead of the app behind, and onPause finishes the
 * activity, so leaving it discards any partial entry.
 */
package com.melvavio.applock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.applock.utils.MD5Utils;
import com.melvavio.utils.SharedPreferencesConfig;

public class LockScreenActivity extends Activity implements OnClickListener {
	private EditText lockscreen_password;
	private TextView lockscreen_num_1;
	private TextView lockscreen_num_2;
	private TextView lockscreen_num_3;
	private TextView lockscreen_num_4;
	private TextView lockscreen_num_5;
	private TextView lockscreen_num_6;
	private TextView lockscreen_num_7;
	private TextView lockscreen_num_8;
	private TextView lockscreen_num_9;
	private TextView lockscreen_num_0;
	private TextView num_lockscreen;
	private Button ok;
	private Typeface typeface;
	/**
	 * The same name is passed to onPageStart and onPageEnd so the analytics library can pair the
	 * two calls.
	 */
	private static final String mPageName = "LockScreenActivity";
	private String packName;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_screen);
		this.initView();
	}

	/**
	 * super is not called, so back does not close this screen. Launching the home intent pauses it
	 * instead, and onPause then finishes it.
	 */
	public void onBackPressed() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		startActivity(i);
	}

	private void initView() {
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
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

	/**
	 * Has no default case; clicks from views not listed below do nothing.
	 */
	public void onClick(View v) {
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
			// Read only when ok is tapped. getStringExtra returns null if the launching intent had
			// no "packName" extra, and that null is then forwarded in the broadcast.
			packName = getIntent().getStringExtra("packName");
			String pass_ing = lockscreen_password.getText().toString().trim();
			if (TextUtils.isEmpty(pass_ing)) {
				Toast.makeText(this, "Password cant be empty", Toast.LENGTH_SHORT).show();
				// Leaves the switch early, so an empty entry never reaches the hash comparison.
				break;
			}
			String lockapppassword = SharedPreferencesConfig
					.GetPassWord(getApplicationContext());
			if (MD5Utils.md5Encode(pass_ing).equals(lockapppassword)) {
				Intent intent = new Intent();
				// Carries the package name from the launching intent out under this action string,
				// so a receiver filtering on it can tell which package's password check passed.
				intent.setAction("com.xiong.applock");
				intent.putExtra("packName", packName);
				this.sendBroadcast(intent);
				this.finish();
			} else {
				Toast.makeText(this, "Wrong password",
						Toast.LENGTH_SHORT).show();
				// A wrong entry clears the field for a fresh try; the screen stays open.
				lockscreen_password.setText("");
			}
			break;
		}
	}

	/**
	 * Sends an ACTION_DOWN key event straight to the password field, inserting a digit or deleting
	 * one as a hardware key would.
	 */
	private void keyPressed(int keyCode) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		lockscreen_password.onKeyDown(keyCode, event);
	}

	/**
	 * Any pause, such as the screen turning off or the home intent from onBackPressed, ends this
	 * screen. A later prompt therefore needs a new launch with a new intent. Analytics are closed
	 * before finishing.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
		this.finish();
	}

	/**
	 * Opens the analytics page span that onPause closes.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}
}
