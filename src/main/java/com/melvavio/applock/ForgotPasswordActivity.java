/*
 * Offers a way to reach ChangeWordActivity by answering a stored security question. onCreate reads
 * the saved question number from SharedPreferencesConfig.GetQuestion. A value of 0 shows rl_haveno
 * and hides ll_have, and values 1 to 4 choose the question text shown in tv_wenti. Tapping bt_ok
 * compares the trimmed answer with GetAnswer; on a match it opens ChangeWordActivity and closes
 * itself.
 */
package com.melvavio.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.utils.SharedPreferencesConfig;

public class ForgotPasswordActivity extends Activity implements OnClickListener {

	private LButton bt_ok;
	private LImageButton answer_back;
	private TextView tv_wenti;
	private EditText et_huida;
	private String huida = "";
	private RelativeLayout rl_haveno;
	private LinearLayout ll_have;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpassword);
		InitView();
		if (SharedPreferencesConfig.GetQuestion(getApplicationContext()) == 0) {
			rl_haveno.setVisibility(View.VISIBLE);
			ll_have.setVisibility(View.GONE);
		} else {
			// GetQuestion is read again for each comparison. Values other than 0 to 4 leave
			// tv_wenti with whatever text the layout gives it.
			if (SharedPreferencesConfig.GetQuestion(getApplicationContext()) == 1) {
				tv_wenti.setText("Who's my mom?");
			} else if (SharedPreferencesConfig.GetQuestion(getApplicationContext()) == 2) {
				tv_wenti.setText("Who's my dad?");
			} else if (SharedPreferencesConfig.GetQuestion(getApplicationContext()) == 3) {
				tv_wenti.setText("My favorite teacther?");
			} else if (SharedPreferencesConfig.GetQuestion(getApplicationContext()) == 4) {
				tv_wenti.setText("Last 6 digits of ID card?");
			}
		}
	}

	private void InitView() {
		bt_ok = (LButton) findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(this);
		answer_back = (LImageButton) findViewById(R.id.answer_back);
		answer_back.setOnClickListener(this);
		tv_wenti = (TextView) findViewById(R.id.tv_wenti);
		rl_haveno = (RelativeLayout) findViewById(R.id.rl_haveno);
		ll_have = (LinearLayout) findViewById(R.id.ll_have);
		et_huida = (EditText) findViewById(R.id.et_huida);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.answer_back:
			this.finish();
			break;
		case R.id.bt_ok:
			huida = et_huida.getText().toString().trim();
			if (TextUtils.isEmpty(huida)) {
				Toast.makeText(getApplicationContext(), "Please enter your answer", Toast.LENGTH_SHORT).show();
			} else {
				// String.equals is case sensitive, so "Anna" does not match a stored "anna". If
				// GetAnswer returns null, equals returns false, which counts as a wrong answer.
				if (huida.equals(SharedPreferencesConfig.GetAnswer(getApplicationContext()))) {
					Intent intent = new Intent(getApplicationContext(), ChangeWordActivity.class);
					startActivity(intent);
					// Finishing here means that when ChangeWordActivity closes, the user lands on
					// the screen below this one rather than back on the question.
					this.finish();
				} else {
					Toast.makeText(getApplicationContext(), "Your answer is wrong", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

}
