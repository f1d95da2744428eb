/*
 * Runs a settings screen whose checkboxes mirror flags kept in several private SharedPreferences
 * files and in the SharedPreferencesConfig and LockPrefs helpers. onCreate looks up each view,
 * attaches its listener and then applies the stored value. For every box except cb_liuliang the
 * listener is attached first, so if applying the value changes the box's state the listener runs
 * during onCreate and writes the same value back, or for cb_show_xuanfu starts or stops
 * FloatWindowService. Several toggles also send broadcasts for other components, and a one-page
 * ViewPager hosts SettingsFragment.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.demo.floatwindowdemo.FloatWindowService;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.UpdateDialogVerison4;
import com.ixmelia.wenjian.TipsToast2;
import com.ixmelia.wenjian.TuansActivity;
import com.pribelio.supercleanmaster.fragment.SettingsFragment;

public class SettingsActivity extends  FragmentActivity {
	private UpdateDialogVerison4 updateDialogVersion4 = null;
	private CheckBox cb_show,cb_cunchu,cb_liuliang,cb_show_xuanfu,cb_show_toggle,aotuclean;
	private SharedPreferences userInfo,userInfo_cunchu,userInfo_xuanfu,userInfo_show,userInfo_b_low;
	private LFrameLayout cliclbt,rl_aoto,rl_tran;
	/**
	 * Counts shortcut-install requests made by this instance; only a click while it is 0 sends the
	 * install broadcast, later clicks only show the toast, and it starts at 0 again whenever the
	 * activity is recreated.
	 */
	private int iBiaoshi = 0;
	private RelativeLayout goseeting;
	private LImageButton header_left_search;
	private CheckBox chargelock_cb;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_activity);
		
		rl_tran=(LFrameLayout)findViewById(R.id.rl_tran);
		rl_tran.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TuansActivity.class);// 新建意图
				startActivity(intent);// 开始Activity
			}
		});
		
		header_left_search=(LImageButton)findViewById(R.id.header_left_search);
		header_left_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainActivity2.class);// 新建意图
				// Sends the same kongzhi=1 extra that onKeyDown sends for Back.
				intent.putExtra("kongzhi", 1);
				startActivity(intent);// 开始Activity
			}
		});
		
		userInfo_show=getSharedPreferences("showbar", Activity.MODE_PRIVATE);
		ViewPager vp = (ViewPager) findViewById(R.id.vp);
		// Uses the support FragmentManager because SettingsFragment is a support-library fragment
		// hosted by this FragmentActivity.
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		vp.setAdapter(adapter);
		cb_cunchu =(CheckBox)findViewById(R.id.cb_cunchu);
		cb_liuliang =(CheckBox)findViewById(R.id.cb_liuliang);
		// A missing show_liuliang key reads as 0, so the box starts checked; the value is applied
		// before the listener exists, so loading never writes it back.
		cb_liuliang.setChecked(getSharedPreferences("showbar_liuliang", Activity.MODE_PRIVATE).getInt("show_liuliang", 0) == 0);
		cb_liuliang.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked stores 0 and unchecked stores 1, the same encoding the line above reads;
				// commit() writes synchronously on the UI thread.
				getSharedPreferences("showbar_liuliang", Activity.MODE_PRIVATE).edit().putInt("show_liuliang", isChecked ? 0 : 1).commit();
			}
		});
		cb_show =(CheckBox)findViewById(R.id.cb_show);
		
		cb_show_xuanfu = (CheckBox)findViewById(R.id.cb_show_xuanfu);
		
		rl_aoto=(LFrameLayout)findViewById(R.id.rl_aoto);
		
		userInfo=getSharedPreferences("showbar_battery", Activity.MODE_PRIVATE);
		userInfo_cunchu=getSharedPreferences("showbar_cunchu", Activity.MODE_PRIVATE);
		
		userInfo_xuanfu=getSharedPreferences("showbar_xuanfu", Activity.MODE_PRIVATE);
		rl_aoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new button listener and a new dialog are built on every click; the listener
				// reads updateDialogVersion4, which is assigned just below before show(), so it is
				// set by the time a button can be pressed.
				itemsOnClick4 = new OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btnCancelversion2:
							updateDialogVersion4.dismiss();
							break;
						case R.id.btnEnterversion2:
							InputMethodManager inputMethodManager =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
						    inputMethodManager.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
							String minutes = updateDialogVersion4.getInput();
							// An empty field falls back to 30, so "" stores 30 and "15" stores 15;
							// text that is not an integer makes Integer.parseInt throw
							// NumberFormatException.
							LockPrefs.setAutoBoostInterval(getApplicationContext(), minutes.length() > 0 ? Integer.parseInt(minutes) : 30);
							// tipsToast is static, so one toast object is shared by every instance
							// of this screen; it is created only the first time, and on platforms
							// before Ice Cream Sandwich an existing one is cancelled before being
							// shown again.
							if (tipsToast != null) {
						        	if (VERSION.SDK_INT< VERSION_CODES.ICE_CREAM_SANDWICH) {
						        		tipsToast.cancel();
									}
						        }else{
						        	tipsToast = TipsToast2.makeText_3(getApplicationContext(),
						                    R.drawable.iconclean,1);
						        }
						        tipsToast.show();
						        tipsToast
						                .setText("Regularly cleaned already open");
							updateDialogVersion4.dismiss();
							break;
						default:
							break;
						}
					}

				};
				updateDialogVersion4 = new UpdateDialogVerison4(SettingsActivity.this,R.style.CustomDialog3, itemsOnClick4);
				// Pre-fills the dialog with the interval currently stored in LockPrefs.
				updateDialogVersion4.setTime(String.valueOf(LockPrefs.getAutoBoostInterval(getApplicationContext())));
				// Outside taps do not close the dialog, so only its two buttons dismiss it.
				updateDialogVersion4.setCanceledOnTouchOutside(false);
				updateDialogVersion4.show();
			
				
			}
		});
		
		
		
		cb_show_xuanfu.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					
					// The XuanFu flag uses 0 for on and 1 for off, matching the check below that
					// sets this box.
					SharedPreferencesConfig.SetXuanFu(getApplicationContext(), 0);
					startService(new Intent(getApplicationContext(), FloatWindowService.class));
					
				} else {
					
					SharedPreferencesConfig.SetXuanFu(getApplicationContext(), 1);
					stopService(new Intent(getApplicationContext(), FloatWindowService.class));
					
					// Logs the close as an analytics event, then stores now plus 24*60*60*1000 =
					// 86,400,000 ms; that product fits in an int before being widened when it is
					// added to the long timestamp.
					MobclickAgent.onEvent(getApplicationContext(), "smallview_close");
					//记录用户关闭小悬浮窗的时间，以便24小时后重新显示
					SharedPreferencesConfig.SetSmallViewCloseAfter24(getApplicationContext(), System.currentTimeMillis()+24*60*60*1000);
				
					
				}
			}
		});
		
			// Runs after the listener is attached, so a state change here starts or stops the
			// service during onCreate.
			if (SharedPreferencesConfig.GetXuanFu(getApplicationContext())==0) {
			cb_show_xuanfu.setChecked(true);
			} else {
			cb_show_xuanfu.setChecked(false);
			}
			
		
		
		
		cb_show.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// show uses 0 for checked and 1 for unchecked, the encoding read below with a
					// default of 0.
					userInfo_show.edit().putInt("show", 0).commit();
					Intent intent = new Intent();
					// The cn.show0 and cn.show1 actions let receivers react to the change without
					// re-reading the preference.
					intent.setAction("cn.show0");
					intent.putExtra("show0", 0);
					sendBroadcast(intent);
				} else {
					userInfo_show.edit().putInt("show", 1).commit();
					Toast.makeText(getApplicationContext(), "Restart the program, you can refresh",
							Toast.LENGTH_LONG).show();
					
					Intent intent = new Intent();
					intent.setAction("cn.show1");
					intent.putExtra("show1", 1);
					sendBroadcast(intent);
				}
			}
		});
		
		// Reads the same showbar file as userInfo_show; a stored value other than 0 or 1 leaves
		// the box in its layout state.
		int show_wyc=getSharedPreferences("showbar", Activity.MODE_PRIVATE).getInt("show", 0);
		if (show_wyc==0) {
			cb_show.setChecked(true);
		} else if(show_wyc==1){
			cb_show.setChecked(false);
		}
		
		cb_cunchu.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// show_cunchu uses 0 for checked and 1 for unchecked, matching the read below
					// that defaults to 0.
					userInfo_cunchu.edit().putInt("show_cunchu", 0).commit();
				} else {
					userInfo_cunchu.edit().putInt("show_cunchu", 1).commit();
				}
			}
		});
		
		
		
		//点击快捷方式
		cliclbt=(LFrameLayout)findViewById(R.id.cliclbt);
			cliclbt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (iBiaoshi==0) {
						
						Intent intent = new Intent();  
						  // Launcher install-shortcut broadcast: the name, icon bitmap and launch
						  // intent travel as extras, and duplicate=false asks the launcher not to
						  // add a second copy.
						  intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");  
						  intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Memory Cleaner");
						  intent.putExtra("duplicate", false);
						  intent.putExtra(Intent.EXTRA_SHORTCUT_ICON,BitmapFactory.decodeResource(getResources(),R.drawable.short_cut_icon));  

						  // The shortcut launches by the custom action "com.pribelio.shortcut" with the
						  // default category, not by an explicit class.
						  Intent i=new Intent();
						  i.setAction("com.pribelio.shortcut");
						  i.addCategory(Intent.CATEGORY_DEFAULT);
						  intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,i);  
						  getApplicationContext().sendBroadcast(intent);

						  // The same confirmation toast appears whether or not a broadcast was
						  // sent.
						  Toast.makeText(getApplicationContext(), getResources().getString(R.string.Shortcutdes), Toast.LENGTH_LONG).show();
						  
						  iBiaoshi+=1;
					} else {
						
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.Shortcutdes), Toast.LENGTH_LONG).show();
						
					}
				}
				
			});
			
			
			// Applied after the listener is attached, so a state change here writes the same value
			// back.
			int show_cunchu=getSharedPreferences("showbar_cunchu", Activity.MODE_PRIVATE).getInt("show_cunchu", 0);
			if (show_cunchu==0) {
				cb_cunchu.setChecked(true);
			} else if(show_cunchu==1){
				cb_cunchu.setChecked(false);
			}
			goseeting=(RelativeLayout)findViewById(R.id.go_seeting);
			goseeting.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), NotifiSettingActivity.class);// 新建意图
					startActivity(intent);// 开始Activity
				}
			});
			
			// Looked up before the aotuclean listener and initZT, both of which use it.
			rl_aototv=(TextView)findViewById(R.id.rl_aototv);
			
			aotuclean=(CheckBox)findViewById(R.id.aotuclean);
			aotuclean.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// The label turns black when auto clean is on and light grey when it is
						// off.
						rl_aototv.setTextColor(Color.parseColor("#000000"));
						SharedPreferencesConfig.SetAutoClean(getApplicationContext(), true);
						
					} else {
						rl_aototv.setTextColor(Color.parseColor("#EBEBEB"));
						SharedPreferencesConfig.SetAutoClean(getApplicationContext(), false);
						
					}
				}
			});
			
			if (SharedPreferencesConfig.GetAutoClean(getApplicationContext())==true) {
				aotuclean.setChecked(true);
				} else {
				aotuclean.setChecked(false);
				}
			
			
			 // typeface must be loaded before initZT, which applies it to the labels.
			 typeface = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
			 initZT();
			 
			 
			 
		//============电池广播========================	
			 
			 userInfo_b_low=getSharedPreferences("battery_low", Activity.MODE_PRIVATE);
			 cb_show_toggle = (CheckBox)findViewById(R.id.cb_show_toggle);
				cb_show_toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// b_low uses 0 for checked and 1 for unchecked, and each change
							// broadcasts toggle_on_cleaner or toggle_off_cleaner.
							userInfo_b_low.edit().putInt("b_low", 0).commit();
							Intent intent = new Intent("toggle_on_cleaner");
							sendBroadcast(intent);
						} else {
							userInfo_b_low.edit().putInt("b_low", 1).commit();
							Intent intent = new Intent("toggle_off_cleaner");
							sendBroadcast(intent);
						}
					}
				});
				
				// Unlike the other flags, a missing b_low defaults to 1, so this box starts
				// unchecked.
				int show_low=getSharedPreferences("battery_low", Activity.MODE_PRIVATE).getInt("b_low", 1);
				if (show_low==0) {
					cb_show_toggle.setChecked(true);
				} else if(show_low==1){
					cb_show_toggle.setChecked(false);
				}
				
				
			chargelock_cb=(CheckBox)findViewById(R.id.chargelock_cb);
			chargelock_cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// Stored as a boolean through SharedPreferencesConfig, unlike the 0 or
							// 1 integer flags above.
							SharedPreferencesConfig.SetChargeScreenLockON(getApplicationContext(), true);
						} else {
							SharedPreferencesConfig.SetChargeScreenLockON(getApplicationContext(), false);
						}
					}
				});
			
			if (SharedPreferencesConfig.GetChargeScreenLockON(getApplicationContext())) {
				chargelock_cb.setChecked(true);
				} else {
				chargelock_cb.setChecked(false);
				}
	}
	private TextView ns,sfw,asths,ac,huttl,tv_chargelock,rl_aototv;
	/**
	 * Applies the light Roboto typeface to the settings labels; it needs typeface and rl_aototv
	 * assigned first in onCreate, because it only looks up the other labels itself.
	 */
	private void initZT() {
		ns=(TextView)findViewById(R.id.ns);
		ns.setTypeface(typeface);
		
		sfw=(TextView)findViewById(R.id.sfw);
		sfw.setTypeface(typeface);
		
		asths=(TextView)findViewById(R.id.asths);
		asths.setTypeface(typeface);
		
		ac=(TextView)findViewById(R.id.ac);
		ac.setTypeface(typeface);
		
		rl_aototv.setTypeface(typeface);
		
		huttl=(TextView)findViewById(R.id.huttl);
		huttl.setTypeface(typeface);
		
		
		tv_chargelock=(TextView)findViewById(R.id.tv_chargelock);
		tv_chargelock.setTypeface(typeface);
		
		
		
	}
	private static TipsToast2 tipsToast;
	
	private View.OnClickListener itemsOnClick4;
	private Typeface typeface;
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so that analytics sees each visit to this screen
		// as a session.
		MobclickAgent.onResume(this);

	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Back opens MainActivity2 with kongzhi=1. Returning super still lets Back finish this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		Intent intent = new Intent(getApplicationContext(), MainActivity2.class);// 新建意图
		intent.putExtra("kongzhi", 1);
		startActivity(intent);// 开始Activity
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Single-page adapter: getCount is 1, so getItem is asked only for position 0, where it
	 * returns a new SettingsFragment; any other position would yield null.
	 */
	class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			if (position == 0) {
				f = new SettingsFragment();
			} 
			return f;
		}
		@Override
		public int getCount() {
			return 1;
		}
	}
	
}
