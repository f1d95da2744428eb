/*
 * Guards entry to MainLockActivity with the stored password. Digits typed on the on-screen keypad
 * go into input_word. On confirm, the MD5 hash of the trimmed text is compared with the hash from
 * SharedPreferencesConfig.GetPassWord. A match opens MainLockActivity and closes this screen; a
 * mismatch shows a toast and clears the field. A header button shows a popup, built once in
 * onCreate, whose row opens ForgotPasswordActivity.
 */
package com.melvavio.applock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.DensityUtil;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.applock.utils.MD5Utils;
import com.melvavio.utils.SharedPreferencesConfig;

public class InPutPassWordActivity extends Activity implements OnClickListener {

	private LButton confirm;

	private EditText input_word;
	private LImageButton inputword_back;
	private LImageButton forgot_headright;

	private TextView num_1;
	private TextView num_2;
	private TextView num_3;
	private TextView num_4;
	private TextView num_5;
	private TextView num_6;
	private TextView num_7;
	private TextView num_8;
	private TextView num_9;
	private TextView num_0;
	private TextView num_inputdel;

	private Typeface typeface;
	private PopupWindow forgotWindow;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputpassword);
		initView();
		// Builds the popup once, so every tap on the header button shows the same PopupWindow
		// instance.
		PopWindows();
	}

	private void PopWindows() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.popwindows_forgotpassword, null);
		RelativeLayout rl_changeword = (RelativeLayout) contentView.findViewById(R.id.pop_forgotword);
		// The popup row reports clicks through this activity's onClick, where the pop_forgotword
		// case handles it.
		rl_changeword.setOnClickListener(this);
		forgotWindow = new PopupWindow(contentView);
		getWindowManager().getDefaultDisplay().getHeight();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The popup is half the display width; on a 1080 px wide display that is 540 px.
		forgotWindow.setWidth(width / 2);
		forgotWindow.setHeight(LayoutParams.WRAP_CONTENT);
		forgotWindow.setFocusable(true);
		forgotWindow.setAnimationStyle(R.style.mystyle);
		// A non-null, fully transparent background lets the focusable popup be dismissed by the
		// back key or by a touch outside it, without drawing any backdrop.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		forgotWindow.setBackgroundDrawable(dw);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inputword_back:
			this.finish();
			break;
		case R.id.forgot_headright:
			// Places the popup at the window's top-right corner with no horizontal offset. The
			// vertical offset is the pixel value of 11 dp plus 40 raw pixels; if 11 dp converts to
			// 22 px, the popup sits 62 px from the top.
			forgotWindow.showAtLocation(forgot_headright, Gravity.TOP | Gravity.RIGHT, DensityUtil.dip2px(
					getApplicationContext(), 0), DensityUtil.dip2px(getApplicationContext(), 11) + 40);
			break;
		case R.id.num_1:
			keyPressed(KeyEvent.KEYCODE_1);
			break;
		case R.id.num_2:
			keyPressed(KeyEvent.KEYCODE_2);
			break;
		case R.id.num_3:
			keyPressed(KeyEvent.KEYCODE_3);
			break;
		case R.id.num_4:
			keyPressed(KeyEvent.KEYCODE_4);
			break;
		case R.id.num_5:
			keyPressed(KeyEvent.KEYCODE_5);
			break;
		case R.id.num_6:
			keyPressed(KeyEvent.KEYCODE_6);
			break;
		case R.id.num_7:
			keyPressed(KeyEvent.KEYCODE_7);
			break;
		case R.id.num_8:
			keyPressed(KeyEvent.KEYCODE_8);
			break;
		case R.id.num_9:
			keyPressed(KeyEvent.KEYCODE_9);
			break;
		case R.id.num_0:
			keyPressed(KeyEvent.KEYCODE_0);
			break;
		case R.id.num_inputdel:
			keyPressed(KeyEvent.KEYCODE_DEL);
			break;
		case R.id.confirm:
			String password = SharedPreferencesConfig.GetPassWord(getApplicationContext());
			// There is no empty-input check here: empty text is hashed and compared like any other
			// entry, and it passes only if the stored hash matches it.
			if (password.equals(MD5Utils.md5Encode(input_word.getText().toString().trim()))) {
				Intent intent = new Intent(getApplicationContext(), MainLockActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.wrongpassword), Toast.LENGTH_SHORT).show();
				input_word.setText("");
			}
			break;
		case R.id.pop_forgotword:
			Intent intent2 = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
			startActivity(intent2);
			// This screen is not finished, so after the recovery screens finish themselves the
			// user returns here to enter the new password.
			forgotWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Finds every view and registers this activity as the single click listener. The typeface is
	 * loaded once and shared by all keypad labels.
	 */
	private void initView() {
		forgot_headright = (LImageButton) findViewById(R.id.forgot_headright);
		forgot_headright.setOnClickListener(this);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		confirm = (LButton) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		input_word = (EditText) findViewById(R.id.input_word);
		inputword_back = (LImageButton) findViewById(R.id.inputword_back);
		inputword_back.setOnClickListener(this);
		num_1 = (TextView) findViewById(R.id.num_1);
		num_1.setOnClickListener(this);
		num_1.setTypeface(typeface);
		num_2 = (TextView) findViewById(R.id.num_2);
		num_2.setOnClickListener(this);
		num_2.setTypeface(typeface);
		num_3 = (TextView) findViewById(R.id.num_3);
		num_3.setOnClickListener(this);
		num_3.setTypeface(typeface);
		num_4 = (TextView) findViewById(R.id.num_4);
		num_4.setOnClickListener(this);
		num_4.setTypeface(typeface);
		num_5 = (TextView) findViewById(R.id.num_5);
		num_5.setOnClickListener(this);
		num_5.setTypeface(typeface);
		num_6 = (TextView) findViewById(R.id.num_6);
		num_6.setOnClickListener(this);
		num_6.setTypeface(typeface);
		num_7 = (TextView) findViewById(R.id.num_7);
		num_7.setOnClickListener(this);
		num_7.setTypeface(typeface);
		num_8 = (TextView) findViewById(R.id.num_8);
		num_8.setOnClickListener(this);
		num_8.setTypeface(typeface);
		num_9 = (TextView) findViewById(R.id.num_9);
		num_9.setOnClickListener(this);
		num_9.setTypeface(typeface);
		num_0 = (TextView) findViewById(R.id.num_0);
		num_0.setOnClickListener(this);
		num_0.setTypeface(typeface);
		num_inputdel = (TextView) findViewById(R.id.num_inputdel);
		num_inputdel.setOnClickListener(this);
		num_inputdel.setTypeface(typeface);

	}

	/**
	 * Feeds a synthetic ACTION_DOWN key event to input_word, so digits and deletions reach the
	 * field without a soft keyboard.
	 */
	private void keyPressed(int keyCode) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		input_word.onKeyDown(keyCode, event);
	}

}
