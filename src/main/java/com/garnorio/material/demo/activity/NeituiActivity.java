package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Promotion from the server's ping.php reply: shows the picture at extra "img_url"; a tap on it
 * opens extra "download_url", iv_back closes the page.
 */
public class NeituiActivity extends Activity {

	private ImageView iv_neitui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.neitui_dailog);
		final String img_url = getIntent().getStringExtra("img_url");
		final String download_url = getIntent().getStringExtra("download_url");
		iv_neitui = (ImageView) findViewById(R.id.iv_neitui);
		iv_neitui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a missing or empty download_url the tap only closes the page.
				if (download_url != null && !"".equals(download_url)) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download_url)));
				}
				finish();
			}
		});
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new Thread() {
			public void run() {
				try {
					// A missing or malformed img_url throws here; the catch below leaves the page
					// without a picture.
					HttpURLConnection conn = (HttpURLConnection) new URL(img_url).openConnection();
					conn.setConnectTimeout(60000);
					InputStream in = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// decodeStream gives null for data it cannot decode; the view then keeps its
					// layout image.
					if (bitmap != null) {
						// Views may be changed only on the main thread.
						runOnUiThread(new Runnable() {
							public void run() {
								iv_neitui.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
