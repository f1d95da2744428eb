/*
 * Inflates the center lock-screen layout as this fragment's view and, each time that view is
 * created, hides LockRightFragment's static panelView, so that field must already be set.
 */
package com.melvavio.chargelockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welririo.cleanmaster.R;

/**
 *中间地段界面
 */
public class LockCenterFbFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lockcenterfb_layout, null);
		LockRightFragment.panelView.setVisibility(View.GONE);
		return view;
	}
}
