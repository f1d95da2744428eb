/*
 * Finds .apk files on external storage, lists the ones the package manager can parse, and lets the
 * user tick rows and delete their files. A background thread walks the storage tree into list and
 * then posts message 0. The handler keeps the parseable paths in newlist and asks SoftApkManager
 * for each one's details; smListener posts those results as message 100, which loads the adapter.
 * The select-all checkbox, row clicks and the delete button all work on data by reading or
 * flipping SoftApk.ischecked.
 */
package com.garnorio.material.demo.tab;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.melvavio.adapter.base.ApkSoftAdapter;
import com.melvavio.eneity.SoftApk;
import com.melvavio.manager.SoftApkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkFiles_Fragment extends Fragment{

	/**
	 * Also serves as the what code the search thread sends when the walk ends, which case 0
	 * handles.
	 */
	protected static final int SEARCH_MUSIC_SUCCESS = 0;
	/**
	 * list holds every path ending in .apk found by the walk; newlist keeps the subset whose
	 * archive the package manager could parse.
	 */
	private List<String> list,newlist;

	private CheckBox checkBox;
	private TextView tv_apk;
	private ListView listView;
	private LButton bottom_button;

	private ApkSoftAdapter adapter;
	private List<SoftApk> data;
	private ProgressDialog pd;
	private SoftApkManager sm;
	/**
	 * Both the search thread and the manager callback pass their results through this handler, so
	 * views are only touched inside handleMessage.
	 */
	private Handler hander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Runs after the walk: a path for which getPackageArchiveInfo returns null is dropped,
			// and an exception ends the filter loop while the paths kept so far still go on.
			case 0:
				try {
					for(int i=0;i<list.size();i++){
					PackageInfo pi = getActivity().getPackageManager().getPackageArchiveInfo(list.get(i), PackageManager.GET_ACTIVITIES); 
					if(pi!=null){
						newlist.add(list.get(i));
					}
					}
				} catch (Exception e) {
				}
				for(int i=0;i<newlist.size();i++){
				// One request per kept path; the results come back through smListener, which
				// reposts them as message 100.
				sm.GetAllApk(smListener, newlist.get(i));
				}
				pd.dismiss();
				// The empty-state text shows only when no parseable package was found.
				if(newlist.size()==0){
					tv_apk.setVisibility(View.VISIBLE);
				}else{
					tv_apk.setVisibility(View.GONE);
				}
				break;
			case 100:
				listView.setBackgroundColor(Color.parseColor("#ffffff"));
				// The field is replaced, not appended to, so after several callbacks data holds
				// only the last list delivered.
				data = (List<SoftApk>) msg.obj;
				adapter.addData(data, true);
				Log.v("aaa", data.size()+"---------------");
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 实现监听，获得所有的软件信息
	 */
	private SoftApkManager.SoftApkManagerListener smListener = new SoftApkManager.SoftApkManagerListener(){

		@Override
		public void DownCount(List<SoftApk> data) {
			// Forwards the result as message 100 so the list update happens in handleMessage
			// rather than in the callback.
			Message msg = hander.obtainMessage();
			msg.obj=data;
			msg.what=100;
			hander.sendMessage(msg);
		}

	};
	private CompoundButton.OnCheckedChangeListener  check_listener=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Select-all: copies the checkbox state to every row in data, then redraws.
			for(int i=0;i<data.size();i++){
				data.get(i).ischecked=isChecked;
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.mediaplayer_layout, null);
		listView=(ListView) view.findViewById(R.id.listView1);
		bottom_button=(LButton) view.findViewById(R.id.uninsall);
		bottom_button.setOnClickListener(listener);
		checkBox=(CheckBox) view.findViewById(R.id.checkBox_bottom);
		checkBox.setOnCheckedChangeListener(check_listener);
		tv_apk=(TextView) view.findViewById(R.id.tv_apk);
		adapter=new ApkSoftAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Toggles the tapped row; position indexes data, so the adapter must show data in
				// the same order.
				if(data.get(position).ischecked)
				{
					data.get(position).ischecked=false;
					adapter.notifyDataSetInvalidated();
				}else{
					data.get(position).ischecked=true;
					adapter.notifyDataSetInvalidated();
				}
				
			}
		});

		// New lists each time the view is built, so a recreated view rescans from scratch.
		list = new ArrayList<String>();
		data=new ArrayList<SoftApk>();
		sm=new SoftApkManager(getActivity());
		newlist = new ArrayList<String>();
		// The scan starts only when external storage is mounted; otherwise a toast is shown and
		// the list stays empty.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		if(list.size()==0){	
		 pd=ProgressDialog.show(getActivity(), "",getResources().getString(R.string.zhengzaishou)+"...", true);
		 // Cancelling the dialog does not stop the thread, so case 0 still runs when the walk
		 // ends.
		 pd.setCancelable(true);
         // The walk runs off the main thread because it visits every file under the storage root.
         new Thread(new Runnable() {
     		
			
			String[] ext = {".apk"};     
			File file = Environment.getExternalStorageDirectory();

			@Override
			public void run() {
				search(file, ext);
				hander.sendEmptyMessage(SEARCH_MUSIC_SUCCESS);
			}
		}).start();
		}
		}
		else{
			Toast.makeText(getActivity(), getResources().getString(R.string.piaes), Toast.LENGTH_LONG).show();
		}
		return view;
	}
	public View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.uninsall:
				List<SoftApk> newdata=new ArrayList<SoftApk>();
				try {
					// Deleted rows are gathered in newdata and removed after the loop, so the
					// indices of rows not yet visited do not shift.
					for(int i=0;i<data.size();i++){
						if(data.get(i).ischecked){
							   // Deleted by the row's own path, not by its index in the path lists.
							   File df=new File(data.get(i).path);
							   // A row stays only when the delete fails and the file still exists;
							   // for example, a ticked file already removed elsewhere gives false
							   // from both calls, so its row is dropped.
							   if(!df.delete()&&df.exists()){
								   continue;
							   }
							   newdata.add(data.get(i));
							   list.remove(data.get(i).path);
						}
					}
				} catch (Exception e) {
					
				}
				// Drops the deleted rows, then resends data to the adapter so it redraws.
				data.removeAll(newdata);
				adapter.addData(data, true);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Depth-first walk: a file is added when its absolute path ends with any entry in ext, and the
	 * match is case-sensitive, so ".APK" is skipped. Directories recurse, and a null listFiles
	 * result is skipped.
	 */
	private void search(File file, String[] ext) {    
        if (file == null) {    
            return;    
        }    
       
        if (!file.isDirectory()) {    
            String filename = file.getAbsolutePath();    
            for (int i = 0; i < ext.length; i++) {    
                if (filename.endsWith(ext[i])) {    
                    list.add(filename);    
                    break;    
                }    
            }    
        } else {    
            File[] listFile = file.listFiles();    
            if (listFile != null) {    
                for (int i = 0; i < listFile.length; i++) {    
                    search(listFile[i], ext);    
                }    
            }    
        }    
    }   
}
