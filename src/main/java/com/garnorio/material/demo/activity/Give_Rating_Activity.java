/*
 * Shows an app's store details page in a WebView, taking the package id from the "myid" extra. The
 * header button and the home menu item both return to MainActivity2 and finish this screen. Resume
 * and pause are reported to MobclickAgent.
 */
package com.garnorio.material.demo.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Give_Rating_Activity extends Activity {
	private  LImageButton header_left_jpush;
	WebView mywebview ;
	String myid ;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.give_us_rating);
		Intent intent = getIntent();
		myid=intent.getStringExtra("myid");

		init();
		header_left_jpush = (LImageButton) findViewById(R.id.header_left_jpush);
		header_left_jpush.setOnClickListener(new  OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),MainActivity2.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	private void init(){
		 mywebview = (WebView)findViewById (R.id.mywebview);
		 // Without "myid" the page of this app is shown.
		 if (myid == null) myid = getPackageName();
		 mywebview.loadUrl("https://play.google.com/store/apps/details?id="+myid);

		 // Setting a WebViewClient keeps link taps inside this WebView instead of handing them to
		 // another app; its two overrides only call the defaults.
		 mywebview.setWebChromeClient(new WebChromeClient());

		 mywebview.setWebViewClient(new WebViewClient() {
			 @Override
			 public void onPageStarted(WebView view, String url, Bitmap favicon) {
				 super.onPageStarted(view, url, favicon);
			 }

			 @Override
			 public void onPageFinished(WebView view, String url) {
				 super.onPageFinished(view, url);

			 }

		 });
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
			startActivity(intent);
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	

	@Override 
	protected void onResume() { 
	   // Every onResume report is paired with an onPause report, so each visit is counted as one
	   // session.
	   MobclickAgent.onResume(this); 
	   super.onResume(); 
	} 
	 
	@Override 
	protected void onPause() { 
	  MobclickAgent.onPause(this); 
	  super.onPause(); 
	} 
}
