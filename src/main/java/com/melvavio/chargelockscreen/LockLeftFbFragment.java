/*
 * Fragment that only inflates the left lock-screen layout and returns it as its view, holding no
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
 *左边地段界面
 */
public class LockLeftFbFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lockleftfb_layout, null);
		return view;
	}
}
