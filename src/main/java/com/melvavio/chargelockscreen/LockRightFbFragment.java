/*
 * Fragment that only inflates the right lock-screen layout and returns it as its view, holding no
 * state of its own.
 */
package com.melvavio.chargelockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welririo.cleanmaster.R;

/**
 *右边地段界面
 */
public class LockRightFbFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lockrightfb_layout, null);
		return view;
	}
}
