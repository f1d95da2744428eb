/*
 * Lets the user set a new numeric password in two passes on one screen. The on-screen digit keys
 * feed synthetic key presses into a single text field. Tapping next stores the first entry and
 * clears the field for a confirming second entry. The `index` flag records which pass is active:
 * while it is true, each key press shows the next button only when the field holds non-blank text;
 * after next is tapped it turns false and the confirm button takes over. On a match the entry is
 * hashed with MD5Utils.md5Encode, saved through SharedPreferencesConfig.SetPassWord, and the
 * screen closes.
 */
package com.melvavio.applock;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.applock.utils.MD5Utils;
import com.melvavio.utils.SharedPreferencesConfig;

public class ChangeWordActivity extends Activity implements OnClickListener {

	private LImageButton changeword_back;

	private TextView changeword_describe;
	private TextView changenum_one;
	private TextView changenum_two;
	private TextView changenum_three;
	private TextView changenum_four;
	private TextView changenum_five;
	private TextView changenum_six;
	private TextView changenum_seven;
	private TextView changenum_eight;
	private TextView changenum_nine;
	private TextView changenum_zero;
	private TextView changenum_del;
	private LButton change_next;
	private LButton change_confirm;
	/**
	 * True only during the first entry. change_next sets it false and nothing in this class sets
	 * it back, so the next-button visibility checks in the digit cases stop running for the rest
	 * of this screen's life.
	 */
	private boolean index = true;
	/**
	 * Trimmed first entry, captured when next is tapped; it stays "" until then, and the confirm
	 * branch treats that empty value as a failure.
	 */
	private String password = "";
	private String password_confirm = "";
	private EditText changeword;
	private Typeface typeface;

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this has to run before
		// setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeword);
		initView();

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changeword_back:
			this.finish();
			break;
		case R.id.changenum_one:
			keyPressed(KeyEvent.KEYCODE_1);
			// The visibility check runs after keyPressed, so it sees the field as it is after the
			// digit was inserted.
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_two:
			keyPressed(KeyEvent.KEYCODE_2);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_three:
			keyPressed(KeyEvent.KEYCODE_3);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_four:
			keyPressed(KeyEvent.KEYCODE_4);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_five:
			keyPressed(KeyEvent.KEYCODE_5);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_six:
			keyPressed(KeyEvent.KEYCODE_6);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_seven:
			keyPressed(KeyEvent.KEYCODE_7);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_eight:
			keyPressed(KeyEvent.KEYCODE_8);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_nine:
			keyPressed(KeyEvent.KEYCODE_9);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_zero:
			keyPressed(KeyEvent.KEYCODE_0);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.changenum_del:
			// Deleting the last remaining digit leaves the field empty, for example "7" becomes
			// "", so the next button is hidden again.
			keyPressed(KeyEvent.KEYCODE_DEL);
			if (index) {
				if (changeword.getText().toString().trim().equals("")) {
					change_next.setVisibility(View.GONE);
				} else {
					change_next.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.change_next:
			changeword_describe.setText(getResources().getString(
					R.string.enterthepass));
			// The field is trimmed before being stored, so the value compared at confirm time is
			// the same trimmed form.
			password = changeword.getText().toString().trim();
			changeword.setText("");
			change_next.setVisibility(View.GONE);
			change_confirm.setVisibility(View.VISIBLE);
			// Switches to the confirmation pass; from here on, digit presses no longer toggle the
			// next button.
			index = false;
			break;
		case R.id.change_confirm:
			password_confirm = changeword.getText().toString().trim();
			// An empty first entry or an empty confirmation both give the same error toast, and
			// nothing is saved.
			if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password_confirm)) {
				// The literal 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.pcbe),
						0).show();
			}else {
				if (password.equals(password_confirm)) {
					// Only the MD5 hash is persisted. The unlock screens hash what the user types
					// and compare it with this stored string.
					SharedPreferencesConfig.SetPassWord(getApplicationContext(),
							MD5Utils.md5Encode(password));
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.passwordchangedsu), 0)
							.show();
					this.finish();
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.pdnm),
							0).show();
					// On a mismatch only the field is cleared; `password` and `index` keep their
					// values, so the user retries the confirmation against the same first entry.
					changeword.setText("");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Finds every view and registers this activity as the single click listener. All eleven keypad
	 * labels share one Roboto Light typeface, loaded once from assets.
	 */
	private void initView() {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		changeword_back = (LImageButton) findViewById(R.id.changeword_back);
		changeword_back.setOnClickListener(this);
		changeword_describe = (TextView) findViewById(R.id.changeword_describe);
		changeword = (EditText) findViewById(R.id.changeword);
		change_next = (LButton) findViewById(R.id.change_next);
		change_next.setOnClickListener(this);
		change_confirm = (LButton) findViewById(R.id.change_confirm);
		change_confirm.setOnClickListener(this);
		changenum_one = (TextView) findViewById(R.id.changenum_one);
		changenum_one.setOnClickListener(this);
		changenum_one.setTypeface(typeface);
		changenum_two = (TextView) findViewById(R.id.changenum_two);
		changenum_two.setOnClickListener(this);
		changenum_two.setTypeface(typeface);
		changenum_three = (TextView) findViewById(R.id.changenum_three);
		changenum_three.setOnClickListener(this);
		changenum_three.setTypeface(typeface);
		changenum_four = (TextView) findViewById(R.id.changenum_four);
		changenum_four.setOnClickListener(this);
		changenum_four.setTypeface(typeface);
		changenum_five = (TextView) findViewById(R.id.changenum_five);
		changenum_five.setOnClickListener(this);
		changenum_five.setTypeface(typeface);
		changenum_six = (TextView) findViewById(R.id.changenum_six);
		changenum_six.setOnClickListener(this);
		changenum_six.setTypeface(typeface);
		changenum_seven = (TextView) findViewById(R.id.changenum_seven);
		changenum_seven.setOnClickListener(this);
		changenum_seven.setTypeface(typeface);
		changenum_eight = (TextView) findViewById(R.id.changenum_eight);
		changenum_eight.setOnClickListener(this);
		changenum_eight.setTypeface(typeface);
		changenum_nine = (TextView) findViewById(R.id.changenum_nine);
		changenum_nine.setOnClickListener(this);
		changenum_nine.setTypeface(typeface);
		changenum_zero = (TextView) findViewById(R.id.changenum_zero);
		changenum_zero.setOnClickListener(this);
		changenum_zero.setTypeface(typeface);
		changenum_del = (TextView) findViewById(R.id.changenum_del);
		changenum_del.setOnClickListener(this);
		changenum_del.setTypeface(typeface);
	}

	/**
	 * Sends an ACTION_DOWN KeyEvent straight to the EditText's onKeyDown, so the field inserts the
	 * digit or deletes at the cursor as if a hardware key were pressed, without opening a soft
	 * keyboard.
	 */
	private void keyPressed(int keyCode) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		changeword.onKeyDown(keyCode, event);
	}

}
