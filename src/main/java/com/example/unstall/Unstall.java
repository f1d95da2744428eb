/*
 * Lists the installed non-system apps and launches the one that is tapped. onCreate only wires up
 * the views and listeners. onResume rebuilds the list each time the screen returns, so it shows
 * installs and removals made in the meantime. The tap handler indexes infos by row position, which
 * assumes the rows follow the list order. Analytics sessions start in onResume and end in onPause.
 */
package com.example.unstall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Unstall extends Activity {
	/** 标题栏 */
	private LImageButton header_left_uninstall;
	/** 列表 */
	private ListView lv_uninstall;
	private List<Info> infos = new ArrayList<Info>();
	private MyAdapter adapter;
	LinearLayout adviewscanner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features are fixed once content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uninstall_layout);
		
		adviewscanner = (LinearLayout) findViewById(R.id.adviewscanner);
		lv_uninstall = (ListView) findViewById(R.id.lv_uninstall);
		header_left_uninstall = (LImageButton) findViewById(R.id.header_left_uninstall);
		// 标题栏——返回
		header_left_uninstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			};
		});
		/* 启动当前已安装的程序 */
		lv_uninstall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				PackageManager pm = getPackageManager();
				Intent intent = new Intent();
				intent = pm.getLaunchIntentForPackage(infos.get(arg2)
						.getPackagename());
				// 没有启动界面的程序无法启动
				if (intent != null) {
					startActivity(intent);
				}
			}
		});

	}

	@Override
	protected void onResume() {
		// Clearing first keeps repeated resumes from adding duplicate entries.
		infos.clear();// 清空集合
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> ai = pm
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);// 获得当前已安装的软件信息
		for (int i = 0; i < ai.size(); i++) {
			ApplicationInfo appInfo = ai.get(i);
			// For example, an app whose flags include FLAG_SYSTEM gives a nonzero AND and is
			// skipped.
			if ((ai.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0)// 跳过系统应用
				// 若成立则说明，是系统应用
				continue;
			else {
				// 封装进对象
				Info info = new Info();
				info.setName(pm.getApplicationLabel(ai.get(i)).toString()); // 设置程序名字
				info.setIcon(ai.get(i).loadIcon(pm));// 设置程序icon
				info.setPackagename(ai.get(i).packageName);// 设置程序是的包名
				infos.add(info);
				System.out.println(ai.get(i).sourceDir + "============");
			}

		}
		for (int i = 0; i < infos.size(); i++) {
			System.out.println(infos.get(i).getPackagename());
		}
		// A new adapter is set on every resume, over the same list object refilled above.
		adapter = new MyAdapter(this, infos);
		lv_uninstall.setAdapter(adapter);
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
