package com.garnorio.material.demo.activity;

import com.welririo.cleanmaster.R;

/**
 * Full-screen ad page started from outside the app (charger plugged in, boot): the same ad page as
 * the gift screen, in layout activity_wjj.
 */
public class WjjActivity extends ChapingActivity {

	@Override
	protected int layoutId() {
		// Only the layout differs; all behaviour comes from ChapingActivity.
		return R.layout.activity_wjj;
	}
}
