/*
 * Shows a CPU-cooling screen. On open it scans running apps on a worker thread while two scan
 * images sweep up and down, then lists the apps it found. The Cool down button kills those apps'
 * background processes and plays a result sequence. Worker threads and clicks reach the UI only
 * through one Handler, keyed by the message codes 11, 22, 111 and 33. Each cool-down stores a
 * timestamp five minutes ahead in SharedPreferencesConfig, and a later visit before that time
 * skips the list and goes straight to the cooled state. A battery receiver feeds the temperature
 * label and the level used in the final text, and the other cards and the ad banner open other
 * screens or store pages.
 */
package com.garnorio.material.demo.activity;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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
import com.melvavio.manager.RuningAppManager.RuningAppManagerListener;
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
 * The class implements OnClickListener so one onClick switch serves every view registered with
 * setOnClickListener(this); button_cpu is the one view given its own listener.
 */
@SuppressLint("NewApi")
public class CPUCoolerActivityWai extends Activity implements OnClickListener {

	private RelativeLayout top_bgcolor,bottom_bgcolor,cpu_bgcolor,cpu_bgcolor2;
	private RelativeLayout rl_scan,rl_fanzhaun;
	private LImageButton maintotop;
	private ImageView cpu_back,cpu_backtwo;
	private TextView cooldown;
	private ImageView cpu_scan,cpu_scantop;
	private LinearLayout rub_bottom;
	private LButton bt_cooldown;
	private Button button_free,tap_checkcpu,tap_installcpu,tap_enablecpu,tap_cleancpu;
	/**
	 * Holds the apps that a Cool down click will kill. init() sets it to an empty list, and only
	 * the branches that show the list replace it, so after a cooled-state branch the click kills
	 * nothing.
	 */
	private List<RuningApp> listdata;
	private LinearLayout recom_lock,recom_automanager_boost,recom_deepclean_rub,recom_movesd_rub,temp_top;
	private CoolerAdapter adapter;
	private ActivityManager aManager;
	private PackageManager pManager;
	private ListView cpu_listview;
	private TextView cpu_temp,tap_to_cleancpu,tv_gameboostcpu,tap_useitcpu,
	tv_powerstatuscpu,tv_show3dcpu,tv_seppdupcpu;
	private Random random;
	/**
	 * These are random megabyte sizes picked in InitFun: x falls in [10, 30) for the junk card and
	 * y in [10, 50) for the photo card.
	 */
	private double y,x;
	private DecimalFormat df;
	private TextView tv_junkfilescpu,tv_photorubcpu,tv_scanning,textView1;
	private Animation animation,animation1,animation_top,animation_bottom;
	private SellReceiver receiver;  
	private RuningAppManager runmanager;
	private RuningApp item;
	private Animation animationlistdata;
	private Button button_cpu;
	/**
	 * The handler is created during field initialisation on the main thread, so every message,
	 * including those posted from worker threads, runs on the UI thread where views may be
	 * touched.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 111 comes from the Cool down click. It hides the scan and the list, writes
			// the 1–3 degrees just drawn into both labels, starts the card flip and, after 1.5 s,
			// posts 33.
			if (msg.what == 111) {
				temp_top.setVisibility(View.INVISIBLE);
				tv_scanning.setVisibility(View.GONE);
				rl_scan.setVisibility(View.INVISIBLE);
				rl_fanzhaun.setVisibility(View.VISIBLE);
				cooldown.setVisibility(View.VISIBLE);
				cooldown.setText("Dropped\n     "+cooldowntemp+"℃");
				textView1.setText("Dropped "+cooldowntemp+"℃");
				// performClick runs button_cpu's listener, which reads the container size at this
				// moment and starts the first half of the flip.
				button_cpu.performClick();
				// The thread sleeps 1500 ms off the UI thread and then posts 33, so the bottom
				// panel slides in only after the flip has had time to play.
				new Thread(){
					
					@Override
					public void run() {
						try {
							sleep(1500); 
							handler.sendEmptyMessage(33);
						} catch (InterruptedException e) {
									e.printStackTrace();
						}
						
					}
					
				}.start();
			}
			// Message 11 is the scan result for API 20 and below. If the five-minute window from
			// the last cool-down has passed, the list is shown. Otherwise the result is dropped
			// and the screen goes to the cooled state without setting the Dropped text. For
			// example, after a cool-down at time T, a visit at T+2 min fails the check and takes
			// the else branch.
			if (msg.what == 11) {
				if (System.currentTimeMillis() > SharedPreferencesConfig.GetCoolerTime(getApplicationContext())) {
					listdata = (List<RuningApp>) msg.obj;
					adapter.addData((List<RuningApp>)msg.obj, true);
					temp_top.setVisibility(View.VISIBLE);
					// The list panel slides into place, and the listener stops the scan sweep once
					// it lands; without that, the sweep would keep looping over the result.
					animationlistdata = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_tobottom);
					animationlistdata.setAnimationListener(new AnimationListener() {
						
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
					temp_top.startAnimation(animationlistdata);
					// This redraws the ListView from the data that addData just gave the adapter.
					adapter.notifyDataSetChanged();
				}else {
					// This is the cooled state reached inside the five-minute window. It runs the
					// same flip and delayed 33 as message 111.
					tv_scanning.setVisibility(View.GONE);
					rl_scan.setVisibility(View.INVISIBLE);
					rl_fanzhaun.setVisibility(View.VISIBLE);
					cooldown.setVisibility(View.VISIBLE);
					button_cpu.performClick();
					new Thread(){
						
						@Override
						public void run() {
							try {
								sleep(1500); 
								handler.sendEmptyMessage(33);
							} catch (InterruptedException e) {
										e.printStackTrace();
							}
							
						}
						
					}.start();
				}
				
			}else if (msg.what == 22) {
				
				// Message 22 is the API 21+ result from AsnycAndroidL(). Unlike 11, it checks for
				// a null or empty list first and treats either as the cooled state, so an empty
				// scan never shows an empty list.
				if (((List<RuningApp>)msg.obj) != null && ((List<RuningApp>)msg.obj).size() >0 ) {
					if (System.currentTimeMillis() > SharedPreferencesConfig.GetCoolerTime(getApplicationContext())) {
						listdata = (List<RuningApp>) msg.obj;
						adapter.addData((List<RuningApp>)msg.obj, true);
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
					}else {
						// The list is non-empty but the visit is inside the cool-down window, so
						// the list is skipped as for message 11.
						tv_scanning.setVisibility(View.GONE);
						rl_scan.setVisibility(View.INVISIBLE);
						rl_fanzhaun.setVisibility(View.VISIBLE);
						cooldown.setVisibility(View.VISIBLE);
						button_cpu.performClick();
						new Thread(){
							
							@Override
							public void run() {
								try {
									sleep(1500); 
									handler.sendEmptyMessage(33);
								} catch (InterruptedException e) {
											e.printStackTrace();
								}
								
							}
							
						}.start();
					}
					
				}else {
					// A null or empty scan result also ends in the cooled state, whatever the
					// stored cooler time is.
					tv_scanning.setVisibility(View.GONE);
					rl_scan.setVisibility(View.INVISIBLE);
					rl_fanzhaun.setVisibility(View.VISIBLE);
					cooldown.setVisibility(View.VISIBLE);
					button_cpu.performClick();
					new Thread(){
						
						@Override
						public void run() {
							try {
								sleep(1500); 
								handler.sendEmptyMessage(33);
							} catch (InterruptedException e) {
										e.printStackTrace();
							}
							
						}
						
					}.start();
				}
				
				
			}
			else if (msg.what == 33) {//冷却
				// Message 33 ends the cool-down sequence. The bottom recommendation panel slides
				// in and stops the scan animations when it lands, and maintotop plays one upward
				// slide and then hides.
				rub_bottom.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate_rubinbottom);
				rub_bottom.startAnimation(animation);
				// Attaching the listener just after startAnimation still works, because the
				// animation only begins on the next drawn frame.
				animation.setAnimationListener(new AnimationListener() {
					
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
				maintotop.setVisibility(View.VISIBLE);
				animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_totopshang);
				maintotop.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {
					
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
				// The power text uses the last battery level from SellReceiver (0 if no broadcast
				// has arrived yet) and a random count from 0 to 14 taken from nextInt(15).
				tv_powerstatuscpu.setText(Html.fromHtml("<font color='#FF7C7C'>"+level+"%</font> power remaining, <font color='#FF7C7C'>"+random.nextInt(15)+"</font> item(s) draining your battery,tap to check"));
			}
			
		}
	};
	private RelativeLayout rl_rub_bottomm;
	private LinearLayout facebookbanner;
	private AdView adView;
	/** 卡片图片翻转动画 **/
	    private ImageView iv_xuehua=null;
	    private ImageView iv_gou=null;
	    // 当前展示的图片.
	    private ImageView mStartAnimView=null;
	    /**
	     * This is the parent of the two flip images; half its width and half its height become the
	     * rotation centre.
	     */
	    private View container_cpu=null;
	    // 翻转动画的时间.
	    private int mDuration = 500;
	    // 如果是左右翻转，mCenterX相当重要，表示中点，就从这个点翻转.
	    private float mCenterX = 0.0f;
	    private float mCenterY = 0.0f;
	    private float mDepthZ = 0.0f;
	    
	    /**
	     * Counts the half-flips done by SwapViews. Its parity picks the image shown next: even
	     * gives iv_xuehua and odd gives iv_gou.
	     */
	    private int mIndex = 0;
	
	
	
	
	/**
	 * This pairs with the registerReceiver in InitFun, which onCreate always runs, so the receiver
	 * is registered when this call removes it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);  
	}
	/**
	 * The order matters. init() creates the adapter, runmanager and the views the handler touches
	 * before the scan thread posts back. InitFun creates random, which message 33 and the Cool
	 * down click use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cpucooler);
		init();
		// SDK_INT above 20 means API 21+, which scans through AndroidLGetAppsCPUCooler and answers
		// with message 22. Older APIs use RuningAppManager and answer with message 11.
		if (Build.VERSION.SDK_INT>20) {
			AsnycAndroidL();
		}else {
			Async();
		}
		
		InitFun();
		InitGg();
		InitRecommrend();
		
		top_bgcolor = (RelativeLayout) findViewById(R.id.top_bgcolor);
		bottom_bgcolor	= (RelativeLayout) findViewById(R.id.bottom_bgcolor);
		cpu_bgcolor = (RelativeLayout) findViewById(R.id.cpu_bgcolor);
		cpu_bgcolor2	= (RelativeLayout) findViewById(R.id.cpu_bgcolor2);
		// The colour views are added only outside the cool-down window. The Cool down click
		// removes them again, so a visit within five minutes shows none.
		if (System.currentTimeMillis() > SharedPreferencesConfig.GetCoolerTime(getApplicationContext())) {
			top_bgcolor.addView(new AnimationViewBlueToOrange(getApplicationContext()));
			bottom_bgcolor.addView(new AnimationViewBlueToOrange(getApplicationContext()));
			cpu_bgcolor.addView(new AnimationViewBlueToOrangeLong(getApplicationContext()));
			cpu_bgcolor2.addView(new AnimationViewBlueToOrangeLong(getApplicationContext()));
		}
	}
	/**
	 * Each of the four recommendation cards is sent to the shared onClick.
	 */
	private void InitRecommrend() {
		recom_lock = (LinearLayout) findViewById(R.id.recom_lock_cpu);//recommend
		recom_lock.setOnClickListener(this);
		recom_automanager_boost = (LinearLayout) findViewById(R.id.recom_automanager_cpu);
		recom_automanager_boost.setOnClickListener(this);
		recom_deepclean_rub = (LinearLayout) findViewById(R.id.recom_deepclean_cpu);
		recom_deepclean_rub.setOnClickListener(this);
		recom_movesd_rub = (LinearLayout) findViewById(R.id.recom_movesd_cpu);
		recom_movesd_rub.setOnClickListener(this);
	}
	
	/**
	 * Builds a 250-high rectangle banner inside facebookbanner. rl_rub_bottomm becomes visible
	 * only when onAdLoaded fires, so a failed load leaves it as the layout set it. Any exception
	 * thrown while creating or loading the ad is swallowed, and the screen simply has no ad.
	 */
	private void InitGg() {
		rl_rub_bottomm = (RelativeLayout) findViewById(R.id.rl_rub_bottommcpu);
		facebookbanner = (LinearLayout) findViewById(R.id.facebookbanner);
		try {
			adView = new AdView(getApplicationContext(), "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
			facebookbanner.addView(adView);
			adView.setAdListener(new AdListener() {
			    
			    @Override
			    public void onError(Ad ad, AdError error) {
			        // Ad error callback
			    }

			    @Override
			    public void onAdLoaded(Ad ad) {
			    	rl_rub_bottomm.setVisibility(View.VISIBLE);
			    	
			    }

			    @Override
			    public void onAdClicked(Ad ad) {
			    }
						
			});
			adView.loadAd();
		} catch (Exception e) {
		}
	}
	private void InitFun() {

		receiver = new SellReceiver();   
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state at once and fills cpu_temp and level before any later change.
		IntentFilter filter = new IntentFilter();  
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);  
		registerReceiver(receiver, filter);
		
		random = new Random();
		y = random.nextDouble()*40+10;
		x = random.nextDouble()*20+10;
		df = new DecimalFormat("#.00");
		button_free = (Button) findViewById(R.id.button_freecpu);
		button_free.setOnClickListener(this);
		tv_junkfilescpu = (TextView) findViewById(R.id.tv_junkfilescpu);
		// The junk card shows x with two decimals through df; for example, x = 23.5 is shown as
		// "23.50MB".
		tv_junkfilescpu.setText(Html.fromHtml("Found <font color='#FF7C7C'><b>"+df.format(x)+"MB</b></font> of junk,clean now to boost"));
		tap_to_cleancpu = (TextView) findViewById(R.id.tap_to_cleancpu);
		tap_to_cleancpu.setOnClickListener(this);
		
		tv_gameboostcpu = (TextView) findViewById(R.id.tv_gameboostcpu);
		tv_gameboostcpu.setText(Html.fromHtml("Game Boost <font color ='#3463B4'>has been enabled</font>,use it to easliy play games"));
		tap_useitcpu = (TextView) findViewById(R.id.tap_useitcpu);
		tap_useitcpu.setOnClickListener(this);
		
		tv_powerstatuscpu = (TextView) findViewById(R.id.tv_powerstatuscpu);
		tap_checkcpu = (Button) findViewById(R.id.tap_checkcpu);
		tap_checkcpu.setOnClickListener(this);
		
		tv_show3dcpu = (TextView) findViewById(R.id.tv_show3dcpu);
		tv_show3dcpu.setText(Html.fromHtml("Show the <font color='#01A560'><b>3D browsing</b></font> effect with your photos."));
		tap_installcpu = (Button) findViewById(R.id.tap_installcpu);
		tap_installcpu.setOnClickListener(this);
		
		tv_seppdupcpu = (TextView) findViewById(R.id.tv_seppdupcpu);
		tv_seppdupcpu.setText(Html.fromHtml("Speed up battery charging and <font color='#FF0000'>prolong battery life</font>"));
		
		tv_photorubcpu = (TextView) findViewById(R.id.tv_photorubcpu);
		
		// The photo card shows y in the same two-decimal format.
		tv_photorubcpu.setText(Html.fromHtml("<font color='#01A560'>"+df.format(y)+"MB</font> of recycled photos"));
		
		tap_enablecpu  = (Button) findViewById(R.id.tap_enablecpu);
		tap_enablecpu.setOnClickListener(this);
		tap_cleancpu = (Button) findViewById(R.id.tap_cleancpu);
		tap_cleancpu.setOnClickListener(this);
		
	}
	/**
	 * Binds the scan views, starts the endless up-and-down sweep and wires button_cpu to the flip.
	 * onCreate calls it before starting the scan threads, so the adapter and views exist when
	 * their results arrive.
	 */
	private void init() {
		textView1 = (TextView) findViewById(R.id.textView1);
		bt_cooldown = (LButton) findViewById(R.id.bt_cooldown);
		bt_cooldown.setOnClickListener(this);
		runmanager = new RuningAppManager(getApplicationContext());
		temp_top = (LinearLayout) findViewById(R.id.temp_top);
		adapter = new CoolerAdapter(getApplicationContext());
		cpu_backtwo = (ImageView) findViewById(R.id.cpu_backtwo);
		cpu_backtwo.setOnClickListener(this);
		cpu_temp = (TextView) findViewById(R.id.cpu_temp);
		pManager = getApplicationContext().getPackageManager();
		listdata = new ArrayList<RuningApp>();
		cpu_listview  = (ListView) findViewById(R.id.cpu_listview);
		cpu_listview.setAdapter(adapter);
		rub_bottom = (LinearLayout) findViewById(R.id.rub_bottomcpu);
		maintotop = (LImageButton) findViewById(R.id.mem_totop_cpu);
		tv_scanning = (TextView) findViewById(R.id.tv_scanning);
		cooldown =(TextView) findViewById(R.id.cooldown);
		rl_fanzhaun = (RelativeLayout) findViewById(R.id.rl_fanzhaun);
		rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
		cpu_scan = (ImageView) findViewById(R.id.cpu_scan);
		cpu_scantop = (ImageView) findViewById(R.id.cpu_scantop);
		// The two sweeps start each other. When the up move ends, cpu_scan hides and cpu_scantop
		// runs the down move, and the end of that move starts the up move again. The loop
		// continues until cancel() and clearAnimation() run in the handler, in onStop or on the
		// back click.
		animation_top = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cpu_movetoup);
		animation_bottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cpu_movetodown);
		cpu_scan.setVisibility(View.VISIBLE);
		cpu_scan.startAnimation(animation_top);
		animation_top.setAnimationListener(new AnimationListener() {
			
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
		animation_bottom.setAnimationListener(new AnimationListener() {
			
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
		cpu_back = (ImageView) findViewById(R.id.cpu_back);
		cpu_back.setOnClickListener(this);
		// aManager is used only by the Cool down click, to kill the listed packages.
		aManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 一级图层
        iv_xuehua = (ImageView) findViewById(R.id.iv_xuehua);
        // 二级图层
        iv_gou = (ImageView) findViewById(R.id.iv_gou);
        container_cpu = findViewById(R.id.container_cpu);
        // 默认为iv_xuehua
        mStartAnimView = iv_xuehua;
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(CPUCoolerActivityWai.this.getWindow().getDecorView().getWindowToken(), 2);
        // The field keeps the same view that gets the listener below, so the handler's
        // performClick on button_cpu runs this flip.
        button_cpu = (Button) findViewById(R.id.button_cpu);
        findViewById(R.id.button_cpu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The centre is read at click time because the container has no size until it has
                // been laid out. Integer division applies first, so a width of 301 gives a centre
                // of 150.
                mCenterX = container_cpu.getWidth() / 2;
                mCenterY = container_cpu.getHeight()/ 2;
                applyRotation(mStartAnimView, 0, 90);
            }
        });
	}
	/**
	 * For API 20 and below. It scans through RuningAppManager on a worker thread, waits a further
	 * 2 s so the sweep is seen, and posts the list as message 11.
	 */
	private void Async() {
		
		new Thread(){
			
			@Override
			public void run() {

				// The scan result stays local to this worker thread; the handler assigns listdata
				// on the main thread. Bt_cooldown iterates whichever list is current at the moment
				// of the click.
				List<RuningApp> apps = runmanager.getRuningUserApp(runlistener);
				try {
					sleep(2000); 
				} catch (InterruptedException e) {
							e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 11;
				msg.obj = apps;
				handler.sendMessage(msg);
			}
			
		}.start();
	}
	/**
	 * For API 21+. getapps is built on the main thread, and only CleanRunningApps runs on the
	 * worker. After the same 2 s wait, the result is posted as message 22.
	 */
	private void AsnycAndroidL() {
		final AndroidLGetAppsCPUCooler getapps = new AndroidLGetAppsCPUCooler(getApplicationContext());
		
		new Thread(){
			
			@Override
			public void run() {

				List<RuningApp> apps = getapps.CleanRunningApps();
				try {
					sleep(2000); 
				} catch (InterruptedException e) {
							e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 22;
				msg.obj = apps;
				handler.sendMessage(msg);
			}
			
		}.start();
	}
	/**
	 * Handles every view registered with this. Unmatched ids fall through to default and do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// finish() returns at once and the activity lingers until it is torn down, so the sweep
		// animations are cancelled here as well.
		case R.id.cpu_back:
			finish();
			animation_top.cancel();
			animation_bottom.cancel();
			break;
		// This opens a store page through a plain ACTION_VIEW intent, handled by whatever app
		// accepts the https link.
		case R.id.button_freecpu:
			Intent intent_one = new Intent();  
			intent_one.setAction("android.intent.action.VIEW");
			Uri content_one = Uri.parse("https://play.google.com/store/apps/details?id=com.aioapp.gallery");
			intent_one.setData(content_one);
			startActivity(intent_one);
			break;
		case R.id.recom_lock_cpu:
			// TextUtils.isEmpty is true for null as well as "". With no saved password, the user
			// goes to set one; otherwise the password entry screen opens.
			String password = SharedPreferencesConfig.GetPassWord(getApplicationContext());
			if (TextUtils.isEmpty(password)) {
				//recommend go to setpassword
				Intent intent_lock = new Intent(getApplicationContext(), SetPassWordActivity.class);
				startActivity(intent_lock);
			}else {
				startActivity(new Intent(getApplicationContext(), InPutPassWordActivity.class));
			}
			
			break;
		case R.id.tap_to_cleancpu:
			Intent intent6 = new Intent(getApplicationContext(), 
					JunkActivity.class);
			startActivity(intent6);
			break;
		// The two cards (tap_useitcpu here and tap_checkcpu below) both open the same update
		// dialog.
		case R.id.tap_useitcpu:
			showNormal(false);
			break;
		case R.id.recom_automanager_cpu:
			startActivity(new Intent(getApplicationContext(), AatoUpActivity.class));
			break;
		case R.id.tap_checkcpu:
			showNormal(false);
			break;
		case R.id.recom_deepclean_cpu:
			// On API 21+, DeepCleanActivity opens only when needPermissionForBlocking returns
			// false; on older APIs it always opens. In both cases SetWhoDeep records 4 right after
			// startActivity.
			if (Build.VERSION.SDK_INT>20) {
				if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
					
				}else {
					Intent deep = new Intent(getApplicationContext(), DeepCleanActivity.class);
					startActivity(deep);
					SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 4);
				}
			}else {
				Intent deep = new Intent(getApplicationContext(), DeepCleanActivity.class);
				startActivity(deep);
				SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 4);
			}
			
			break;
		case R.id.tap_cleancpu:
			Intent intentfile = new Intent(getApplicationContext(), AllKindsOfFile.class);
			startActivity(intentfile);
			break;
		case R.id.tap_installcpu:
			// The two hit counters are requested on a background thread so the network calls stay
			// off the UI thread. The store page opens immediately, without waiting for them.
			new Thread(){
				@Override
				public void run() {
					super.run();
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=all_click");
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=gallery_click");
				}
			}.start();
			
			Intent intent_mofang = new Intent();  
			intent_mofang.setAction("android.intent.action.VIEW");
			Uri content_mofang = Uri.parse("https://play.google.com/store/apps/details?id=com.aioapp.gallery");
			intent_mofang.setData(content_mofang);
			startActivity(intent_mofang);
			break;
		case R.id.recom_movesd_cpu:
			startActivity(new Intent(getApplicationContext(), MoveToSDCardActivity.class));
			break;
		case R.id.tap_enablecpu:
			// Works the same way as tap_installcpu: two hit counters are sent on a background
			// thread, then a different store page opens.
			new Thread(){
				@Override
				public void run() {
					super.run();
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=all_click");
					publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=battery_click");
				}
			}.start();
			Intent intent_seven = new Intent();  
			intent_seven.setAction("android.intent.action.VIEW");
			Uri content_seven = Uri.parse("https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en");
			intent_seven.setData(content_seven);
			startActivity(intent_seven);
			break;
		// This path only finishes the activity; the scan sweep is stopped later in onStop.
		case R.id.cpu_backtwo:
			finish();
			
			break;
		// Picks 1–3 degrees for the Dropped text and sets the cooler time to now + 300000 ms (five
		// minutes). It then kills the background processes of each listed package, posts 111 and
		// removes the colour views. For example, after a click at time t, any visit before t +
		// 300000 skips the list.
		case R.id.bt_cooldown:
			cooldowntemp = random.nextInt(3)+1;
			SharedPreferencesConfig.SetCoolerTime(getApplicationContext(), System.currentTimeMillis()+(5*60*1000));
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
	 * Shows an update dialog whose Update button opens this app's store page through ACTION_VIEW.
	 * Cancel only dismisses the dialog.
	 */
	private void showNormal(boolean longMsg) {  
		new LAlertDialog.Builder(this)
        .setTitle("Version")
        .setMessage("Update new version to get more features.")
        .setPositiveButton("Update", new DialogInterface.OnClickListener() {

            @Override
            
            public void onClick(DialogInterface dialog, int which) {
            	String path="https://play.google.com/store/apps/details?id=com.welririo.cleanmaster";
        		Intent intent_com = new Intent();  
        		intent_com.setAction("android.intent.action.VIEW");
        		Uri content_url = Uri.parse(path);
        		intent_com.setData(content_url);
        		startActivity(intent_com);
        		
            }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        })
        .show();
  
    } 
	
	
	
	
	/**
	 * Shows each scanned app as one row with its name and icon. The inflater and list come from
	 * MyBaseAdapter, and the handler fills the list through addData.
	 */
	@SuppressLint("NewApi")
	class CoolerAdapter extends MyBaseAdapter<RuningApp>
	{

		public CoolerAdapter(Context context) {
			super(context);
		}

		@Override
		public View MygetView(int position, View convertView, ViewGroup parent) {
			// Each inflated row keeps its HolderView in its tag, so findViewById runs once per row
			// and recycled rows reuse the stored views.
			HolderView viewholder;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.item_cpucooler, null);
				viewholder=new HolderView(convertView);
				convertView.setTag(viewholder);			
			}else{
				viewholder=(HolderView) convertView.getTag();
			}
			final RuningApp app = list.get(position);
			viewholder.tv_appname.setText(app.runingsoftname);
			viewholder.iv_icon.setImageDrawable(app.icon);
			return convertView;
		}

		/**
		 * Caches one row's icon and name views so they are looked up only once.
		 */
		class HolderView {
			ImageView iv_icon;
			TextView tv_appname;

			public HolderView(View parent) {
				iv_icon = (ImageView) parent.findViewById(R.id.cooler_icon);
				tv_appname = (TextView) parent.findViewById(R.id.cooler_name);
			}
		}
	}
	// 翻转
    private void applyRotation(View animView, float start, float end) {
        // This is the first half of the flip. It turns the current image from 0 to 90 degrees
        // about the container centre, accelerating, and keeps the final frame. At 90 degrees the
        // image is edge-on, and DisplayNextView then swaps in the other image.
        float centerX = mCenterX;float centerY = mCenterY;
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
                centerX, centerY, mDepthZ, true);
        rotation.setDuration(mDuration);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView());
        
        animView.startAnimation(rotation);
    }
    /**
     * This is the second half of the flip. It hides both images, steps mIndex to pick the next
     * one, and turns that image from -90 to 0 degrees while decelerating. Starting from mIndex 0,
     * the first flip shows iv_gou (1 is odd) and the next shows iv_xuehua (2 is even).
     */
    private final class SwapViews implements Runnable {
        @Override
        public void run() {
            iv_xuehua.setVisibility(View.GONE);
            iv_gou.setVisibility(View.GONE);
            mIndex++;
            if (mIndex % 2 == 0) {
                mStartAnimView =iv_xuehua;
            } else {
                mStartAnimView =iv_gou;
            }
            mStartAnimView.setVisibility(View.VISIBLE);
            mStartAnimView.requestFocus();

            float centerX = mCenterX;float centerY = mCenterY;
            Rotate3dAnimation rotation = new Rotate3dAnimation(-90, 0,
                    centerX, centerY, mDepthZ, false);
            rotation.setDuration(mDuration);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            mStartAnimView.startAnimation(rotation);
        }
    }

    /**
     * Instead of swapping inside onAnimationEnd, this posts SwapViews to container_cpu's queue.
     * The visibility changes and the new animation then run after the ending animation's callback
     * has returned.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            container_cpu.post(new SwapViews());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
    /**
     * Stops the sweep whenever the screen leaves view. This covers exits that do not cancel it
     * themselves, such as cpu_backtwo.
     */
    @Override
	protected void onStop() {
		super.onStop();
		animation_top.cancel();
		animation_bottom.cancel();
		cpu_scan.clearAnimation();
		cpu_scantop.clearAnimation();
	}
    
    /**
     * Passed to getRuningUserApp; its progress callback does nothing.
     */
    private RuningAppManagerListener runlistener = new RuningAppManagerListener() {
		
		@Override
		public void DownCountSize(long current, RuningApp app) {
		}
	};
	/**
	 * The last battery percentage from SellReceiver; it is 0 until the first broadcast arrives.
	 */
	private int level=0;
	/**
	 * Set to a value from 1 to 3 on each Cool down click and shown by message 111.
	 */
	private int cooldowntemp=0;  
	/**
	 * Receives the battery broadcasts registered in InitFun and updates level and the temperature
	 * label on the main thread.
	 */
	class SellReceiver extends BroadcastReceiver{

		@SuppressLint("NewApi")
		@Override  
		public void onReceive(Context context, Intent intent) {
			
			if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)){
				// The level is -1 when the broadcast carries no level extra.
				level = intent.getIntExtra("level", -1); 
				// The temperature extra is in tenths of a degree Celsius, so integer division by
				// 10 gives whole degrees; for example, 365 becomes 36.
				cpu_temp.setText(intent.getIntExtra("temperature", 0)/10+"");
			}
			
		}  
		
	}
	
}
