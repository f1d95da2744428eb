package com.ixmero;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caller.PhoneStateReceiver;
import com.demo.floatwindowdemo.FloatWindowService;
import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.MainActivity;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.monitor.FileMonitor;
import com.melvavio.applock.utils.InstalledAppLoader;
import com.melvavio.bean.RunningApp;
import com.melvavio.chargelockscreen.ScreenReceiver;
import com.melvavio.utils.HttpUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.PackageChecker;
import com.melvavio.utils.PermissionUtils;
import com.melvavio.utils.aiorecommendpackname.AutoUpdateManager;
import com.melvavio.utils.aiorecommendpackname.AutoUpdateModel;
import com.melvavio.utils.aiorecommendpackname.UpdateDialog;
import com.melvavio.utils.aiorecommendpackname.UpdateDownloader;
import com.ixmelia.db.RunAppDatabase;
import com.ixmelia.dialog.RunAppDialog;
import com.pribelio.supercleanmaster.service.ChargeService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyService extends Service {
	
	private FileMonitor fileMonitor;
	AlarmManager alarmManager = null;
	PendingIntent serviceIntent=null;
   	BroadcastReceiver cleanerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("home_cleaner")){
			    MyService.collapseStatusBar(MyService.this.getApplicationContext());
				Intent in2 = new Intent(MyService.this.getApplicationContext(), MainActivity.class);
				in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in2);
			}else if(intent.getAction().equals("boost_cleaner")){
			    MyService.collapseStatusBar(MyService.this.getApplicationContext());
				Intent in2 = new Intent(MyService.this.getApplicationContext(), PhoneBoostActivity.class);
				in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in2);
			}else if(intent.getAction().equals("games_cleaner")){
			    MyService.collapseStatusBar(MyService.this.getApplicationContext());
				Intent in2 = new Intent(MyService.this.getApplicationContext(), JunkActivity.class);
				in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in2);
			}else if(intent.getAction().equals("camera_cleaner")){
				Intent intent2=new Intent();
				intent2.setAction(MediaStore.ACTION_STILL_IMAGE_CAMERA);//"android.media.action.STILL_IMAGE_CAMERA"
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent2);
			}
			else if(intent.getAction().equals("set_cleaner")){
			    MyService.collapseStatusBar(MyService.this.getApplicationContext());
				Intent intent2=new Intent(MyService.this.getApplicationContext(),SettingsActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent2);
			}else if(intent.getAction().equals("flash_cleaner")){
			    MyService.collapseStatusBar(MyService.this.getApplicationContext());
				try {
					Intent intent2= new Intent(AlarmClock.ACTION_SET_ALARM);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent2);
					
				} catch (Exception e) {
				}
				
			}
	  
		}
   	};
   	
   	
    private	ScreenReceiver screenReceiver;
    
	private UpdateDialog updateDialog;
	private long nextMorningMillis() {
		Calendar calendar = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar2.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),
			calendar2.get(Calendar.DAY_OF_MONTH), 7, 0);
		if (calendar.getTimeInMillis() > calendar2.getTimeInMillis()) {
			calendar2.set(Calendar.DAY_OF_YEAR, calendar2.get(Calendar.DAY_OF_YEAR) + 1);				
		}
		return calendar2.getTimeInMillis();
		
	}

	/**
	 * 收起Android系统通知栏
	 */
	public static void collapseStatusBar(Context mContext) {
		try {
			Object service = mContext.getSystemService("statusbar");
	        Method method;
			if (Build.VERSION.SDK_INT <= 16) {
				method = service.getClass().getMethod("collapse");
			} else {
				method = service.getClass().getMethod("collapsePanels");
			}
	        method.invoke(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
       
    }
	
	private SharedPreferences showBarPrefs;

	/**
	 * 显示更新对话框
	 */
	private void showUpdateDialog(final boolean is_force_update,
			final AutoUpdateModel model, final boolean is_download_starred) {
		try {
			updateDialog = new UpdateDialog(getApplicationContext(),
					R.style.CustomDialog4, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent;
							switch (v.getId()) {
							case R.id.button_cancel:
								if (is_download_starred) {
									new UpdateDownloader(
											getApplicationContext(), model);
								}								
								MobclickAgent.onEvent(getApplicationContext(), "updateDialog_cancel");
								LockPrefs.setNextUpdatePromptTime(getApplicationContext(),System.currentTimeMillis()+12*60*60*1000L);
								updateDialog.dismiss();
								
								break;
							case R.id.button_accept:
								LockPrefs.setNextUpdatePromptTime(getApplicationContext(),System.currentTimeMillis()+12*60*60*1000L);				

							Log.e("MyService", " =================================="+model.getApkFileUrl()+is_download_starred);
							if ((model.getApkFileUrl() != null)&&!is_download_starred	) {
								intent = new Intent(Intent.ACTION_VIEW);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// 调用系统方法--安装
								intent.setDataAndType(
										Uri.fromFile(new File(model.getApkFileUrl())),
										"application/vnd.android.package-archive");
								startActivity(intent);
							} else {
								Uri uri = Uri
										.parse("http://apk.cleaner-host.example/upload_apk/201506/com.welririo.cleanmaster.apk");									
								intent = new Intent(Intent.ACTION_VIEW, uri);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
						}								
							MobclickAgent.onEvent(getApplicationContext(), "updateDialog_ok");
								updateDialog.dismiss();
								break;
							default:
								break;
							}
						}
					});
			if (updateDialog.getWindow() != null) {
				updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			updateDialog.show();
			if (is_force_update) {
				updateDialog.setForceMode();
				updateDialog.setCanceledOnTouchOutside(false);
			}			
			updateDialog.setTitleText(getApplicationContext().getString(R.string.update_dialog_title));
			updateDialog.setMessageText(getApplicationContext().getString(R.string.update_dialog_msg));
			updateDialog.setOkButtonText(getApplicationContext().getString(R.string.update_dialog_ok));
			updateDialog.setCancelButtonText(getApplicationContext().getString(R.string.a_cancle));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private RunAppDatabase runAppDatabase=null;

	private boolean isAppInList(RunningApp app,List<RunningApp> list){
		boolean isc=false;
		for (int i = 0; i < list.size(); i++) {
			Log.e("callera", "==============="+app.packageName);
			if (app.packageName.equals(list.get(i).packageName)) {
				isc=true;
			}
		}
		return isc;
		
	}

	List<RunningApp> recentApps = new ArrayList<RunningApp>();
	PackageInfo callerInfo=null;

	/**
	 * 软件升级
	 */
	private void checkForUpdate() {		
		AutoUpdateManager.checkUpdate(getApplicationContext(),
				new AutoUpdateManager.AutoUpdateListener() {
					@Override
					public void onUpdateAvailable(boolean is_force_update,
							final AutoUpdateModel model,
							final boolean is_download_starred) {
						showUpdateDialog(is_force_update, model,
								is_download_starred);
					}
				});

	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
	serviceIntent = PendingIntent.getService(this, 0, new Intent(getApplicationContext(), MyService.class), Intent.FLAG_ACTIVITY_NEW_TASK);
	long time=0;
	time=System.currentTimeMillis();
	alarmManager.setInexactRepeating(AlarmManager.RTC ,time, 10*1000, serviceIntent);
		
		
	//启动浮窗服务
		if(LockPrefs.getFloatWindowState(getApplicationContext())==0){
			Intent  intentF=new Intent(getApplicationContext(),FloatWindowService.class);
			startService(intentF);
			 
		}
	
	//启动充电屏服务
		startService(new Intent(getApplicationContext(), ChargeService.class));
		
	 	IntentFilter filter = new IntentFilter();
	 	filter.addAction("home_cleaner");//main
	 	filter.addAction("boost_cleaner");
	 	filter.addAction("games_cleaner");
	 	filter.addAction("camera_cleaner");
	 	filter.addAction("set_cleaner");//设置
	 	filter.addAction("flash_cleaner");
	    try {
			registerReceiver(cleanerReceiver, filter);
		} catch (Exception e1) {
		}

		
        showBarPrefs = getSharedPreferences("showbar", MODE_PRIVATE);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(Intent.ACTION_SCREEN_ON);
		filter1.addAction(Intent.ACTION_SCREEN_OFF);
		filter1.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction("android.hardware.usb.action.USB_STATE");
		filter1.setPriority(1000);
		screenReceiver = new ScreenReceiver();
		try {
			registerReceiver(screenReceiver, filter1);
		} catch (Exception e1) {
			
		}
		// 设置定时器，每天早上7点发送 ServiceData 广播
		AlarmManager manager2;
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(
				"ServiceData"), 0);
		manager2 = (AlarmManager) getSystemService(ALARM_SERVICE);

		manager2.setRepeating(AlarmManager.RTC_WAKEUP, nextMorningMillis(),
				24 * 60 * 60 * 1000, pi);
		
		//软件升级
		checkForUpdate();
		if (runAppDatabase==null) {
			runAppDatabase=new RunAppDatabase(getApplicationContext());
		}

      IntentFilter filter2=new IntentFilter();
      filter2.setPriority(1000);//设置优先级，监听拨打电话和来电状态的广播
      filter2.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
      filter2.addAction("android.intent.action.PHONE_STATE");
      PhoneStateReceiver   phoneStateReceiver=new   PhoneStateReceiver();
      registerReceiver(phoneStateReceiver,filter2);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cleanerReceiver);
		unregisterReceiver(screenReceiver);
		startService(new Intent(this, MyService.class));
		AutoUpdateManager.stopCheck(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
     
		if(fileMonitor==null){
		if(Build.VERSION.SDK_INT>20){
		if(!PermissionUtils.hasPermission(getApplicationContext())){
		Log.e("MyService", "开始监控5.0");
		fileMonitor = new FileMonitor(Environment.getExternalStorageDirectory()
				.toString(), getApplicationContext());
		fileMonitor.start();
		}
		}else{
		Log.e("MyService", "开始监控4.0");
		fileMonitor = new FileMonitor(Environment.getExternalStorageDirectory()
				.toString(), getApplicationContext());
		fileMonitor.start();
		}
		}
		if(LockPrefs.getFloatWindowState(getApplicationContext())==0){
			if (System.currentTimeMillis()>PackageChecker.getTime("speedbattery")){
				if (callerInfo==null) {
					if (System.currentTimeMillis()>LockPrefs.getNextRunAppCheckTime(getApplicationContext())) {
						//时间到...

						recentApps.clear();
						if (LockPrefs.isRunAppUpdateAllowed(getApplicationContext())) {
							//允许更新,先执行update
							LockPrefs.setRunAppUpdateAllowed(getApplicationContext(),false);
							try {
								if(runAppDatabase.query("runapp", "timesort").size()>0){
									runAppDatabase.deleteAll("runapp");
								}
							} catch (Exception e) {
							}
							List<RunningApp> cpuCoolerApps=new InstalledAppLoader(getApplicationContext()).loadRunningApps();

							for (int i = 0; i < cpuCoolerApps.size(); i++) {
								Log.e("runapp", "runlist="+cpuCoolerApps.get(i).appName);
								runAppDatabase.insert(cpuCoolerApps.get(i).packageName, cpuCoolerApps.get(i).appName, "runapp");

							}
						}

						LockPrefs.setNextRunAppCheckTime(getApplicationContext(),System.currentTimeMillis()+5*60*60*1000L);
						LockPrefs.setRunAppUpdateAllowed(getApplicationContext(),true);
						
						if (LockPrefs.isRunAppCheckSkipped(getApplicationContext())) {
							LockPrefs.setRunAppCheckSkipped(getApplicationContext(),false);
						
						}else{
						List<RunningApp> cpuCoolerApps=new InstalledAppLoader(getApplicationContext()).loadRunningApps();
						List<RunningApp> list3=runAppDatabase.query("runapp", "timesort");
						for (int i = 0; i < cpuCoolerApps.size(); i++) {

							if (list3.size()>0) {
								if (isAppInList(cpuCoolerApps.get(i),list3)) {
									recentApps.add(cpuCoolerApps.get(i));
								}
							}

						}


							if (recentApps.size()<1) {
								//不显示
							}else{

						PackageChecker   pack=new PackageChecker(getApplicationContext());
						switch(pack.getInstallState("com.welririo.cleanmaster")){

							case 0:
							case 2:
							case 3:
							case 4:
								new Thread(){
									public void run() {
										super.run();
										HttpUtils.sendGet("http://stats.cleaner-host.example/statistics_info/market/ga_stat.php?type=alltype&action=/matrix/drainingbattery/f/"+getPackageName()+"/t/"+"com.axapp.batterysaver");
									}
								}.start();	
								MobclickAgent.onEvent(getApplicationContext(), "matrix_drainingbattery_show");
								PackageChecker.putTime("speedbattery", System.currentTimeMillis()+24*60*60*1000L);

								RunAppDialog CPUCooler=new RunAppDialog(getApplicationContext(), R.style.CustomDialog3);
								CPUCooler.setCanceledOnTouchOutside(false);
								CPUCooler.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
								CPUCooler.show();
								Window dialogWindow = CPUCooler.getWindow();
								WindowManager.LayoutParams lp = dialogWindow.getAttributes();
								dialogWindow.setGravity(Gravity.BOTTOM);
								WindowManager m = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
								Display d = m.getDefaultDisplay();
								lp.width = (int) (d.getWidth() * 1);
								dialogWindow.setAttributes(lp);
								ImageView iv_runapp1=(ImageView)CPUCooler.findViewById(R.id.iv_runapp1);
								ImageView iv_runapp2=(ImageView)CPUCooler.findViewById(R.id.iv_runapp2);
								ImageView iv_runapp3=(ImageView)CPUCooler.findViewById(R.id.iv_runapp3);
								TextView tv_runapp1=(TextView)CPUCooler.findViewById(R.id.tv_runapp1);
								TextView tv_runapp2=(TextView)CPUCooler.findViewById(R.id.tv_runapp2);
								TextView tv_runapp3=(TextView)CPUCooler.findViewById(R.id.tv_runapp3);
								LinearLayout ll_run2=(LinearLayout)CPUCooler.findViewById(R.id.ll_run2);
								LinearLayout ll_run3=(LinearLayout)CPUCooler.findViewById(R.id.ll_run3);
								if (recentApps.size()>=3) {
									iv_runapp1.setBackgroundDrawable(recentApps.get(0).icon);

									iv_runapp2.setBackgroundDrawable(recentApps.get(1).icon);
									iv_runapp3.setBackgroundDrawable(recentApps.get(2).icon);
									tv_runapp1.setText(recentApps.get(0).appName);
									tv_runapp2.setText(recentApps.get(1).appName);
									tv_runapp3.setText(recentApps.get(2).appName);
								}else if (recentApps.size()==2) {
									ll_run3.setVisibility(View.GONE);
									iv_runapp1.setBackgroundDrawable(recentApps.get(0).icon);
									iv_runapp2.setBackgroundDrawable(recentApps.get(1).icon);
									tv_runapp1.setText(recentApps.get(0).appName);
									tv_runapp2.setText(recentApps.get(1).appName);

								}else if (recentApps.size()==1) {
									ll_run3.setVisibility(View.GONE);
									ll_run2.setVisibility(View.GONE);
									iv_runapp1.setBackgroundDrawable(recentApps.get(0).icon);
									tv_runapp1.setText(recentApps.get(0).appName);
								}

								break;

							default:
								break;
						}
					}

				}



				}
			}

		}
		}

		return Service.START_STICKY;
	}

}
