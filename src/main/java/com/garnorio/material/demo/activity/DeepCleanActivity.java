/*
 * Lists running apps found by a background scan, lets the user tick some, then opens the system
 * details page of each ticked app in turn while a progress dialog counts them. Each scan thread
 * reports apps through a listener that only posts messages, and the handler appends to listdata
 * and updates the list, count and total on the UI thread. A clean run copies the ticked apps into
 * listdatanew, and a second thread posts one step per app followed by a finish message. When
 * SharedPreferencesConfig.GetIsOn is false, the clean button shows a dialog leading to the
 * accessibility settings instead.
 */
package com.garnorio.material.demo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;

import com.demo.floatwindowdemo.DialogDeepCleanActivity;
import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.adapter.base.BoostPhoneAdapterDeep;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.DeepGetRuningAppNew;
import com.melvavio.manager.DeepGetRuningAppNew.DeepNewRuningAppManagerListener;
import com.melvavio.manager.DeepRuningAppManager;
import com.melvavio.manager.DeepRuningAppManager.DeepRuningAppManagerListener;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.AccessibilityDialog;
import com.ixmelia.dialog.ChiLunDialog;
import com.ixmelia.dialog.DeepCleanKuaiJieDialog;
import com.ixmelia.wenjian.AccessibilityTipsToast;
import com.pribelio.supercleanmaster.service.MyAccessibilityService;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the clean button and the back image button itself; the other widgets use
 * anonymous listeners.
 */
public class DeepCleanActivity extends Activity implements OnClickListener{
	 
	private ListView lv_deepboost_list;
	 private DeepRuningAppManager manager;
	 
	 /**
	  * Set to zero in initView and only increased by the size messages; unticking an app does not
	  * change it.
	  */
	 private  long  allsize;
	 private  HomeKeyEventBroadCastReceiver receiver;
	 private CheckBox checkBox_deep;
	 private DeepCleanKuaiJieDialog deepcleankuaijiedialog;
	 private BoostPhoneAdapterDeep adapter;
	 private LImageButton deepclean_black;
	 private ChiLunDialog dialog;
	 /**
	  * Keeps the clean thread looping; that thread clears it before posting the last app, and
	  * onDestroy clears it to stop the loop.
	  */
	 private boolean flag=true;
	 /**
	  * Index into listdatanew of the app the clean thread is on; written by that thread and read
	  * by the handler when a step arrives.
	  */
	 private int cleanIndex=0;
	 private TextView run_num, total_memory;
	 private AccessibilityTipsToast tipstoast;
	 private LButton bt_deep ;
	 private int  index;
	 /**
	  * Every scanned app shown in the list, appended only by the handler.
	  */
	 private List<RuningApp> listdata;
	 /**
	  * The ticked subset, rebuilt at the start of each clean run so that ticking boxes during a
	  * run does not change which apps it visits.
	  */
	 private List<RuningApp> listdatanew;
	 private DeepGetRuningAppNew manager2;
	 private AccessibilityDialog dialogserverce;
	
	 /**
	  * Steps handled in the current run, shown as the progress numerator and used to pick the icon
	  * of the app just reached.
	  */
	 private int jindu_num = 0;
	 /**
	  * Sum of the memory of the apps stepped through in the current run, shown when the run
	  * finishes.
	  */
	 private  long sisi ;
	 private Handler handler = new Handler() {

			@SuppressLint("NewApi")
			public void handleMessage(Message msg) {
				
				// Codes 100, 200 and 300 come from the older scan path and 22, 21 and 23 from the
				// newer one; each pair does the same work, so the list, count and total update the
				// same way whichever scan ran.
				if (msg.what == 100) {
					// msg.obj is one app from the listener thread; it is appended here, on the UI
					// thread, and the adapter receives the live list, not a snapshot.
					listdata.add((RuningApp) msg.obj);
					adapter.addData(listdata,true);
					adapter.notifyDataSetChanged();
					
				}
				if (msg.what == 200) {
					// The handler processes messages in order, so this runs after every app
					// message the listener posted before the scan returned, and the count includes
					// all of them.
					run_num.setText(getResources().getString(R.string.running) + ": "+listdata.size());
				}
				if (msg.what == 300) {
					// msg.obj is a boxed Long from the listener; e.g. sizes 1000 and 2500 arriving
					// after a start of 0 leave allsize at 3500, shown through two CommonUtil
					// formatting calls.
					allsize = allsize+(Long) msg.obj;
					 total_memory.setText("Selected" + ": "+CommonUtil.formatSize(allsize)+CommonUtil.formatSizeDanweiTwo(allsize));
				}
				if(msg.what == 22){
					 listdata.add((RuningApp) msg.obj);
						adapter.addData(listdata,true);
						adapter.notifyDataSetChanged();
				}
				if (msg.what == 21) {
					run_num.setText(getResources().getString(R.string.running) + ": "+listdata.size());
				}
				if (msg.what == 23) {
					allsize = allsize+(Long) msg.obj;
					 total_memory.setText("Selected" + ": "+CommonUtil.formatSize(allsize)+CommonUtil.formatSizeDanweiTwo(allsize));
				}
				if (msg.what == 400) {
					// Incremented before use, so the first step shows 1 and takes the icon at
					// index 0; with three apps the text reads 1 /3, then 2 /3, then 3 /3.
					jindu_num ++;
					sisi = sisi+listdatanew.get(cleanIndex).memory;
					
					dialog.deppclean_jindu1.setText(jindu_num + "");
					ChiLunDialog.deppclean_jindu.setText("/" + listdatanew.size());
					dialog.Async(((RuningApp)listdatanew.get(jindu_num-1)).icon);
					// msg.obj carries the package name, and the page opened is the system app
					// details screen for that package, addressed by a package: URI.
					String newname  = (String) msg.obj;
					MyAccessibilityService.INVOKE_TYPE = 1;
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					Uri uri = Uri.parse("package:"+newname);
					intent.setData(uri);
					startActivity(intent);
					

				}
				if (msg.what == 500) {
					
					// Swaps the progress panel for the result panel; the shortcut row is shown
					// only once the stored time has passed, for example 72 hours after a shortcut
					// was made, or at once when the stored time is 0.
					dialog.ll_begin.setVisibility(View.INVISIBLE);
					dialog.ll_end.setVisibility(View.VISIBLE);
					dialog.bt_finish.setVisibility(View.VISIBLE);
					
					if(System.currentTimeMillis()>SharedPreferencesConfig.GetDeepDialogShortTime(getApplicationContext())){
						dialog.kjkg_linearlaout.setVisibility(View.VISIBLE);
					}else{
						dialog.kjkg_linearlaout.setVisibility(View.INVISIBLE);
					}

                    dialog.tv_memory1.setVisibility(View.VISIBLE);
					dialog.tv_memory.setVisibility(View.VISIBLE);
                    dialog.tv_memory.setText(CommonUtil.formatSizeDanwei(sisi));
					dialog.iv_smallcircle.clearAnimation();
					// Cleared only after it is shown, so the next run starts from zero. jindu_num
					// is reset when a run starts and when the dialog button is clicked.
					sisi = 0;


				}
				
			}

		};
		/**
		 * Public static flag that is true while this activity is alive; cleared in onDestroy and
		 * when the dialog button leaves this screen.
		 */
		public static boolean bl = false;
		 @SuppressLint("NewApi")
		@Override
		    protected void onCreate(Bundle savedInstanceState) {
			    super.onCreate(savedInstanceState);
				bl=true;
				// requestWindowFeature must come before setContentView, otherwise Android throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.activity_clean);
		        // Must run before either scan starts, because the scan threads use manager and
		        // manager2, and the handler writes into the listdata and adapter that initView
		        // creates.
		        initView();
				// From API 21 on it tries the DeepGetRuningAppNew path. If the permission
				// check throws, it falls back to the older scan. If needPermissionForBlocking
				// returns true, no scan starts at all.
				if(Build.VERSION.SDK_INT >= 21){
					try {
						boolean value = PhoneVersion.needPermissionForBlocking(getApplicationContext());
						if(!value){
							AsnycDataTwo();
						}
					} catch (Exception e) {
						psyncData();
					}
				}else{
					psyncData();
				}
				
				
		        InitDliaogShortCutDialog();
		       
		    }
		 
		 /**
		  * Builds the dialog that offers a launcher shortcut to DialogDeepCleanActivity. Creating
		  * the shortcut, or ticking its box, stores now plus 72 hours (1000*60*60*72 = 259,200,000
		  * ms), which hides the offer row until then; unticking stores 0, so the row shows again.
		  */
		 private void InitDliaogShortCutDialog() {
				deepcleankuaijiedialog =  new DeepCleanKuaiJieDialog(getApplicationContext(), R.style.CustomDialog4,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.shortcutdialog_cancel:
									deepcleankuaijiedialog.dismiss();
									break;
								case R.id.shortcutdialog_create:
									Intent shortcut = new Intent(
											"com.android.launcher.action.INSTALL_SHORTCUT");  
									Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.deepclean_short_icon);   
									Intent myIntent = new Intent(getApplicationContext(), DialogDeepCleanActivity.class);  
									shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,   
									"Turbo Boost");  
									// A duplicate value of false asks the launcher not to add a
									// second copy of an existing shortcut.
									shortcut.putExtra("duplicate", false);
									shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
									shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
									sendBroadcast(shortcut); 
									SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(),System.currentTimeMillis()+1000*60*60*72);
									deepcleankuaijiedialog.dismiss();
									break;
								default:
									break;
								}
							}
							
						},new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(),System.currentTimeMillis()+1000*60*60*72);
								}else{
									SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(),0);
								}
								
							}
						});
				// A dialog built on the application context has no activity window token, so it is
				// given the system alert window type, which needs the overlay permission.
				deepcleankuaijiedialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);;
				
			}
		 private void initView() {
			// Prepared once here and shown later, one second after the accessibility settings are
			// opened.
			tipstoast = AccessibilityTipsToast.makeText_3(getApplicationContext(),R.drawable.iconclean,1);
			tipstoast.setText(Html.fromHtml("Scroll to find <b>'AIO Cleaner'</b> and turn it on"));
			receiver=new HomeKeyEventBroadCastReceiver();
			// Registered here and unregistered in onDestroy, so each instance registers it exactly
			// once.
			registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			index = 0;
		    allsize =0;
			run_num = (TextView) findViewById(R.id.run_num);
			total_memory = (TextView) findViewById(R.id.total_memory);
			deepclean_black = (LImageButton) findViewById(R.id.deepclean_black);
			deepclean_black.setOnClickListener(this);

			lv_deepboost_list = (ListView) findViewById(R.id.lv_deepboost_list);
			bt_deep = (LButton) findViewById(R.id.bt_deep);
				
				
			
			bt_deep.setOnClickListener(this);
		
			checkBox_deep = (CheckBox) findViewById(R.id.checkBox_deep);
			listdata = new ArrayList<RuningApp>();
			listdatanew = new ArrayList<RuningApp>();
			
			
			adapter = new BoostPhoneAdapterDeep(getApplicationContext());
			
			
			lv_deepboost_list.setAdapter(adapter);
			
			manager = new DeepRuningAppManager(getApplicationContext());
			manager2 = new DeepGetRuningAppNew(getApplicationContext());
			
			// The tick state is applied to the apps listed so far; apps added later by a running
			// scan keep whatever ischecked value they arrive with.
			checkBox_deep.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					
					for(int i = 0 ;i<listdata.size();i++){
						listdata.get(i).ischecked = isChecked;
					}
					adapter.notifyDataSetChanged();
				}
			});
			// The dialog button first creates the shortcut if the stored preference allows it and
			// its 72-hour wait is over. It then resets the step count, dismisses the dialog and
			// starts a screen chosen by GetWhoDeep: 1 gives MainActivity2 and stores a time two
			// minutes ahead, 0 gives ToolBoxActivity, 3 ShowCleanActivity_Rom, 4
			// CPUCoolerActivity, 2 ShowCleanActivity_Rub and 5 MainActivity2; any other value
			// starts nothing.
			dialog = new ChiLunDialog(getApplicationContext(), R.style.Dialog_Fullscreen,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							
							if(SharedPreferencesConfig.GetDeepDialogShortBoolean(getApplicationContext()) && System.currentTimeMillis()>SharedPreferencesConfig.GetDeepDialogShortTime(getApplicationContext())){
								Intent shortcut = new Intent(
										"com.android.launcher.action.INSTALL_SHORTCUT");  
								Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.deepclean_short_icon);   
								Intent myIntent = new Intent(getApplicationContext(), DialogDeepCleanActivity.class);  
								shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,   
								"Turbo Boost");  
								shortcut.putExtra("duplicate", false);
								shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
								shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
								sendBroadcast(shortcut); 
								SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(),System.currentTimeMillis()+1000*60*60*72);
							}
							jindu_num = 0;
							bl = false;
							dialog.dismiss();
							Intent intent = new Intent(getApplicationContext(), ToolBoxActivity.class);
				        	// CLEAR_TOP brings an existing instance of the target to the top and
				        	// removes the activities above it.
				        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				        	Intent intent4 = new Intent(getApplicationContext(), MainActivity2.class);
				        	intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				        	Intent intent1 = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
				        	intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				        	Intent cpucooler = new Intent(getApplicationContext(), CPUCoolerActivity.class);
				        	cpucooler.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				        	Intent intent2 = new Intent(getApplicationContext(), ShowCleanActivity_Rub.class);
				        	intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				        	Intent intent3 = new Intent(getApplicationContext(), MainActivity2.class);
				        	intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				        	// GetWhoDeep is read again in each branch; for example, a stored 4
				        	// fails the first three checks and starts CPUCoolerActivity.
				        	if(SharedPreferencesConfig.GetWhoDeep(getApplicationContext())==1){
								SharedPreferencesConfig.SetMemoryTime(getApplicationContext(),System.currentTimeMillis()+1000*60*2);
	                            startActivity(intent4);
	                           
	                            
							}else if (SharedPreferencesConfig.GetWhoDeep(getApplicationContext())==0) {
	                           
								startActivity(intent);

							}else if (SharedPreferencesConfig.GetWhoDeep(getApplicationContext())==3) {

								startActivity(intent1);

							}else if (SharedPreferencesConfig.GetWhoDeep(getApplicationContext())==4) {

								startActivity(cpucooler);

							}else if (SharedPreferencesConfig.GetWhoDeep(getApplicationContext())==2) {

								startActivity(intent2);

							}else if (SharedPreferencesConfig.GetWhoDeep(getApplicationContext())==5) {
								
								startActivity(intent3);
	                           
								

							}
						}
					});
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			Window window = dialog.getWindow();
			// Not focusable, so touches and keys outside the dialog go to the window behind it.
			window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			dialog.setCanceledOnTouchOutside(true);
			// The confirm button opens the accessibility settings and then waits one second on a
			// worker thread before showing the tip toast; runOnUiThread is needed because that
			// thread cannot touch views.
			dialogserverce = new AccessibilityDialog(getApplicationContext(), R.style.CustomDialog4,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.accessibilityno:
								dialogserverce.dismiss();
								break;
							case R.id.accessibilitygot:
								Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
					        	startActivity(intent);
					        	dialogserverce.dismiss();
					        	  new Thread()
							        {

										public void run() {
											
											try {
												sleep(1000);
												runOnUiThread(new Runnable() {
													public void run() {
														tipstoast.show();
													}
												});
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										};
							        	
							        }.start();
								break;
							default:
								break;
							}
						}
					});
		}
		 
		 
		 
		 /**
		  * getTopPackage reports apps through dptlistener while it works, so it runs off the UI
		  * thread; the count message is posted only after it returns.
		  */
		 private void AsnycDataTwo() {

				new Thread() {
					public void run() {
						super.run();
							index = manager2.getTopPackage(dptlistener);
						handler.sendEmptyMessage(21);
					};
				}.start();
			}
		    private DeepGetRuningAppNew.DeepNewRuningAppManagerListener dptlistener = new DeepNewRuningAppManagerListener() {
				
				@Override
				public void NewDownCountSize( long size,RuningApp runapp) {
					
				    
					// Runs on the scan thread and hands each app to the UI thread, which appends
					// it to listdata.
					Message msg = new Message();
					msg.obj = runapp;
					msg.what = 22;
					handler.sendMessage(msg);
					// The size goes in its own message, queued after the app, so the total updates
					// after the app has been appended.
					Message msg1= new Message();
					msg1.obj = size; 
					msg1.what = 23;
					handler.sendMessage(msg1);
				}
			};
		/**
		 * The older scan path, shaped like AsnycDataTwo but using manager, dplistener and codes
		 * 100, 200 and 300.
		 */
		private void psyncData() {

			new Thread() {
				public void run() {
					
						index = manager.getRuningUserApp(dplistener);
					handler.sendEmptyMessage(200);
				};
			}.start();
		}
		private DeepRuningAppManager.DeepRuningAppManagerListener dplistener = new DeepRuningAppManagerListener() {
			
			@Override
			public void DownCountSize(long size,RuningApp runapp) {
				// Called on the scan thread; it never touches views and only posts the app, then
				// its size.
				Message msg = new Message();
				msg.obj = runapp;
				msg.what = 100;
				
				handler.sendMessage(msg);
				Message msg1= new Message();
				msg1.obj = size; 
				msg1.what = 300;
				handler.sendMessage(msg1);
			}
		};
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
	          
			 case R.id.bt_deep:
				     // When this stored flag is false, no list is built and the accessibility
				     // prompt is shown instead.
				     if(SharedPreferencesConfig.GetIsOn(getApplicationContext())){
				    	 listdatanew.clear();
				    	 for(int i = 0;i<listdata.size();i++){
				    		 if(listdata.get(i).ischecked){
				    			 listdatanew.add(listdata.get(i));
				    		 }
				    	 }
				    	 // With nothing ticked, neither the dialog nor the thread starts.
				    	 if(listdatanew.size()>0){
				    		 dialog.show();
							 // Posts one selected app every three seconds, then the finish message after the last one.
							 // Each run starts from its first step, with the progress panel shown again.
							 flag = true;
							 cleanIndex = 0;
							 jindu_num = 0;
							 dialog.ll_begin.setVisibility(View.VISIBLE);
							 dialog.ll_end.setVisibility(View.INVISIBLE);
							 dialog.bt_finish.setVisibility(View.INVISIBLE);
							 new Thread(){
								public void run() {
									super.run();
									while(flag){
										// The last-index check comes before posting, so the final
										// app is still posted and the finish message follows after
										// its 3-second wait. With two apps: post index 0, wait,
										// reach index 1 and clear flag, post index 1, wait, post
										// finish. cleanIndex rises only after the sleep, so the
										// handler reads the index of the app just posted.
										if(cleanIndex == listdatanew.size()-1){
											flag = false;
										}
										Message m = new Message();
										m.obj = listdatanew.get(cleanIndex).packname;
										m.what =400;
										handler.sendMessage(m);
										try {
											sleep(3000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										cleanIndex++;
										if(!flag){
											handler.sendEmptyMessage(500);
										}
									}
								}
							}.start();
						 }
				    	 break;
				     }else{
				    	
				    	 dialogserverce.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				    	 dialogserverce.show();
				     }
				
				
				     break;
			case R.id.deepclean_black:
				finish();
				break;
			default:
				break;
			}
		}
		@Override
		protected void onDestroy() {
			// Clearing flag ends the clean thread after its current sleep, and removing the queued
			// messages keeps pending steps from touching the dismissed dialog.
			bl=false;
			flag = false;
			handler.removeCallbacksAndMessages(null);
			dialog.dismiss();
			dialogserverce.dismiss();
			unregisterReceiver(receiver);
			super.onDestroy();
		}
		/**
		 * Finishes the activity when the system closes its dialogs because Home or Recents was
		 * pressed; other reasons, or no reason at all, are ignored.
		 */
		class HomeKeyEventBroadCastReceiver extends BroadcastReceiver{
		    static final String SYSTEM_REASON = "reason";
		    static final String SYSTEM_RECENT_APPS= "recentapps";
		    static final String SYSTEM_HOME_KEY="homekey";
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        String action = intent.getAction();
		        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
		            String reason = intent.getStringExtra(SYSTEM_REASON);
		            if(reason!=null){
		                if(reason.equals(SYSTEM_HOME_KEY)) 
		                {
		                		finish();

		                }else if(reason.equals(SYSTEM_RECENT_APPS))
		                {
		                	finish();
		                }
		            }
		        }
		    }
		}

}
