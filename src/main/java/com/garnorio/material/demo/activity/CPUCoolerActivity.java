/*
 * Scans running apps on a background thread and hands the list to a main-thread Handler, which
 * moves the screen between states by message code: 11 carries the result on older systems and 22
 * on Lollipop and later, 111 follows a Cool down tap, and 33 reveals the bottom recommendation
 * panel. Cool down kills the listed packages and stores a deadline five minutes ahead in
 * SharedPreferencesConfig. Until that deadline passes, a fresh scan skips the list and goes
 * straight to the cooled state. A battery receiver feeds the temperature label and the level used
 * in the power text, and a two-view 3D flip, started through button_cpu, swaps the snowflake and
 * check-mark images.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.example.filebrowerapp.AllKindsOfFile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garnorio.material.dialog.LAlertDialog;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.adapter.base.MyBaseAdapter;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.AndroidLGetAppsCPUCooler;
import com.melvavio.manager.RuningAppManager;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.utils.publicTools;
import com.melvavio.view.AnimationViewBlueToOrange;
import com.melvavio.view.AnimationViewBlueToOrangeLong;
import com.melvavio.view.Rotate3dAnimation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every view that registers this listener is handled in onClick's switch; button_cpu is the
 * exception, with its own listener set in init that starts the flip.
 */
public class CPUCoolerActivity extends Activity implements View.OnClickListener{

	private ImageView cpu_back;// 返回 
	private ImageView cpu_backtwo;// 返回 
	private RuningApp item;
	private ListView cpu_listview;
	private CoolerAdapter adapter;
	/**
	 * Starts as an empty list in init and is replaced by the scan result in message 11 or 22; Cool
	 * down kills exactly these packages, so a tap before the result arrives kills nothing.
	 */
	private List<RuningApp> listdata;
	private TextView cpu_temp;
	private PackageManager pManager;
	private  RuningAppManager runmanager;
	private TextView textView1;
	private ImageView cpu_scan;
	private ImageView cpu_scantop;
	private LImageButton maintotop;
	private Animation animation_top;
	private Animation animation_bottom;
	private Animation animation;
	private Animation animation1;
	private Animation animationlistdata;
	private TextView tv_scanning;
	private TextView cooldown;
	/**
	 * Registered in InitFun and unregistered in onDestroy; the two calls must stay paired or the
	 * unregister call fails.
	 */
	private SellReceiver receiver;
	private LinearLayout rub_bottom; // 垃圾列表
	private RelativeLayout rl_fanzhaun;//风扇
	private RelativeLayout rl_scan;//扫描
	private LinearLayout temp_top;//温度
	private LButton bt_cooldown;//冷却按钮
	private ActivityManager aManager;
	private LinearLayout facebookbanner;
	private AdView adView;
	/**
	 * Random junk sizes, set in InitFun: y falls in [10, 50) and x in [10, 30), both shown in MB.
	 */
	private double y;
	private double x;
	private Random random;
	private DecimalFormat df;
	private TextView tv_junkfilescpu;
	private Button button_free;
	private Button button_cpu;
	private TextView tv_gameboostcpu;
	private TextView tv_powerstatuscpu;
	private Button tap_checkcpu;
	private TextView tv_show3dcpu;
	private Button tap_installcpu;
	private TextView tv_seppdupcpu;
	private TextView tv_photorubcpu;
	private Button tap_enablecpu;
	private Button tap_cleancpu;
	private RelativeLayout rl_rub_bottomm;
	private RelativeLayout top_bgcolor;
	private RelativeLayout bottom_bgcolor;
	private RelativeLayout cpu_bgcolor;
	private RelativeLayout cpu_bgcolor2;
	/**
	 * Created while the activity is constructed on the main thread, so it binds to the main looper
	 * and every message below runs there, which is why the worker threads only send messages and
	 * never touch views themselves.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			
			// Sent by Cool down: hides the list header and the scan area, shows the fan with the
			// drop text, starts the icon flip, and schedules message 33 after 1.5 s. Example:
			// cooldowntemp 2 gives the dropped string followed by "2℃".
			if (msg.what==111) {
				temp_top.setVisibility(View.INVISIBLE);
				tv_scanning.setVisibility(View.GONE);
				rl_scan.setVisibility(View.INVISIBLE);
				rl_fanzhaun.setVisibility(View.VISIBLE);
				cooldown.setVisibility(View.VISIBLE);
				cooldown.setText(getResources().getString(R.string.dropped)+"\n"+"     "+cooldowntemp+"\u2103");
				textView1.setText(getResources().getString(R.string.dropped)+cooldowntemp+"\u2103");
				button_cpu.performClick();
				// Waits off the main thread so the panel appears 1500 ms after the cooled state,
				// without blocking the UI.
				new Thread(){
					public void run() {
						try {
							sleep(1500);
							handler.sendEmptyMessage(33);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();
			}
			if(msg.what == 11){
				// Only after the stored deadline (now + 5 min at the last Cool down) has passed is
				// the scanned list shown; before that the screen jumps to the cooled state.
				if (System.currentTimeMillis() > SharedPreferencesConfig.GetCoolerTime(getApplicationContext())) {// 在规定的时间之前是冷却完成状态的
					// Kept so a later Cool down can kill exactly the apps that were shown.
					listdata = (List<RuningApp>) msg.obj;
					adapter.addData((List<RuningApp> ) msg.obj,true);
					temp_top.setVisibility(View.VISIBLE);
					animationlistdata = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_tobottom);
					animationlistdata.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation arg0) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation arg0) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation arg0) {
							// Stops the ping-pong scan sweep set up in init once the list has slid
							// in.
							animation_top.cancel();
							animation_bottom.cancel();
							cpu_scan.clearAnimation();
							cpu_scantop.clearAnimation();
						}
					});
					temp_top.startAnimation(animationlistdata);
					adapter.notifyDataSetChanged();
				}else{
					tv_scanning.setVisibility(View.GONE);
					rl_scan.setVisibility(View.INVISIBLE);
					rl_fanzhaun.setVisibility(View.VISIBLE);
					cooldown.setVisibility(View.VISIBLE);
					button_cpu.performClick();
					new Thread(){
						public void run() {
							try {
								sleep(1500);
								handler.sendEmptyMessage(33);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						};
					}.start();
				}
			} else if(msg.what == 22){
				// Unlike message 11, this also requires a non-null, non-empty list. Example: a
				// Lollipop device whose scan returns 0 apps takes the cooled path even after the
				// deadline has passed.
				if (((List<RuningApp>) msg.obj)!=null && ((List<RuningApp>) msg.obj).size()>0 && System.currentTimeMillis() > SharedPreferencesConfig.GetCoolerTime(getApplicationContext())) {// 在规定的时间之前是冷却完成状态的
					listdata = (List<RuningApp>) msg.obj;
					adapter.addData((List<RuningApp>)msg.obj,true);
					temp_top.setVisibility(View.VISIBLE);
					animationlistdata = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_tobottom);
					// As for message 11: once the list has slid in, the scan sweep stops (it would sweep on
					// over the result until Cool down).
					animationlistdata.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationStart(Animation arg0) {}
						public void onAnimationRepeat(Animation arg0) {}
						public void onAnimationEnd(Animation arg0) {
							animation_top.cancel();
							animation_bottom.cancel();
							cpu_scan.clearAnimation();
							cpu_scantop.clearAnimation();
						}
					});
					temp_top.startAnimation(animationlistdata);
					adapter.notifyDataSetChanged();
				}else{
					// Same cooled-state sequence as the else branch of message 11, ending with
					// message 33 after 1500 ms.
					tv_scanning.setVisibility(View.GONE);
					rl_scan.setVisibility(View.INVISIBLE);
					rl_fanzhaun.setVisibility(View.VISIBLE);
					cooldown.setVisibility(View.VISIBLE);
					button_cpu.performClick();
					new Thread(){
						public void run() {
							try {
								sleep(1500);
								handler.sendEmptyMessage(33);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						};
					}.start();
				}
			} else if (msg.what==33) {
				// Final step of every path: the recommendation panel slides in, and its end stops
				// the scan sweep again in case it is still looping.
				rub_bottom.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_rubinbottom);
				rub_bottom.startAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						animation_top.cancel();
						animation_bottom.cancel();
						cpu_scan.clearAnimation();
						cpu_scantop.clearAnimation();
					}
				});
				// The button slides up once and hides itself when that animation ends.
				maintotop.setVisibility(View.VISIBLE);//显示按钮
				animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_totopshang);
				maintotop.startAnimation(animation1);
				animation1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						maintotop.setVisibility(View.INVISIBLE);
					}
				});
				// Uses level from SellReceiver, which is 0 if no battery broadcast has arrived
				// yet, and a random count from 0 to 14.
				tv_powerstatuscpu.setText(Html.fromHtml("<font color='#FF7C7C'>" +level+"%"+"</font>"+" power remaining, "
						+"<font color='#FF7C7C'>"+random.nextInt(15)+"</font>"+" item(s) draining your battery,tap to check"));
			}
		};
	};
	/**
	 * Recommendation rows, wired to onClick in InitRecommrend.
	 */
	private LinearLayout recom_lock;
	private LinearLayout recom_automanager_boost;
	private LinearLayout recom_deepclean_rub;
	private LinearLayout recom_movesd_rub;
	/**
	 * Drop in degrees shown after cooling; Cool down sets it to 1, 2 or 3.
	 */
	private int cooldowntemp = 0;
	

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in InitFun.
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	/** CPUCooler的 onCreate 方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs first because it creates the adapter and looks up the views that the handler's
		// messages touch.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cpucooler);
		init();
		
		// Lollipop and later use a separate app lister and report with message 22; older systems
		// use RuningAppManager and message 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AsnycAndroidL();
		}
		else{
			Async();
		}
		
		
		// These run before either scan thread reports back, since the scan threads sleep 2 s
		// first; message 33 needs random and tv_powerstatuscpu from InitFun.
		InitFun();
		InitGg();
		InitRecommrend();
		top_bgcolor=(RelativeLayout)findViewById(R.id.top_bgcolor);
		bottom_bgcolor=(RelativeLayout)findViewById(R.id.bottom_bgcolor);
		cpu_bgcolor=(RelativeLayout)findViewById(R.id.cpu_bgcolor);
		cpu_bgcolor2=(RelativeLayout)findViewById(R.id.cpu_bgcolor2);
		// The animated gradient backgrounds appear only outside the cooled window; Cool down
		// removes them again with removeAllViews.
		if (System.currentTimeMillis() > SharedPreferencesConfig.GetCoolerTime(getApplicationContext())) {// 如果没有冷却过
			top_bgcolor.addView(new AnimationViewBlueToOrange(getApplicationContext()));
			bottom_bgcolor.addView(new AnimationViewBlueToOrange(getApplicationContext()));
			cpu_bgcolor.addView(new AnimationViewBlueToOrangeLong(getApplicationContext()));
			cpu_bgcolor2.addView(new AnimationViewBlueToOrangeLong(getApplicationContext()));
		}
		
		
		
	}
	/**
	 * Points all four recommendation rows at this activity's onClick.
	 */
	private void InitRecommrend() {
		recom_lock=(LinearLayout)findViewById(R.id.recom_lock_cpu);
		recom_lock.setOnClickListener(this);
		recom_automanager_boost=(LinearLayout)findViewById(R.id.recom_automanager_cpu);
		recom_automanager_boost.setOnClickListener(this);
		recom_deepclean_rub=(LinearLayout)findViewById(R.id.recom_deepclean_cpu);
		recom_deepclean_rub.setOnClickListener(this);
		recom_movesd_rub=(LinearLayout)findViewById(R.id.recom_movesd_cpu);
		recom_movesd_rub.setOnClickListener(this);
	}
	/**
	 * Adds an ad view to its container; the surrounding block becomes visible only once an ad
	 * loads. Any exception while building or loading it is swallowed, so the page works without
	 * the ad.
	 */
	private void InitGg() {
		rl_rub_bottomm=(RelativeLayout)findViewById(R.id.rl_rub_bottommcpu);
		facebookbanner=(LinearLayout)findViewById(R.id.facebookbanner);
		try {
			
			adView = new AdView(getApplicationContext(),
					"YOUR_PLACEMENT_ID",
					AdSize.RECTANGLE_HEIGHT_250);
			facebookbanner.addView(adView);
			adView.setAdListener(new AdListener() {
				
				@Override
				public void onError(Ad arg0, AdError arg1) {
					
				}
				
				@Override
				public void onAdLoaded(Ad arg0) {
					rl_rub_bottomm.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdClicked(Ad arg0) {
					
				}
			});
			adView.loadAd();
		} catch (Exception e) {
			
		}
		
		
	}
	/**
	 * Registers for the sticky battery-changed broadcast, so the receiver normally gets the
	 * current battery state soon after registering, and fills the recommendation texts and
	 * buttons.
	 */
	private void InitFun() {
		receiver = new SellReceiver();
		IntentFilter f=new IntentFilter();
		f.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(receiver, f);
		
		random = new Random();
		// Example: nextDouble 0.5 gives y = 10 + 0.5 × 40 = 30 and x = 10 + 0.5 × 20 = 20.
		y = 10 + ((double) random.nextDouble()) * 40;
		x= 10 + ((double) random.nextDouble()) * 20;
		// Two fixed decimals: 23.456 formats as "23.46". Values below 1 would lose the leading
		// zero, but x and y are always at least 10.
		df = new DecimalFormat("#.00");
		
		button_free=(Button)findViewById(R.id.button_freecpu);
		button_free.setOnClickListener(this);
		tv_junkfilescpu=(TextView)findViewById(R.id.tv_junkfilescpu);
		tv_junkfilescpu.setText(Html.fromHtml("Found <"
				+ "font color='#FF7C7C'><b>"+df.format(x)+"MB"+"</b></font> of junk,clean now to boost"));
		tap_to_cleancpu=(TextView)findViewById(R.id.tap_to_cleancpu);
		tap_to_cleancpu.setOnClickListener(this);
		tv_gameboostcpu=(TextView)findViewById(R.id.tv_gameboostcpu);
		tv_gameboostcpu.setText(Html.fromHtml("Game Boost <font color ='#3463B4'>has been enabled</font>"
				+",use it to easliy play games"));
		tap_useitcpu=(TextView)findViewById(R.id.tap_useitcpu);
		tap_useitcpu.setOnClickListener(this);
		tv_powerstatuscpu=(TextView)findViewById(R.id.tv_powerstatuscpu);
		tap_checkcpu=(Button)findViewById(R.id.tap_checkcpu);
		tap_checkcpu.setOnClickListener(this);
		tv_show3dcpu=(TextView)findViewById(R.id.tv_show3dcpu);
		tv_show3dcpu.setText(Html.fromHtml("Show the <font color='#01A560'><b>3D browsing</b>"
				+"</font> effect with your photos."));
		tap_installcpu=(Button)findViewById(R.id.tap_installcpu);
		tap_installcpu.setOnClickListener(this);
		tv_seppdupcpu=(TextView)findViewById(R.id.tv_seppdupcpu);
		tv_seppdupcpu.setText(Html.fromHtml("Speed up battery charging and "
				+"<font color='#FF0000'>prolong battery life</font>"));
		tv_photorubcpu=(TextView)findViewById(R.id.tv_photorubcpu);
		tv_photorubcpu.setText(Html.fromHtml("<font color='#01A560'>"+df.format(y)+"MB"
				+"</font> of recycled photos"));
		tap_enablecpu=(Button)findViewById(R.id.tap_enablecpu);
		tap_enablecpu.setOnClickListener(this);
		tap_cleancpu=(Button)findViewById(R.id.tap_cleancpu);
		tap_cleancpu.setOnClickListener(this);
	}

	/** 初始化 */
	private void init() {
		
		textView1=(TextView)findViewById(R.id.textView1);
		bt_cooldown=(LButton)findViewById(R.id.bt_cooldown);
		bt_cooldown.setOnClickListener(this);
		// Used only by Async on older systems, through getRuningUserApp.
		runmanager = new RuningAppManager(getApplicationContext());
		temp_top=(LinearLayout)findViewById(R.id.temp_top);
		adapter = new CoolerAdapter(getApplicationContext());
		cpu_backtwo=(ImageView)findViewById(R.id.cpu_backtwo);
		cpu_backtwo.setOnClickListener(this);
		cpu_temp = (TextView)findViewById(R.id.cpu_temp);
		pManager=getApplicationContext().getPackageManager();
		listdata = new ArrayList<RuningApp>();
		
		cpu_listview = (ListView)findViewById(R.id.cpu_listview);
		cpu_listview.setAdapter(adapter);
		rub_bottom=(LinearLayout)findViewById(R.id.rub_bottomcpu);//垃圾列表底部view
		maintotop=(LImageButton)findViewById(R.id.mem_totop_cpu);
		tv_scanning=(TextView)findViewById(R.id.tv_scanning);
		cooldown=(TextView)findViewById(R.id.cooldown);
		rl_fanzhaun=(RelativeLayout)findViewById(R.id.rl_fanzhaun);
		rl_scan=(RelativeLayout)findViewById(R.id.rl_scan);
		
		cpu_scan=(ImageView)findViewById(R.id.cpu_scan);
		cpu_scantop=(ImageView)findViewById(R.id.cpu_scantop);
		// The two sweeps chain into a loop: the end of the upward one starts the downward one on
		// the other image, and the reverse. It repeats until a listener or onStop cancels them.
		animation_top=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cpu_movetoup);
		animation_bottom=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cpu_movetodown);
		cpu_scan.setVisibility(View.VISIBLE);
		cpu_scan.startAnimation(animation_top);
		animation_top.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				cpu_scan.setVisibility(View.INVISIBLE);
				cpu_scantop.setVisibility(View.VISIBLE);
				cpu_scantop.startAnimation(animation_bottom);
			}
		});
		animation_bottom.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				cpu_scan.setVisibility(View.VISIBLE);
				cpu_scantop.setVisibility(View.INVISIBLE);
				cpu_scan.startAnimation(animation_top);
				
			}
		});
		
		
		cpu_back = (ImageView)findViewById(R.id.cpu_back);
		cpu_back.setOnClickListener(this);
		// Used by Cool down to kill the listed packages.
		aManager=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
		
		iv_xuehua = (ImageView) findViewById(R.id.iv_xuehua);
		iv_gou = (ImageView) findViewById(R.id.iv_gou);
		container_cpu = (View) findViewById(R.id.container_cpu);
		// The flip always starts from the snowflake; SwapViews reassigns this after each
		// half-turn.
		mStartAnimView = iv_xuehua;
		// Hides any soft keyboard left open when the screen appears.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		button_cpu = (Button) findViewById(R.id.button_cpu);
		findViewById(R.id.button_cpu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The pivot is read at click time because the container has zero size
						// before layout; both halves of the flip use these values.
						mCenterX = container_cpu.getWidth()/2;
						mCenterY = container_cpu.getHeight()/2;
						applyRotation(mStartAnimView, 0, 90);
					}
				}
				);
				
	}

	/**
	 * Lists user apps, then sleeps 2 s so the scan sweep shows for at least that long. The message
	 * is sent even if the sleep is interrupted.
	 */
	private void Async() {
		
		new Thread(){

			@Override
			public void run() {
				// Runs off the main thread; the result stays local here and reaches listdata only
				// through the handler message.
				List<RuningApp> apps = runmanager.getRuningUserApp(runlistener);
				try {
					sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg4=new Message();
				msg4.what=11;
				msg4.obj=apps;
				handler.sendMessage(msg4);
			}
			
		}.start();
		
	}

	/**
	 * Lollipop and later path: same 2 s delay, but the result goes out as message 22, which also
	 * treats an empty list as already cooled.
	 */
	private void AsnycAndroidL() {
		AndroidLGetAppsCPUCooler getapps=new AndroidLGetAppsCPUCooler(getApplicationContext());
		
		new Thread(){

			@Override
			public void run() {
				List<RuningApp> apps = getapps.CleanRunningApps();
				try {
					sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message ms=new Message();
				ms.what=22;
				ms.obj=apps;
				handler.sendMessage(ms);
			}
			
		}.start();
		
	}

	/**
	 * Progress callback for getRuningUserApp; it ignores the counts it receives.
	 */
	RuningAppManager.RuningAppManagerListener runlistener=new RuningAppManager.RuningAppManagerListener() {
		
		@Override
		public void DownCountSize(long count, RuningApp runapp) {
			
		}
	};

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids with no case fall to default and do nothing.
		switch (v.getId()) {
		// Finishes and stops the sweep; the other back button only finishes, leaving the sweep to
		// onStop.
		case R.id.cpu_back:
			finish();
			animation_top.cancel();
			animation_bottom.cancel();
			break;
		case R.id.button_freecpu:
			Intent intent_one=new Intent();
			intent_one.setAction(Intent.ACTION_VIEW);
			Uri content_one=Uri.parse("https://play.google.com/store/apps/details?id=com.aioapp.gallery");
			intent_one.setData(content_one);
			startActivity(intent_one);
			break;
		case R.id.recom_lock_cpu:
			// An empty stored password leads to the screen that sets one; otherwise the user is
			// asked to enter it.
			String password = SharedPreferencesConfig.GetPassWord(getApplicationContext());
			if (TextUtils.isEmpty(password)) {
				Intent intent_lock = new Intent(getApplicationContext(), SetPassWordActivity.class);
				startActivity(intent_lock);
			}else{
				Intent InPuPass=new Intent(getApplicationContext(),InPutPassWordActivity.class);
				startActivity(InPuPass);
			}
			break;
		case R.id.recom_automanager_cpu:
			startActivity(new Intent(getApplicationContext(), AatoUpActivity.class));
			break;
		case R.id.tap_to_cleancpu:
			Intent intent6=new Intent(getApplicationContext(),JunkActivity.class);
			startActivity(intent6);
			break;
		case R.id.tap_useitcpu:
			showNormal(false);
			break;
		case R.id.recom_deepclean_cpu:
			// On Lollipop and later, the tap does nothing while needPermissionForBlocking returns
			// true; otherwise it opens deep clean and records the value 4 through SetWhoDeep.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
				}else{
					Intent deep = new Intent(getApplicationContext(), DeepCleanActivity.class);
					startActivity(deep);
					SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 4);
				}
			}else{
				Intent deep = new Intent(getApplicationContext(), DeepCleanActivity.class);
				startActivity(deep);
				SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 4);
			}
			break;
		case R.id.tap_checkcpu:
			showNormal(false);
			break;
		case R.id.tap_installcpu:
			// Both stats requests run on their own thread because Android rejects network calls on
			// the main thread; the store page opens without waiting for them.
			new Thread(){
				public void run() {
					super.run();
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=all_click");
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=gallery_click");
				};
			}.start();
			Intent intent_mofang=new Intent();
			intent_mofang.setAction(Intent.ACTION_VIEW);
			Uri content_mofang=Uri.parse("https://play.google.com/store/apps/details?id=com.aioapp.gallery");
			intent_mofang.setData(content_mofang);
			startActivity(intent_mofang);
			break;
		case R.id.tap_enablecpu:
			new Thread(){
				public void run() {
					super.run();
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=all_click");
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=battery_click");
				};
			}.start();
			Intent intent_seven=new Intent();
			intent_seven.setAction(Intent.ACTION_VIEW);
			Uri content_seven=Uri.parse("https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en");
			intent_seven.setData(content_seven);
			startActivity(intent_seven);
			break;
		case R.id.recom_movesd_cpu:
			startActivity(new Intent(getApplicationContext(), MoveToSDCardActivity.class));
			break;
		case R.id.tap_cleancpu:
			Intent intentfile=new Intent(getApplicationContext(),AllKindsOfFile.class);
			startActivity(intentfile);
			
			break;
		case R.id.cpu_backtwo:
			finish();
			break;
		// Sets a random drop of 1 to 3 and a deadline 5 × 60 × 1000 = 300000 ms ahead, kills each
		// listed package, then lets message 111 switch the layout. Example: reopening the screen 2
		// minutes later takes the cooled path in message 11 or 22.
		case R.id.bt_cooldown:
			cooldowntemp=1+random.nextInt(3);
			SharedPreferencesConfig.SetCoolerTime(getApplicationContext(), System.currentTimeMillis() + 5*60*1000);
			for (int i = 0; i < listdata.size(); i++) {
				
				aManager.killBackgroundProcesses(listdata.get(i).packname);
			}
			handler.sendEmptyMessage(111);
			top_bgcolor.removeAllViews();
			bottom_bgcolor.removeAllViews();
			cpu_bgcolor.removeAllViews();
			cpu_bgcolor2.removeAllViews();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds a two-button dialog: Update opens the store page for this app, and Cancel only closes
	 * it. The flag passed in does not change the dialog.
	 */
	private void showNormal(boolean longMsg) {
		new  LAlertDialog.Builder(CPUCoolerActivity.this)
		.setTitle("Version")
		.setMessage("Update new version to get more features.")
		.setPositiveButton("Update", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {		
				String str = "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster";
				Intent intent_com=new Intent();
				intent_com.setAction(Intent.ACTION_VIEW);
				Uri content_url   =   Uri.parse(str);
				intent_com.setData(content_url);
				startActivity(intent_com);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {		
				
			}
		})
		.show();
	}

	
	
	/**
	 * Rows show each app's name and icon, read from the inherited list, which addData fills from
	 * the scan result.
	 */
	class CoolerAdapter extends MyBaseAdapter<RuningApp>{

		public CoolerAdapter(Context context) {
			super(context);
		}

		@Override
		public View MygetView(int position, View convertView, ViewGroup parent) {
			HolderView viewholder=null;
			// Reuses a recycled row and its cached holder; only new rows are inflated and looked
			// up.
			if (convertView==null) {
				convertView=inflater.inflate(R.layout.item_cpucooler, null);
				viewholder=new HolderView(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder=(HolderView)convertView.getTag();
			}
			RuningApp app=list.get(position);
			viewholder.tv_appname.setText(app.runingsoftname);
			viewholder.iv_icon.setImageDrawable(app.icon);
			return convertView;
		}
		
		class HolderView{
			ImageView iv_icon;
			TextView tv_appname;
			public HolderView(View parent){
				iv_icon=(ImageView)parent.findViewById(R.id.cooler_icon);
				tv_appname=(TextView)parent.findViewById(R.id.cooler_name);
			}
			
		}
		
	}

	/**
	 * Length of each half of the flip in ms, so a full swap takes about 1000 ms.
	 */
	private int mDuration = 500;
	private float mCenterX = 0;
	private float mCenterY = 0;
	private float mDepthZ = 0;
	private ImageView iv_xuehua = null;
	private ImageView iv_gou = null;
	/**
	 * Counts completed half-turns; its parity in SwapViews picks which image comes back.
	 */
	private int mIndex = 0;
	private ImageView mStartAnimView = null;
	private View container_cpu = null;
	private TextView tap_to_cleancpu;
	private TextView tap_useitcpu;
	

	/**
	 * 旋转View(沿着Y轴旋转)
	 * 
	 * @param animView
	 *            应用Rotate3dAnimation的View
	 * @param startAngle
	 *            起始角度
	 * @param toAngle
	 *            结束角度
	 */
	private void applyRotation(View animView, float startAngle, float toAngle) {
		// First half of the flip: turns the current image from startAngle to toAngle with
		// accelerating speed, keeps the end pose, and hands over to DisplayNextView.
		float animCenterX = mCenterX;
		float animCenterY = mCenterY;
		Rotate3dAnimation rotation = new Rotate3dAnimation(startAngle, toAngle,
				animCenterX, animCenterY, mDepthZ, true);
		rotation.setDuration(mDuration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView());

		animView.startAnimation(rotation);
	}

	/**
	 * 旋转处理View的动画监听器,其中将实现实例化一个新的3D动画应用到第二个ImageView上
	 */
	private final class DisplayNextView implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting puts the swap on the UI queue, so it runs after this animation callback has
			// returned.
			container_cpu.post(new SwapViews());
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * 在旋转至90度是隐藏当前view,然后对另一个view应用反向旋转
	 */
	private final class SwapViews implements Runnable {

		@Override
		public void run() {
			// Both images are hidden before one is chosen, so only one is ever visible after the
			// swap. Example: the first flip raises mIndex to 1, which is odd, so the check mark
			// turns in from -90 to 0 degrees; a second flip brings back the snowflake.
			iv_xuehua.setVisibility(View.GONE);
			iv_gou.setVisibility(View.GONE);
			mIndex++;
			// 偶数次显示雪花，奇数次显示√
			if (mIndex % 2 == 0) {
				mStartAnimView = iv_xuehua;
			} else {
				mStartAnimView = iv_gou;
			}
			mStartAnimView.setVisibility(View.VISIBLE);
			mStartAnimView.requestFocus();
			Rotate3dAnimation midAnimation = new Rotate3dAnimation(-90, 0, mCenterX, mCenterY,
					mDepthZ, false); // 以Y轴旋转
			midAnimation.setDuration(mDuration);
			midAnimation.setFillAfter(true);
			midAnimation.setInterpolator(new DecelerateInterpolator());

			mStartAnimView.startAnimation(midAnimation);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the sweep loop whenever the screen leaves view; nothing here restarts it.
		animation_top.cancel();
		animation_bottom.cancel();
		cpu_scan.clearAnimation();
		cpu_scantop.clearAnimation();
	}
	
	class SellReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The "temperature" extra is in tenths of a degree Celsius, and integer division drops
			// the fraction: 345 shows as "34". The "level" extra falls back to -1 when missing.
			if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
				level=intent.getIntExtra("level", -1);
				cpu_temp.setText(intent.getIntExtra("temperature", 0)/10+"");
			}
		}
		
	}

	/**
	 * Battery percentage last reported by SellReceiver; it stays 0 until the first broadcast
	 * arrives.
	 */
	private int level = 0;

	
}
