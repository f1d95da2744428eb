/*
 * Lets the user choose one of four security questions from a dialog, type an answer and save both.
 * question_num tracks the choice while tv_question shows its text. Confirming stores the number
 * and the trimmed answer through SharedPreferencesConfig and closes the screen. An empty answer
 * only shows a prompt and keeps the screen open.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.SecturityDialog;

public class SecturityQuestionActivity extends Activity implements OnClickListener{

	private EditText et_question;
	private ImageView iv_tobottom;
	private TextView tv_question;
	private LImageButton li_confirm,secrity_back;
	private SecturityDialog dialog;
	/**
	 * Holds the trimmed text from the last confirm tap.
	 */
	private String answer="";
	/**
	 * 问题编号
	 */
	private int question_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_securityquestion);
		InitView();
		
	}
	
	private void InitView() {
		// Defaults to 1, so confirming without opening the dialog saves question 1.
		question_num = 1;
		et_question=(EditText)findViewById(R.id.et_question);
		iv_tobottom=(ImageView)findViewById(R.id.iv_tobottom);
		iv_tobottom.setOnClickListener(this);
		tv_question=(TextView)findViewById(R.id.tv_question);
		li_confirm=(LImageButton)findViewById(R.id.li_confirm);
		li_confirm.setOnClickListener(this);
		secrity_back=(LImageButton)findViewById(R.id.secrity_back);
		secrity_back.setOnClickListener(this);
		
		// The dialog is built once here and reused on every tap of iv_tobottom. Each radio id sets
		// the shown text and question_num together, then closes the dialog; other ids are ignored.
		dialog = new SecturityDialog(SecturityQuestionActivity.this,R.style.CustomDialog4,new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rb_question1:
					tv_question.setText(getResources().getString(R.string.whsmam));
					question_num = 1;
					dialog.dismiss();
					break;
				case R.id.rb_question2:
					tv_question.setText(getResources().getString(R.string.whsdad));
					question_num = 2;
					dialog.dismiss();
					break;
				case R.id.rb_question3:
					tv_question.setText(getResources().getString(R.string.whsftea));
					question_num = 3;
					dialog.dismiss();
					break;
				case R.id.rb_question4:
					tv_question.setText(getResources().getString(R.string.ldoc));
					question_num = 4;
					dialog.dismiss();
					break;

				default:
					break;
				}
				
			}
		});
		// The application window type is used because the dialog is built with the activity
		// context; it needs no overlay permission.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.secrity_back:
			finish();
			break;
		case R.id.li_confirm:
			// Trimming makes an answer of only spaces, such as "   ", count as empty.
			answer = et_question.getText().toString().trim();
			if (TextUtils.isEmpty(answer)) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.pleaseeya), Toast.LENGTH_SHORT).show();
			}else {
				// Both values are stored together only after the answer passes the empty check, so
				// a failed confirm leaves the earlier stored pair unchanged.
				SharedPreferencesConfig.SetQuestion(getApplicationContext(), question_num);
				SharedPreferencesConfig.SetAnswer(getApplicationContext(), answer);
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.setsuccess), Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		case R.id.iv_tobottom:
			dialog.show();
			break;

		default:
			break;
		}
	}



}
