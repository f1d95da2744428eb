/*
 * Screen shown after an app is installed, offering to delete the APK it was installed from. The
 * launching intent supplies the name, size text, APK path and PNG icon bytes under the az* keys.
 * OK deletes that file, closes the screen and shows a TipsToast2 message 100 ms later, while
 * cancel only closes. The checkbox stores a preference that GetBroadcast reads to decide between
 * opening this screen and deleting the file without asking.
 */
package com.ixmelia.wenjian;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.SharedPreferencesConfig;

import java.io.File;

public class AnzhuangActivity extends Activity {
	private TextView anzhuang_message;
	private String name;
	private String size;
	private String apkpath;
	private LButton btn_anzhuang_cancel;
	private LButton btn_anzhuang_ok;
	private ImageView activity_anzhuang_icon;
	private CheckBox cb_anzhuang;
	private String icon;
	/**
	 * Static, so a single toast object is reused across instances of this screen and outlives each
	 * of them.
	 */
	private static TipsToast2 tipsToast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_anzhuang_layout);
		
		
		
		anzhuang_message = (TextView) findViewById(R.id.activity_anzhuang_message);
		btn_anzhuang_cancel = (LButton) findViewById(R.id.activity_btn_anzhuang_cancel);
		btn_anzhuang_ok = (LButton) findViewById(R.id.activity_btn_anzhuang_ok);
		activity_anzhuang_icon=(ImageView) findViewById(R.id.activity_anzhuang_icon);
	
		// If the icon extra is missing or cannot be decoded, control jumps to the empty catch.
		// Fields already read keep their values, and the icon stays as the layout left it.
		try{
		       name=getIntent().getStringExtra("azname");	
		       size=getIntent().getStringExtra("azsize");
		       apkpath=getIntent().getStringExtra("azapkpath");
		       byte[] icon=getIntent().getByteArrayExtra("azicon");
		       Bitmap bitmap=BitmapFactory.decodeByteArray(icon, 0, icon.length);
		       activity_anzhuang_icon.setImageBitmap(bitmap);
		   }catch(Exception e){
			   
		   }
		
		
		// Html.fromHtml renders the app name and size in bold, coloured spans inside the sentence.
		anzhuang_message.setText(Html.fromHtml    ("<font color='#4084EF'> <b>" +name + "</b></font>" + " installed, you can delete its unneeded apk file to save "
				+ "<font color='#4084EF'><b>" + size + "</b></font>" + "."));
     
		btn_anzhuang_cancel.setOnClickListener(new OnClickListener() {					
			@Override 
			public void onClick(View v) {
				AnzhuangActivity.this.finish();
			}
		});
		
		btn_anzhuang_ok.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				
				// apkpath comes from the azapkpath extra. The toast below is posted whatever
				// delete returns.
				File file = new File(apkpath);
				if (file.exists()) {
					file.delete();
				}
				
				// The Handler runs the toast on the main thread 100 ms after finish() is called.
				// It builds the toast from the application context because the activity is
				// closing.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// When a toast already exists: before Ice Cream Sandwich it is cancelled
						// before being re-shown; on later versions it is re-shown with the new
						// text.
						if (tipsToast != null) {
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								tipsToast.cancel();
							}
						} else {
							tipsToast = TipsToast2.makeText_3(getApplicationContext(),
									R.drawable.iconclean, Toast.LENGTH_SHORT);
							
						}
						tipsToast.setText("Residual files deleted successfully.");
						tipsToast.show();
					}

				}, 100);
				AnzhuangActivity.this.finish();
			}
		});
		
		IninCheckBox();	
		 
	}
	//友盟统计
				protected void onResume() {
			    super.onResume();
			    MobclickAgent.onResume(this);
				}
			    protected void onPause() {
			    super.onPause();
			    MobclickAgent.onPause(this);
			    
				}
	
	
	
	
	
	
    /**
     * Checked stores false, which makes GetBroadcast delete the installer APK at once instead of
     * opening this screen. Unchecked stores true.
     */
    private void  IninCheckBox(){
		cb_anzhuang=(CheckBox) findViewById(R.id.cb_anzhuang);
		cb_anzhuang.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (isChecked) {
					SharedPreferencesConfig.SetIsAnZhuang(getApplicationContext(), false);
					
				}else{
				SharedPreferencesConfig.SetIsAnZhuang(getApplicationContext(), true);	
				}
			}
		});
	}
    /**
     * Decodes Base64 text into a Bitmap. On any decode error it prints the stack trace and returns
     * null.
     */
    public Bitmap StringtoBitmap(String string) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(string, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
}
