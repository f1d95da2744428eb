/*
 * Lists the apps that SoftwareManager.getUserSoftware reports and starts the system uninstall
 * screen for each ticked app. smListener posts the loaded list as message 123 to handler1, which
 * stores it in data and refreshes the adapter. A receiver registered for package-removed
 * broadcasts reloads the list after each removal and is unregistered in onDestroy. The select-all
 * checkbox and row clicks set Software.ischecked on the rows in data, while the uninstall button
 * reads the adapter's own list.
 */
package com.garnorio.material.demo.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.UserSoftAdapter;
import com.melvavio.eneity.Software;
import com.melvavio.manager.SoftwareManager;

import java.util.ArrayList;
import java.util.List;

public class Unstall_Fragment extends Fragment {
	private UserSoftAdapter ma;
	private List<Software> data;
	private SoftwareManager sm;
	private CheckBox checkBox_bottom;
	private LButton uninsall;
	private ListView lv_uninstall;
	private SoftwareReceiver receiver;
	LinearLayout adviewscanner;
	Context context;
	private LImageButton header_left_uninstall;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.uninstall_layout,null);

		receiver = new SoftwareReceiver();
		// ACTION_PACKAGE_REMOVED carries a package: URI, so the filter needs the package data
		// scheme to match it.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		getActivity().registerReceiver(receiver, filter);
		ma = new UserSoftAdapter(getActivity());
		sm = new SoftwareManager(getActivity());
		// The load is requested before data is created; data starts empty and is replaced when
		// message 123 arrives.
		sm.getUserSoftware(smListener);
		data = new ArrayList<Software>();
		checkBox_bottom = (CheckBox) view.findViewById(R.id.checkBox_bottom);
		checkBox_bottom.setOnCheckedChangeListener(checkbox_bottom_listener);
		uninsall = (LButton) view.findViewById(R.id.uninsall);
		uninsall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the adapter's list, not the field, and starts one system uninstall screen
				// per ticked app.
				List<Software> data=ma.getData();
				for (Software s:data) {
					// never uninstall this app itself
					if(s.packnane.equals("com.welririo.cleanmaster")){
						s.ischecked=false;
					}
					if(s.ischecked){
						Intent i=new Intent();
						i.setAction(Intent.ACTION_DELETE);
						i.setData(Uri.parse("package:"+s.packnane));
						startActivity(i);
						
					}
					
				}
				// Redraws so a cleared tick on this app's own row shows.
				ma.notifyDataSetChanged();
				
			}
		});
		lv_uninstall = (ListView) view.findViewById(R.id.lv_uninstall);
		lv_uninstall.setAdapter(ma);
		lv_uninstall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				
					// position indexes data, which is the same list handed to the adapter in
					// handler1.
					if(data.get(position).ischecked)
					{
						data.get(position).ischecked=false;
						ma.notifyDataSetChanged();
					}else{
						data.get(position).ischecked=true;
						ma.notifyDataSetChanged();
					}
					
				
			}
		});
		header_left_uninstall=(LImageButton) view.findViewById(R.id.header_left_uninstall);
		header_left_uninstall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
	      
		return view;
	}
	
    @Override
	public void onPause() {
		super.onPause();
		// Reports the pause to the Umeng analytics agent.
		MobclickAgent.onPause(getActivity());
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		getActivity().unregisterReceiver(receiver);
	}
	
	class SoftwareReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any package removal reloads the whole list, so uninstalled apps drop out once the
			// system reports them.
			sm.getUserSoftware(smListener);
		}
	}
	private SoftwareManager.SoftwareManagerListener smListener = new SoftwareManager.SoftwareManagerListener(){

		@Override
		public void DownCount(List<Software> data) {
			Message msg = handler1.obtainMessage();
			msg.obj=data;
			// 123 is the only code handler1 acts on.
			msg.what=123;
			handler1.sendMessage(msg);
		}
	};

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 123) {
				lv_uninstall.setBackgroundColor(Color.parseColor("#ebebeb"));
				// data is replaced with the delivered list, so later row clicks and select-all act
				// on the newest load.
				data = (List<Software>) msg.obj;
				ma.addData(data, true);
				ma.notifyDataSetChanged();
			}
		};
	};
	private CompoundButton.OnCheckedChangeListener checkbox_bottom_listener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Select-all: copies the checkbox state to every row in data, then redraws.
			for(int i=0;i<data.size();i++){
				data.get(i).ischecked=isChecked;
			}
			ma.notifyDataSetChanged();

		}
	};
}
