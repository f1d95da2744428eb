/*
 * Prompts the user after an app has been removed, showing its name, the size of what it left
 * behind and its icon, all taken from the launching intent, and offers to delete the leftovers.
 * Cancel only closes the screen. Cleanup deletes the package's folders under Android/data,
 * Android/obb and Android/media on external storage, shows a confirmation toast and then closes.
 * onResume and onPause report the session to MobclickAgent.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.umeng.analytics.MobclickAgent;
import com.ixmelia.wenjian.TipsToast2;
import com.velvatra.FileOps;

import java.io.File;

public class UnInstallActivity extends BaseActivity implements View.OnClickListener {

	private LButton cleanercancel;
	private LButton cleanerupdate;
	
	private File PRO_DIR = new File(Environment.getExternalStorageDirectory().toString() + "/cleaner");
	private ImageView activity_xz_icon;
	private TextView descriptiontv;
	private String appname;
	private String appsize;
	private TipsToast2 tipsToast;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uninstall);
		
		init();
		buildListener();
	}

	private void init() {
		activity_xz_icon = (ImageView) findViewById(R.id.activity_xz_icon);
		cleanercancel = (LButton) findViewById(R.id.cleanercancel);
		cleanerupdate = (LButton) findViewById(R.id.cleanerupdate);
		
		// Every failure in this block is swallowed. A null appname or size is concatenated into
		// the message as the text null, and a missing xzicon extra leaves bis null, so bis.length
		// throws and the icon stays unset while the message, already set, remains.
		try {
		appname = getIntent().getStringExtra("appname");
		appsize = getIntent().getStringExtra("size");
		descriptiontv = (TextView) findViewById(R.id.descriptiontv);
		descriptiontv.setText(Html.fromHtml("<font color='#3261b4'> <b>"+appname+"</b></font>  left <font color='#3261b4'><b>" +appsize+" </b></font> residual files,we recommend cleanup now."));
		byte[] bis = getIntent().getByteArrayExtra("xzicon");
		Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0,bis.length);
		activity_xz_icon.setImageBitmap(bitmap);
		
		} catch (Exception e) {
		}
		

	}

	private void buildListener() {
		cleanercancel.setOnClickListener(this);
		cleanerupdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cleanercancel:
			finish();
			break;
		case R.id.cleanerupdate:
			// The removed app's folders left on the external storage are deleted.
			String packagename = getIntent().getStringExtra("packagename");
			if (packagename != null) {
				// Each target is the external storage root plus the folder plus the package name;
				// for example, Android/obb/ with package p gives the path root/Android/obb/p.
				for (String dir : new String[] { "Android/data/", "Android/obb/", "Android/media/" }) {
					FileOps.delete(new File(Environment.getExternalStorageDirectory(), dir + packagename));
				}
			}
			// Toast failures are ignored so that the finish call below still runs.
			try {
				tipsToast =TipsToast2.makeText_3(getApplicationContext(), R.drawable.iconclean, Toast.LENGTH_SHORT);
				tipsToast.setText("Residual files deleted successfully.");
				tipsToast.show();
				} catch (Exception e) {
			}
			finish();
			break;
			
		}
	}
	private void installApk() {
		Intent aa = new Intent(Intent.ACTION_VIEW);
		aa.setDataAndType(
				Uri.parse("file://" + PRO_DIR + File.separator + "cleaner.apk"),
				"application/vnd.android.package-archive");
		UnInstallActivity.this.startActivity(aa);
	}
	 @Override
		protected void onResume() {
			// Session reporting here pairs with onPause, as MobclickAgent requires for each
			// activity.
			super.onResume();
			MobclickAgent.onResume(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
}
