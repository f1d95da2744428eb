package com.zenvatro.permanent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.melvavio.chargelockscreen.ScreenReceiver;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.utils.publicTools;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends  Service {
	AlarmManager mAlarmManager = null;
	PendingIntent mPendingIntent = null;
	
	    BroadcastReceiver onClickReceiver = new BroadcastReceiver() {
	         @Override
	         public void onReceive(Context context, Intent intent) {
	             if (intent.getAction().equals("home_cleaner")) { 
	            	 collapseStatusBar(getApplicationContext());
					 Intent home = new Intent (getApplicationContext(),MainActivity2.class);
					 home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(home);
	             } else if(intent.getAction().equals("boost_cleaner")){
	            	 collapseStatusBar(getApplicationContext());
	            	 Intent boost = new Intent (getApplicationContext(),PhoneBoostActivity.class);
					 boost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(boost);
	             } else if(intent.getAction().equals("games_cleaner")){
	            	 collapseStatusBar(getApplicationContext());
	            	 Intent junk = new Intent (getApplicationContext(),JunkActivity.class);
					 junk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(junk);
	             } else if(intent.getAction().equals("camera_cleaner")){
	            	 Intent i = new Intent();
				 	 i.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
					 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(i);
	             } else if(intent.getAction().equals("set_cleaner")){
	            	 collapseStatusBar(getApplicationContext());
	            	 Intent set = new Intent (getApplicationContext(),SettingsActivity.class);
					 set.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(set);
	             } else if(intent.getAction().equals("flash_cleaner")){
	            	 collapseStatusBar(getApplicationContext());
	            	 try {
	            		 Intent alarms = new Intent("android.intent.action.SET_ALARM");
	            	 	 alarms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            	 	 startActivity(alarms);
	                 } catch (Exception e) {
	                 }
	             }
	         }
	    };
     
    
    private SharedPreferences userInfo2;
	@Override
	public void onCreate() {
		     
			        
			        Intent intent = new Intent(getApplicationContext(),MyService.class);
					mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					mPendingIntent = PendingIntent.getService(this, 0, intent,
							PendingIntent.FLAG_CANCEL_CURRENT);
		
					long first = System.currentTimeMillis();
					mAlarmManager.setInexactRepeating(AlarmManager.RTC,
							first, 10000, mPendingIntent);
														
					IntentFilter homefilter = new IntentFilter();					
					homefilter.addAction("home_cleaner");
					homefilter.addAction("boost_cleaner");
					homefilter.addAction("games_cleaner");
					homefilter.addAction("camera_cleaner");
					homefilter.addAction("set_cleaner");
					homefilter.addAction("flash_cleaner");
					registerReceiver(onClickReceiver, homefilter);
					
					
					userInfo2 = getSharedPreferences("showbar", MODE_PRIVATE);
				        // 注册广播
				        IntentFilter filter = new IntentFilter();
				        filter.addAction(Intent.ACTION_SCREEN_ON);
				        filter.addAction(Intent.ACTION_SCREEN_OFF);
				        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
				        filter.setPriority(1000);
						screenReceiver = new ScreenReceiver();
				        registerReceiver(screenReceiver, filter);
				     	
					Intent intentService = new Intent("ServiceData");
					PendingIntent pintent = PendingIntent.getBroadcast(this, 0, intentService, 0);
					mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, getTime(), AlarmManager.INTERVAL_DAY, pintent);
					super.onCreate();
					
				   UninstallOnCreateNeed();
	}

	
	private long getTime() {
		int CurrentHour = 7;
		int CurrentMinute = 0;
		Calendar c_cur = Calendar.getInstance();
		Calendar c_set = Calendar.getInstance();
		c_set.set(c_set.get(Calendar.YEAR), c_set.get(Calendar.MONTH), c_set.get(Calendar.DAY_OF_MONTH), CurrentHour,
				CurrentMinute);
		if (c_cur.getTimeInMillis() > c_set.getTimeInMillis()) {
			c_set.set(Calendar.DAY_OF_YEAR, c_set.get(Calendar.DAY_OF_YEAR) + 1);
		}
		return c_set.getTimeInMillis();
	}
	
	public static void collapseStatusBar(Context context) {
		try {
			Object statusBarManager = context.getSystemService("statusbar");
			Method collapse;
			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapse = statusBarManager.getClass().getMethod("collapsePanels");
			}
			collapse.invoke(statusBarManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
}
	private ScreenReceiver screenReceiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		 		return START_STICKY; 
	}
 

	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	} 

	   @Override
      public void onDestroy() {
           super.onDestroy();
           if (timer != null) {
               timer.cancel();
           }
           //销毁后立即重新启动服务
           stopForeground(true);
           startService(new Intent(this, MyService.class));

    }
	   
	   
	   
	   
		private Timer timer;
		 SharedPreferences sharedPreferences;
		 SharedPreferences.Editor editor;
		 private String dEVICE_ID;
		 private void UninstallOnCreateNeed() {
			  
			  sharedPreferences = getSharedPreferences("uninstall_ratio",Context.MODE_PRIVATE);
			  editor = sharedPreferences.edit();
			  int record =sharedPreferences.getInt("uninstall_first", 0);
			  record++;
			  editor.putInt("uninstall_first", record);   
			  editor.commit();
			  if(record==1){
					
					SharedPreferencesConfig.SetinstallTime(getApplicationContext(), System.currentTimeMillis());
				}
			  Log.e("fff", "record="+record+"diyicishijian="+SharedPreferencesConfig.GetinstallTime(getApplicationContext()));
			   if (System.currentTimeMillis()< SharedPreferencesConfig.GetinstallTime(getApplicationContext())+86400000) {
			       //24小时
			   timer = new Timer();
		       TimerTask task = new TimerTask() {		 
				        @Override
				        public void run() {
				                Message mymsg = new Message();
				                mymsg.what = 3;
				                handler.sendMessage(mymsg);
				        }
				};
				timer.schedule(task, 0, 2000);		
			   }
		 }
		 private static final String STAT_URL = "http://stats.example/statistics_info/market/user_active_detection_info.php?";
		 private int i3s=0;
		 private int i5s=0;
		 private int i10s=0;
		 private int i30s=0;
		 private int i1m=0;
		 private int i3m=0;
		 private int i6m=0;
		 private int i10m=0;
		 private int i30m=0;
		 private int i1h=0;
		 private int i2h=0;
		 private int i4h=0;
		 private int i8h=0;
		 private int i12h=0;
		 private int i24h=0;
		 private Handler handler = new Handler(){
			 public void handleMessage(Message msg) {
				 	super.handleMessage(msg);
					switch (msg.what) {
					case 3:
						
					
						  if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=86400000&&i24h==0){
						  i24h++;
						  if (timer != null) {
							  timer.cancel();
						  }
							long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
							Log.e("fff","24hiTime="+iTime/1000);
							TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
							dEVICE_ID = tm.getDeviceId();
							JSONObject object = new JSONObject();
							  try {		  
								      object.put("uid", dEVICE_ID);
								      object.put("duratin", 86400);
								      object.put("bound_id", "cleaner");
								    
					               } catch (JSONException e) {
									e.printStackTrace();
								}
							 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
							 Log.e("jsonStr", url);
							    new Thread() {
							        @Override
							        public void run() {
							            super.run();
							            publicTools.getUrl(url);
							        }
							    }.start();
						  
						  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=43200000&&i12h==0&&i24h==0){
							  
							  i12h++;
								long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","12hiTime="+iTime/1000);
								TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 43200);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
						  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=28800000&&i8h==0&&i12h==0&&i24h==0){
							  
							  i8h++;
								long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","8hiTime="+iTime/1000);
								TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 28800);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  } else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=14400000&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i4h++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","4hiTime="+iTime/1000);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 14400);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  } else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=7200000&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i2h++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","2hiTime="+iTime/1000);
								TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 7200);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=3600000&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i1h++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","1hiTime="+iTime/1000);
								TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 3600);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=1800000&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i30m++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","30miTime="+iTime/1000);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 1800);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=600000&&i10m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i10m++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","10miTime="+iTime/1000);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 600);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
						  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=360000&&i6m==0&&i10m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i6m++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","6miTime="+iTime/1000);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 360);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
						  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=180000&&i3m==0&&i6m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i3m++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","3miTime="+iTime);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 180);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  } else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=60000&&i1m==0&&i3m==0&&i6m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i1m++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","1miTime="+iTime);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 60);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=30000&&i30s==0&&i1m==0&&i3m==0&&i6m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i30s++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","30siTime="+iTime);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 30);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=10000&&i10s==0&&i30s==0&&i1m==0&&i3m==0&&i6m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i10s++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","10siTime="+iTime);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 10);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=5000&&i5s==0&&i10s==0&&i30s==0&&i1m==0&&i3m==0&&i6m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i5s++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","5siTime="+iTime);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 5);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }else if(System.currentTimeMillis()-SharedPreferencesConfig.GetinstallTime(getApplicationContext())>=3000&&i3s==0&&i5s==0&&i10s==0&&i30s==0&&i1m==0&&i3m==0&&i6m==0&&i30m==0&&i1h==0&&i2h==0&&i4h==0&&i8h==0&&i12h==0&&i24h==0){
							  
							  i3s++;
							  long iTime = System.currentTimeMillis() - SharedPreferencesConfig.GetinstallTime(getApplicationContext());
								Log.e("fff","3siTime="+iTime);
							  TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(getApplicationContext().TELEPHONY_SERVICE);
								dEVICE_ID = tm.getDeviceId();
								JSONObject object = new JSONObject();
								  try {		  
									      object.put("uid", dEVICE_ID);
									      object.put("duratin", 3);
									      object.put("bound_id", "cleaner");
									    
						               } catch (JSONException e) {
										e.printStackTrace();
									}
								 final String url = STAT_URL+"ucode="+dEVICE_ID+"&content="+object;
								 Log.e("jsonStr", url);
								    new Thread() {
								        @Override
								        public void run() {
								            super.run();
								            publicTools.getUrl(url);
								        }
								    }.start();
							  
							  
						  }
						  
						  
																
						break;
					default:
						break;
					}
			 
			 }
		 };
}
