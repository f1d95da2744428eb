/*
 * Shows a fixed list of ten recommended apps, each row with an icon, a title and a description,
 * and opens that app's Google Play listing when a row is tapped. The icons and titles come from
 * the parallel static arrays img and name, and the descriptions come from the aiofamilydes string
 * array loaded in onCreate, all indexed by row position. The inner Adapter feeds these to the
 * ListView and builds each row's click handler. The back button only finishes the activity, and
 * onResume and onPause report the session to MobclickAgent.
 */
package com.garnorio.material.demo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;

public class TuijianActivity extends Activity {
	private LImageButton lIB_tuijian;
	private ListView lv_tuijian;
	/**
	 * Loaded in onCreate before the adapter is set. getView indexes it by position, so the
	 * resource array needs at least as many entries as img has, or the later rows throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] datil;
	/**
	 * Titles by row position; these must stay aligned with img, datil and the click cases in
	 * getView, since a reordered entry would pair a title with another row's icon, description and
	 * listing.
	 */
	private static final String name[] = { "3D Gallery",
		"Battery Saver", "Currency Exchange Rates",
		"HD Wallpaper For Galaxy s6", "Lockscreen For Galaxy S6",
		"QR Code Reader & Scanner", "AIO HD Wallpaper", "DIY Lockscreen",
		"LED Flashlight - HD & Color", "Free PDF Reader & Scanner" };

	/**
	 * img.length sets the row count, which is ten here, so an added icon adds a row that also
	 * needs a title in name, a description in datil and a case in the click switch.
	 */
	private static final int img[] = { R.drawable.showrub_tt, R.drawable.icon_batt,
		R.drawable.img3, R.drawable.img4, R.drawable.img5,
		R.drawable.img6, R.drawable.showrub_two2,R.drawable.img8,R.drawable.img9,
		R.drawable.img10};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tuijian_list);
		datil = getResources().getStringArray(R.array.aiofamilydes);
		lv_tuijian = (ListView) findViewById(R.id.lv_tuijian);
		lIB_tuijian = (LImageButton) findViewById(R.id.LIB_tuijian);
		lIB_tuijian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		

		// The adapter is attached last, once datil is loaded, because getView reads datil for
		// every row.
		lv_tuijian.setAdapter(new Adapter());
	}

	/**
	 * An inner, non-static class, so getView can reach the activity's datil, getApplicationContext
	 * and startActivity. Its view fields are overwritten on each getView call and only hold the
	 * row being built at that moment.
	 */
	class Adapter extends BaseAdapter {
		private ImageView iv_tuijian;
		private TextView tv_name;
		private TextView tv_datil;
		private LFrameLayout lf;

		@Override
		public int getCount() {
			int ImgTag = img.length;
			return ImgTag;
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position instead of a data object, so callers get an Integer equal
			// to the index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * convertView is never reused: every call inflates a fresh tuijian row, and the annotation
		 * silences the lint check that expects rows to be recycled.
		 */
		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = View.inflate(getApplicationContext(),
					R.layout.tuijian, null);
			iv_tuijian = (ImageView) view.findViewById(R.id.iv_tuijian);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_datil = (TextView) view.findViewById(R.id.tv_datil);
			lf = (LFrameLayout) view.findViewById(R.id.lf);
			// The handler captures the final position, so each row opens its own listing; for
			// example, position 2 builds an ACTION_VIEW intent from path2 and starts the third
			// listing. A position outside 0 to 9 matches no case and does nothing.
			lf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (position) {
					case 0:
						String path = "https://play.google.com/store/apps/details?id=com.aioapp.gallery";// 应用在google
																								// paly的路径
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(path);
						intent.setData(content_url);
						startActivity(intent);
						break;
					case 1:
						String path1 = "https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en";// 应用在google
																								// paly的路径
						Intent intent1 = new Intent();
						intent1.setAction("android.intent.action.VIEW");
						Uri content_url1 = Uri.parse(path1);
						intent1.setData(content_url1);
						startActivity(intent1);
						break;
					case 2:
						String path2 = "https://play.google.com/store/apps/details?id=com.besttool.exchangerates";// 应用在google
																								// paly的路径
						Intent intent2 = new Intent();
						intent2.setAction("android.intent.action.VIEW");
						Uri content_url2 = Uri.parse(path2);
						intent2.setData(content_url2);
						startActivity(intent2);
						break;
					case 3:
						String path3 = "https://play.google.com/store/apps/details?id=com.androidtool.hdwallpapers6";// 应用在google
																								// paly的路径
						Intent intent3 = new Intent();
						intent3.setAction("android.intent.action.VIEW");
						Uri content_url3 = Uri.parse(path3);
						intent3.setData(content_url3);
						startActivity(intent3);
						break;
					case 4:
						String path4 = "https://play.google.com/store/apps/details?id=com.besttool.galaxys6lockscreen";// 应用在google
																								// paly的路径
						Intent intent4 = new Intent();
						intent4.setAction("android.intent.action.VIEW");
						Uri content_url4 = Uri.parse(path4);
						intent4.setData(content_url4);
						startActivity(intent4);
						break;
					case 5:
						String path5 = "https://play.google.com/store/apps/details?id=com.besttool.qrscanner";// 应用在google
																								// paly的路径
						Intent intent5 = new Intent();
						intent5.setAction("android.intent.action.VIEW");
						Uri content_url5 = Uri.parse(path5);
						intent5.setData(content_url5);
						startActivity(intent5);
						break;
					case 6:
						String path6 = "https://play.google.com/store/apps/details?id=com.ezapp.wallpaperhd";// 应用在google
																								// paly的路径
						Intent intent6 = new Intent();
						intent6.setAction("android.intent.action.VIEW");
						Uri content_url6 = Uri.parse(path6);
						intent6.setData(content_url6);
						startActivity(intent6);
						break;
					case 7:
						String path7 = "https://play.google.com/store/apps/details?id=com.welririo.mydiylocker";// 应用在google
																								// paly的路径
						Intent intent7 = new Intent();
						intent7.setAction("android.intent.action.VIEW");
						Uri content_url7 = Uri.parse(path7);
						intent7.setData(content_url7);
						startActivity(intent7);
						break;
					case 8:
						String path8 = "https://play.google.com/store/apps/details?id=com.besttool.ledflashlight";// 应用在google
																								// paly的路径
						Intent intent8 = new Intent();
						intent8.setAction("android.intent.action.VIEW");
						Uri content_url8 = Uri.parse(path8);
						intent8.setData(content_url8);
						startActivity(intent8);
						break;
					case 9:
						String path9 = "https://play.google.com/store/apps/details?id=com.besttool.pdfreader";// 应用在google
																								// paly的路径
						Intent intent9 = new Intent();
						intent9.setAction("android.intent.action.VIEW");
						Uri content_url9 = Uri.parse(path9);
						intent9.setData(content_url9);
						startActivity(intent9);
						break;
						
					}

				}
			});

			// Row n takes img[n], name[n] and datil[n], so row 0 shows the first entry of each;
			// the icon is set as the view's background rather than its image source.
			iv_tuijian.setBackgroundResource(img[position]);
			tv_name.setText(name[position]);
			tv_datil.setText(datil[position]);
			return view;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent needs onResume and onPause to be called in pairs from each activity in
		// order to measure session time.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
