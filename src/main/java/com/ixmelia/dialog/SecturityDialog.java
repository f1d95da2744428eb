/*
 * Shows four radio buttons for choosing a security question and forwards each click to one shared
 * listener. The dialog stores no choice itself, so the listener has to read which button was
 * tapped from the view.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.welririo.cleanmaster.R;

public class SecturityDialog extends Dialog {
	private RadioButton rb_question1,rb_question2,rb_question3,rb_question4;
	private View.OnClickListener listener;

	/**
	 * customdialog is the theme resource id passed to Dialog.
	 */
	public SecturityDialog(Context context, int customdialog, View.OnClickListener listener) {
		super(context, customdialog);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_pop_secturityquestion);
		rb_question1=(RadioButton)findViewById(R.id.rb_question1);

		// The same listener object is attached to all four buttons in turn.
		rb_question1.setOnClickListener(listener);
		rb_question2=(RadioButton)findViewById(R.id.rb_question2);
		rb_question2.setOnClickListener(listener);
		rb_question3=(RadioButton)findViewById(R.id.rb_question3);
		rb_question3.setOnClickListener(listener);
		rb_question4=(RadioButton)findViewById(R.id.rb_question4);
		rb_question4.setOnClickListener(listener);

	}
	

	
	
}
