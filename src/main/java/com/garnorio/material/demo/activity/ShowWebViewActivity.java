/*
 * Loads the URL from extra "movie_url" into a JavaScript-enabled WebView, showing a progress wheel
 * while a page loads and hiding it when the page finishes. A recommendation bar offers a download
 * link and hides itself when tapped or after 8 seconds. Back steps through the WebView history
 * before leaving the screen, and the WebView is paused and resumed together with the activity.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.umeng.analytics.MobclickAgent;

public class ShowWebViewActivity extends MyBaseActivity {

	private WebView video_wv;
	private ProgressWheel mProgressWheel;
	private LinearLayout recommended;
	private LButton mayanButton;

	private void initRecommendViews() {
		recommended = (LinearLayout) findViewById(R.id.tube_recommend);
		mayanButton = (LButton) findViewById(R.id.lb_ayatube);
		mayanButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("https://apktop.downloadatoz.com/upload_apk/201511/com.ayamob.video.apk");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				recommended.setVisibility(View.GONE);
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showwebview);
		video_wv = (WebView) findViewById(R.id.wv_aideo);
		mProgressWheel = (ProgressWheel) findViewById(R.id.progress_wheel_video);
		String movie_url = getIntent().getStringExtra("movie_url");
		video_wv.loadUrl(movie_url);
		WebSettings settings = video_wv.getSettings();
		settings.setJavaScriptEnabled(true);
		video_wv.setWebChromeClient(new WebChromeClient());
		// onPageStarted and onPageFinished toggle the wheel on each navigation, including the back
		// steps taken in onKeyDown.
		video_wv.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				mProgressWheel.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			};

			public void onPageStarted(WebView view, String url,
					android.graphics.Bitmap favicon) {
				mProgressWheel.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			};
		});
		initRecommendViews();
		// The Handler is created on the main thread, so the timeout runs there; the visibility
		// check leaves the bar alone if the button already hid it.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (recommended.getVisibility() == View.VISIBLE) {
					recommended.setVisibility(View.GONE);
				}
			}
		}, 8000);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while history exists; on the first page super handles it and the
		// activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && video_wv.canGoBack()) {
			video_wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		// Pauses the WebView's extra processing while the screen is hidden; onResume below resumes
		// it.
		video_wv.onPause();
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		video_wv.onResume();
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
