/*
 * Shows the activity_allsoftspeed layout and does no other setup or event handling.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welririo.cleanmaster.R;

public class AllSoftwareSpeed extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allsoftspeed);
	}
}
