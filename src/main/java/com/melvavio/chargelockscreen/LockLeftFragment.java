/*
 * Inflates the left page of the charge lock screen pager, the page whose selection closes the
 * activity. It reports itself to analytics as its own page for as long as it is resumed.
 */
package com.melvavio.chargelockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;

public class LockLeftFragment extends Fragment {
	private String mPageName = "LockLeftFragment";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent ignores the container's layout params, and the pager
		// attaches the view itself.
		View view = inflater.inflate(R.layout.fragment_charge_lockscreen_left, null);
		
		
		return view;
	}
	
	public void onResume() {
		MobclickAgent.onResume(getActivity() );
		MobclickAgent.onPageStart(mPageName);
		super.onResume();
	}

	public void onPause() {
		MobclickAgent.onPause(getActivity() );
		MobclickAgent.onPageEnd(mPageName);
		super.onPause();
	}

}
