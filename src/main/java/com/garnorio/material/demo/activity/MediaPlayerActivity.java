package com.garnorio.material.demo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.tab.ApkFiles_Fragment;

/**
 * The "APK files" tab of the old app manager: the APK-file page of the current one in a screen
 * of its own.
 */
public class MediaPlayerActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_fragment_container);
		// Only on a fresh start: after recreation the fragment manager restores the fragment
		// itself, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragmentContainer, new ApkFiles_Fragment()).commit();
		}
	}
}
