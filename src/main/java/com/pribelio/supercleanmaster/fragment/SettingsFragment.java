package com.pribelio.supercleanmaster.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

/**
 * The single page of the settings pager: the app's name and version.
 */
public class SettingsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.preference_list_fragment, container, false);
		TextView summary = (TextView) view.findViewById(R.id.preference_summary);
		try {
			// Looks up the app's own package. onCreateView runs while attached, so getActivity is
			// set here.
			String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			summary.setText("Version " + version);
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the summary keeps the layout's own text.
			e.printStackTrace();
		}
		return view;
	}
}
