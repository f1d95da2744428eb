/*
 * Shows an untitled guide screen whose ring progress bar and percentage label are both filled from
 * FloatUtils.getProgressPercent, and logs a "smallview_guide_show" event to Umeng analytics when
 * it is created. The dismiss button and the back key both close it with no exit animation, and
 * onResume/onPause forward the page lifecycle to MobclickAgent.
 */
package com.demo.floatwindowdemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.view.RoundProgressBar;

public class FloatGuideFirstActivity extends Activity{

	private Button bt_dismiss;
	private RoundProgressBar progressBar;
	private TextView percentText;
	
    /**
     * 环形进度条
     */
    private void updateProgress() {
        // Called from onCreate after setContentView, because findViewById only finds these views
        // once the layout is inflated.
        progressBar= (RoundProgressBar) findViewById(R.id.pb_progress_f);
        percentText = (TextView) findViewById(R.id.tv_percent_f);
        progressBar.setProgress(FloatUtils.getProgressPercent(getApplicationContext()));
        percentText.setText(FloatUtils.getProgressPercent(getApplicationContext())+"");
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window feature requests once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //取消标题 
		setContentView(R.layout.activity_floatguidefirst);
		
		updateProgress();
		MobclickAgent.onEvent(getApplicationContext(), "smallview_guide_show");
		
		bt_dismiss=(Button) findViewById(R.id.bt_dismiss);
		bt_dismiss.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {				
				finish();
				// Called right after finish() so the screen disappears without the default exit
				// animation.
				overridePendingTransition(0, 0);
				
			}
		});

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, 0);
			// Consuming the back key stops the default handling, so the closing path is always the
			// animation-free one above.
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
