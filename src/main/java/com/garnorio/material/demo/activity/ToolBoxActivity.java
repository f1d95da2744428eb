/*
 * Presents the toolbox screen as a set of rows; tapping a row usually logs an analytics event
 * through MobclickAgent and opens a feature screen, with onClick dispatching on the tapped view's
 * id. On API 21 and later, the CPU cooler and deep clean rows first ask
 * PhoneVersion.needPermissionForBlocking. When it reports true, they show version5Dialog instead,
 * whose confirm button opens the system usage-access settings and then raises version5Dialog3. A
 * first-visit flag from SharedPreferencesConfig decides whether the new-feature badges or the
 * arrow show at start, and the click on the `whatsapp` row is what clears it. initview must run
 * after setContentView, since every lookup relies on that layout.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.dialog.LAlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.manager.WhatsAppManager;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.whatsapp.WhatsAppActivity;
import com.ixmelia.dialog.Version5Dialog;
import com.ixmelia.dialog.Version5Dialog3;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.velvatra.FileBrowerActivity;

public class ToolBoxActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private RelativeLayout files;
	private RelativeLayout battery;
	private RelativeLayout lf_baimingdan;
	private RelativeLayout lf_ziqi;
	private RelativeLayout lf_applock;
	private RelativeLayout lf_cooler;
	private RelativeLayout lf_moveSDcard;
	private RelativeLayout whatsapp;
	private RelativeLayout deep_clean;//深度清理
	/**
	 * Views tied to the first-visit flag: tv_new and newfeature are shown while it is set, and
	 * iv_lockjiantou is shown instead once it is cleared.
	 */
	private TextView tv_new;
	private TextView newfeature;
	private ImageView iv_lockjiantou;//箭头
	
	
	/**
	 * Both dialogs are built once in initview and reused on every tap; version5Dialog3 is shown
	 * only from the confirm button of version5Dialog.
	 */
	private Version5Dialog version5Dialog;
	private Version5Dialog3 version5Dialog3;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the platform rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_toolbox);
		initview();
		
		//判断是否第一次进入工具箱
		boolean getisfirst = SharedPreferencesConfig.GetIsFirstToolbox(getApplicationContext());
		// Only the true case is handled here; when the flag is false, the visibilities from
		// activity_toolbox stand as laid out.
		if(getisfirst){
			tv_new.setVisibility(View.VISIBLE);
			newfeature.setVisibility(View.VISIBLE);
			iv_lockjiantou.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化
	 */
	public void initview() {
		deep_clean = (RelativeLayout) findViewById(R.id.deep_clean);
		deep_clean.setOnClickListener(this);
		
		
		// 初始化权限提示弹框
		version5Dialog = new Version5Dialog(getApplicationContext(),
				R.style.CustomDialog4, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On confirm, this dialog closes, the usage-access settings screen is
						// launched, and version5Dialog3 is shown right after; on cancel only the
						// dialog closes, and any other id is ignored.
						switch (v.getId()) {
						// 跳转到权限设置界面
						case R.id.bt_gotit1:
							version5Dialog.dismiss();
							Intent intent = new Intent(
									android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
							startActivity(intent);
							version5Dialog3.show();
							break;
						case R.id.bt_cancel1:
							version5Dialog.dismiss();
							break;
						default:
							break;
						}

					}
				});
		// The dialogs are built on the application context rather than the activity, so they get a
		// system-alert window type in order to be allowed on screen; this type also lets
		// version5Dialog3 stay above the settings screen launched just before it, and it requires
		// the overlay permission.
		version5Dialog.getWindow()
				.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		version5Dialog3 = new Version5Dialog3(getApplicationContext(),
				R.style.CustomDialog4, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						// Tapping the dialog3_rl area is the only way this listener closes the
						// dialog.
						case R.id.dialog3_rl:
							version5Dialog3.dismiss();
							break;
						default:
							break;
						}

					}
				});
		version5Dialog3.getWindow()
				.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		back = (ImageView) findViewById(R.id.toolbox_back);
		back.setOnClickListener(this);

		files = (RelativeLayout) findViewById(R.id.files);
		battery = (RelativeLayout) findViewById(R.id.battery);
		files.setOnClickListener(this);
		battery.setOnClickListener(this);

		lf_baimingdan = (RelativeLayout) findViewById(R.id.lf_baimingdan);
		lf_baimingdan.setOnClickListener(this);

		lf_ziqi = (RelativeLayout) findViewById(R.id.lf_ziqi);
		lf_ziqi.setOnClickListener(this);

		lf_applock = (RelativeLayout) findViewById(R.id.lf_applock);
		lf_applock.setOnClickListener(this);

		tv_new = (TextView) findViewById(R.id.tv_new);
		newfeature = (TextView) findViewById(R.id.newfeature);
		iv_lockjiantou = (ImageView) findViewById(R.id.iv_lockjiantou);

		lf_cooler = (RelativeLayout) findViewById(R.id.lf_cooler);
		lf_cooler.setOnClickListener(this);

		lf_moveSDcard = (RelativeLayout) findViewById(R.id.lf_moveSDcard);
		lf_moveSDcard.setOnClickListener(this);

		whatsapp = (RelativeLayout) findViewById(R.id.whatsapp);
		whatsapp.setOnClickListener(this);
		
		// When WhatsAppManager.WhatsAppExists reports false, the `whatsapp` row is set to GONE, so
		// it takes no space and its click case cannot be reached from this screen.
		if(! WhatsAppManager.WhatsAppExists()){
			//没安装WhatsApp
			whatsapp.setVisibility(View.GONE);
		}
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbox_back:
			this.finish();
			break;
		case R.id.files:
			// 跳转到文件管理器
			Intent intent = new Intent(getApplicationContext(),
					FileBrowerActivity.class);
			startActivity(intent);
			break;
		case R.id.lf_baimingdan:

			// Each row logs its own MobclickAgent event id before navigating; the files row and
			// the back button are the only clickable views that log nothing.
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_iglist");
			// 跳转到应用白名单
			Intent intent_baimingdan = new Intent(getApplicationContext(),
					ShowBaimingdanApp.class);
			startActivity(intent_baimingdan);

			break;
		case R.id.lf_applock:
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_applock");
			
			// TextUtils.isEmpty treats null and empty alike, so a password that was never stored
			// sends the user to SetPassWordActivity to create one, while any stored value routes
			// to InPutPassWordActivity to enter it first.
			String password1 = SharedPreferencesConfig.GetPassWord(getApplicationContext());
			if(TextUtils.isEmpty(password1)){
				// 跳转到应用加锁
				Intent intent_lock = new Intent(getApplicationContext(),
						SetPassWordActivity.class);
				startActivity(intent_lock);
				
			}else{
				startActivity(new Intent(getApplicationContext(),InPutPassWordActivity.class));
			
			}
			

			break;

		case R.id.lf_ziqi:
			// 跳转到自启动
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_autom");
			Intent intent_aoto = new Intent(getApplicationContext(),
					AatoUpActivity.class);
			startActivity(intent_aoto);
			break;
		case R.id.lf_cooler: 
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_cpucooler");
			// SDK_INT above 20 means API 21 or later, where the usage-access settings screen
			// exists; older devices open CPUCoolerActivity directly without the permission check.
			if (Build.VERSION.SDK_INT > 20) {
				if (PhoneVersion
						.needPermissionForBlocking(getApplicationContext())) {
					version5Dialog.show();
				} else {
					startActivity(new Intent(getApplicationContext(),
							CPUCoolerActivity.class));
				}
			} else {
				startActivity(new Intent(getApplicationContext(),
						CPUCoolerActivity.class));
			}
			break;

		case R.id.lf_moveSDcard:
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_move2sd");
			startActivity(new Intent(getApplicationContext(),
					MoveToSDCardActivity.class));
			break;
			
		case R.id.deep_clean:
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_deepclean");
			// Same gate as the cooler row; both paths that launch DeepCleanActivity also store 0
			// through SetWhoDeep, while the dialog path stores nothing.
			if (Build.VERSION.SDK_INT > 20) {
				if (PhoneVersion
						.needPermissionForBlocking(getApplicationContext())) {
					version5Dialog.show();
				} else {
					 Intent deep = new Intent(getApplicationContext(), DeepCleanActivity.class);
					 startActivity(deep);
					 SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 0);
				}
			}else {
				 Intent deep = new Intent(getApplicationContext(), DeepCleanActivity.class);
				 startActivity(deep);
				 SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 0);
			}
			break;
		case R.id.battery:
			// 跳转到省电
			MobclickAgent.onEvent(getApplicationContext(), "toolbox_savebattery");
			Intent intent_liuliang = new Intent(getApplicationContext(),
					SaveBatteryActivity.class);
			startActivity(intent_liuliang);
			break;
		
		case R.id.whatsapp:
			MobclickAgent.onEvent(getApplicationContext(), "Toolbox_whatsapp_click");
			
			//是否是第一次，第一次取消角标，显示箭头，保存信息
			boolean getisfirst = SharedPreferencesConfig.GetIsFirstToolbox(getApplicationContext());
			if(getisfirst){
				newfeature.setVisibility(View.GONE);
				tv_new.setVisibility(View.INVISIBLE);
				iv_lockjiantou.setVisibility(View.VISIBLE);
				SharedPreferencesConfig.SetIsFirstToolbox(getApplicationContext(), false);
				
			}
			
			//Toolbox whatsapp入口的数字标记
			if(MainActivity2.jg_num == 4){
				MainActivity2.jg_num = 0;
			}
			
			// 跳转到WhatsApp
			startActivity(new Intent(getApplicationContext(),
					WhatsAppActivity.class));
			break;
		default:
			break;
		}
	}

	private void showNormal(boolean longMsg) {

		new LAlertDialog.Builder(this)
				.setTitle("Version")
				.setMessage("Update new version to get more features.")
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {

					// 作出更新的选择
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String path = "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster";// 应用在google
																								// paly的路径
						Intent intent_com = new Intent();
						intent_com.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(path);
						intent_com.setData(content_url);
						startActivity(intent_com);

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

}
