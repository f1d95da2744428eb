/*
 * Shows the app lock settings screen, where the user picks the lock mode, changes the passcode or
 * sets a security question. onCreate sets the layout and then calls getLanguageCode, which binds
 * the views and builds the mode dialog once. Clicks then go to onClick, which opens that dialog or
 * starts another screen. onResume rewrites the three description labels from LockPrefs each time
 * the screen comes back, so changes made on those other screens show up here.
 */
package com.melvavio.applock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.demo.activity.SecturityQuestionActivity;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.utils.FontUtils;
import com.melvavio.utils.LockPrefs;
import com.ixmelia.dialog.ModeChooserDialog;

public class LockSettingsActivity extends MyBaseActivity implements View.OnClickListener {

	private LImageButton backButton;
	private TextView titleView;
	private LFrameLayout passwordModeLayout,changePasswordLayout,securityQuestionLayout;
	private TextView modeDesc,changeDesc,questionDesc;
	private ModeChooserDialog modeDialog;
	/**
	 * Must run after setContentView, because every lookup searches the layout set there. The
	 * dialog built at the end is kept in modeDialog and reused on every mode click.
	 */
	private void getLanguageCode() {
		backButton = (LImageButton) this.findViewById(R.id.icon_back);
		titleView = (TextView) this.findViewById(R.id.titlename);
		titleView.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		backButton.setOnClickListener(this);
		
		passwordModeLayout=(LFrameLayout) findViewById(R.id.password_mode);
		changePasswordLayout=(LFrameLayout) findViewById(R.id.change_password);
		securityQuestionLayout=(LFrameLayout) findViewById(R.id.security_question);
		
		passwordModeLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		securityQuestionLayout.setOnClickListener(this);
		
		modeDesc=(TextView) findViewById(R.id.mode_des);
		changeDesc=(TextView) findViewById(R.id.change_des);
		questionDesc=(TextView) findViewById(R.id.question_des);
		// No pattern lock exists, so ModeChooserDialog disables its pattern button:
		// the numbers choice opens the keypad and leaves this screen open underneath.
		modeDialog=new ModeChooserDialog(LockSettingsActivity.this, R.style.CustomDialog4, new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Both choices start ChangeWordActivity with a set_mode extra, 1 for pattern and 2
				// for numbers, and dismiss the dialog. Only the pattern branch also finishes this
				// activity.
				switch(v.getId()){
				case R.id.rb_pattern:
					Intent intent=new Intent(getApplicationContext(),ChangeWordActivity.class);
					intent.putExtra("set_mode",1);
					startActivity(intent);
					modeDialog.dismiss();
					finish();
					break;
				case R.id.rb_numbers:
					Intent intent1=new Intent(getApplicationContext(),ChangeWordActivity.class);
					intent1.putExtra("set_mode",2);
					startActivity(intent1);
					modeDialog.dismiss();
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_back:
			finish();
			break;
		case R.id.password_mode:
			// The dialog is shown first and then the radio choice matching the stored mode is
			// checked, so it opens on the current setting.
			modeDialog.show();
			if(LockPrefs.isPatternMode(getApplicationContext())){
				modeDialog.checkPattern();
			}else{
				modeDialog.checkNumbers();
			}
			break;
		case R.id.change_password:
			// Unlike the dialog choices, this intent carries no set_mode extra.
			Intent intent1=new Intent(getApplicationContext(),ChangeWordActivity.class);
			startActivity(intent1);
			break;
		case R.id.security_question:
			Intent intent2 = new Intent(getApplicationContext(),
					SecturityQuestionActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locksetting);
		getLanguageCode();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both the mode label and the change-password label come from the same stored flag, so
		// they always read the same word.
		if(LockPrefs.isPatternMode(getApplicationContext())){
			modeDesc.setText("Pattern");
			changeDesc.setText("Pattern");
		}else{
			modeDesc.setText("Numbers");
			changeDesc.setText("Numbers");
		}
		// A stored question index of 0 counts as no question set; any other value counts as set.
		if(LockPrefs.getQuestionIndex(getApplicationContext())==0){
			questionDesc.setText("Not set-Could not reset passcode once lost");
		}else{
			questionDesc.setText("Set-Passcode reset possible");
		}
	}
	
}
