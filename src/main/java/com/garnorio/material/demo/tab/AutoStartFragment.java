package com.garnorio.material.demo.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the auto-start manager: the user apps or the system apps that start at boot. A tap
 * opens the app's system settings page, where it can be stopped or disabled.
 */
public class AutoStartFragment extends Fragment {
	private List<AutoStartInfo> apps = new ArrayList<AutoStartInfo>();

	/**
	 * Passed in arguments because the framework recreates fragments with the no-argument
	 * constructor and keeps only the arguments.
	 */
	public static AutoStartFragment newInstance(boolean system) {
		AutoStartFragment fragment = new AutoStartFragment();
		Bundle args = new Bundle();
		args.putBoolean("system", system);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_autostart_manage, container, false);
		boolean system = getArguments().getBoolean("system");
		// onCreateView can run again for the same fragment while apps stays; without clearing,
		// entries would double.
		apps.clear();
		for (AutoStartInfo info : BootStartUtils.fetchAutoApps(getActivity())) {
			// A page holds only system or only user apps.
			if (info.isSystem() == system) {
				apps.add(info);
			}
		}
		ListView listView = (ListView) view.findViewById(R.id.listview);
		listView.setEmptyView(view.findViewById(R.id.empty));
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return apps.size();
			}

			@Override
			public Object getItem(int position) {
				return apps.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Positions serve as ids, so ids change whenever the list is rebuilt.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Recycled rows get all three fields set again, so nothing from the previous
					// app is left.
					convertView = inflater.inflate(R.layout.listview_auto_start, parent, false);
				}
				AutoStartInfo info = apps.get(position);
				((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(info.icon);
				((TextView) convertView.findViewById(R.id.app_name)).setText(info.label);
				((TextView) convertView.findViewById(R.id.textView_packname)).setText(info.packageName);
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:"
						+ apps.get(position).packageName));
				startActivity(intent);
			}
		});
		return view;
	}
}
