package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Gift screen opened by the home screen's gift button: a full-screen (interstitial) native ad.
 * It closes when no ad comes (error, or nothing within 5 s), when the ad is clicked, or on a tap
 * beside the ad.
 */
public class ChapingActivity extends Activity implements AdListener {

	private NativeAd nativeAd;
	private ImageView imgIcon;
	private Handler handler = new Handler();
	/**
	 * Finishes the page when no ad has loaded within 5 s.
	 */
	private Runnable close = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	/** The page's layout; it holds ll_ad (the page) and imgIcon (the ad image). */
	protected int layoutId() {
		return R.layout.chaping;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId());
		imgIcon = (ImageView) findViewById(R.id.imgIcon);
		findViewById(R.id.ll_ad).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
		nativeAd.setAdListener(this);
		nativeAd.loadAd();
		// The timeout is cancelled when the ad loads and when the activity is destroyed.
		handler.postDelayed(close, 5000);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Callbacks for any other ad object are ignored.
		if (nativeAd != ad) {
			return;
		}
		handler.removeCallbacks(close);
		NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), imgIcon);
		// The image becomes the ad's click area; a click leads to onAdClicked, which closes the
		// page.
		nativeAd.registerViewForInteraction(imgIcon);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		finish();
	}

	@Override
	public void onAdClicked(Ad ad) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The pending close is dropped so it cannot run after the activity is gone.
		handler.removeCallbacks(close);
		super.onDestroy();
	}
}
