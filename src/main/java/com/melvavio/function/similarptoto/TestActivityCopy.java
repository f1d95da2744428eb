/*
 * Finds groups of similar photos among the images ImageLoadTask returns and hands the first four
 * groups to a grid adapter. initView decodes a 32x32 thumbnail for each image on a background
 * thread, and handler messages run the later steps. Message 100 starts a thread that tags images
 * with groupId by pairwise comparison and sends 200; 200 logs the tags and starts a thread that
 * builds groupKeys and groupMap, then sends 300; 300 passes the groups to the adapter. The fields
 * images, groupKeys and groupMap carry results between threads, so each step depends on the one
 * before having finished.
 */
package com.melvavio.function.similarptoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.GridView;

import com.welririo.cleanmaster.R;
import com.melvavio.localmedia.ImageAdapter;
import com.melvavio.localmedia.ImageEntry;
import com.melvavio.localmedia.ImageLoadTask;
import com.melvavio.utils.BitmapUtils;
import com.melvavio.utils.ImageComparator;
import com.melvavio.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestActivityCopy extends Activity {
	private GridView gridView;
	private ImageLoadTask imageLoader;
	private ImageAdapter imageAdapter;

	/**
	 * Created during field initialisation without a looper argument, so handleMessage runs on the
	 * main thread and the adapter calls in case 300 happen there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			//遍历完之后，发送下一步的处理
			if (msg.what == 100) {
				new Thread() {
					public void run() {
						super.run();
						Log.e("kzm", "获取缩率图完成，照片数量："
								+ images.size() + "开始设置ID ：" + TimeUtils.getCurrentTime());
						groupSimilar();
						Log.e("kzm", "设置ID完成 ：" + TimeUtils.getCurrentTime());
						handler.sendEmptyMessage(200);
					};
				}.start();
			}
			if (msg.what == 200) {
				Log.e("kzm", " imageslist " + images.size());
				// Only logs which images received a groupId; nothing is changed here.
				for (int i = 0; i < images.size(); i++) {
					if (images.get(i).groupId != null) {
						Log.e("kzm", " imageslist " + images.get(i).groupId + " i = "
								+ i);
					}
				}
				new Thread() {
					public void run() {
						super.run();
						groupByTag(images);//相关重复分组
						handler.sendEmptyMessage(300);

					};
				}.start();
			}
			if (msg.what == 300) {
				Log.e("kzm", " - 相似照片组 --  "+ groupKeys.size());
				Log.e("kzm", " - 相似照片组 --  "+ groupMap.size());
				
				// Up to four groups; a group that is not there is an empty list.
				ArrayList<ImageEntry> list1 = groupKeys.size() > 0 ? groupMap.get(groupKeys.get(0)) : new ArrayList<ImageEntry>();
				Log.e("kzm", " - 第一组 --  "+ list1.size());
				ArrayList<ImageEntry> list2 = groupKeys.size() > 1 ? groupMap.get(groupKeys.get(1)) : new ArrayList<ImageEntry>();
				Log.e("kzm", " - 第二组 --  "+ list2.size());
				ArrayList<ImageEntry> list3 = groupKeys.size() > 2 ? groupMap.get(groupKeys.get(2)) : new ArrayList<ImageEntry>();
				Log.e("kzm", " - 第三组 --  "+ list3.size());
				ArrayList<ImageEntry> list4 = groupKeys.size() > 3 ? groupMap.get(groupKeys.get(3)) : new ArrayList<ImageEntry>();
				Log.e("kzm", " - 第四组 --  "+ list4.size());
				// All four lists are always passed, with empty lists filling the slots when fewer
				// than four groups exist; only the first is added with true.
				imageAdapter.addGroup(list1,true);
				imageAdapter.notifyDataSetChanged();
				imageAdapter.addGroup(list2,false);
				imageAdapter.notifyDataSetChanged();
				imageAdapter.addGroup(list3,false);
				imageAdapter.notifyDataSetChanged();
				imageAdapter.addGroup(list4,false);
				imageAdapter.notifyDataSetChanged();
			}
		};
	};
	private List<ImageEntry> images = null;
	private List<List> chunks = null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similaryp);
		initView();
	};

	/**
	 * 初始化并且获取压缩图
	 */
	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageAdapter(this);
		gridView.setAdapter(imageAdapter);
		imageLoader = new ImageLoadTask(this);
		// Runs on onCreate's thread; the thumbnail thread below starts only after the list is
		// returned.
		images = (List<ImageEntry>) imageLoader.loadImages();
		chunks = new ArrayList();
		new Thread() {
			public void run() {
				if (images.size() > 0) {
					for (int i = 0; i < images.size(); i++) {
						// Each thumbnail is decoded at a 32x32 target size; these are the bitmaps
						// isSimilar compares.
						images.get(i).thumbnail = BitmapUtils.decodeScaledBitmap(
								images.get(i).getPath(), 32, 32);
					}
				}
				handler.sendEmptyMessage(100);
				super.run();
			};
		}.start();
		Log.e("kzm", "开始获取缩列图 ：" + TimeUtils.getCurrentTime());
	}

	/**
	 * 比较两张图片是否相似
	 * @param b1
	 * @param b2
	 * @return true==相似
	 */
	private boolean isSimilar(Bitmap b1, Bitmap b2) {
		// A null thumbnail never matches, so that image keeps a null groupId and falls into no
		// group.
		if (b1 == null || b2 == null) {
			return false;
		}
		double sameNumber = ImageComparator.similarity(b1, b2);

		// The threshold is strict: a score of exactly 0.65 counts as not similar.
		if (sameNumber > 0.65) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 对比每一张图片，设置照片的 groupId 为相似组的id
	 */
	private void groupSimilar() {
		// count numbers new groups, so keys are kzm0, kzm1 and so on in order of creation.
		int count = 0;
		int len = images.size();

		for (int i = 0; i < len - 1; i++) {
			for (int j = i + 1; j < len; j++) {

				// Greedy grouping in list order: an untagged i that matches an untagged j starts a
				// new group with both, and a tagged i pulls any later untagged match into its
				// group; a tagged j is never moved. Example with A like B, B like C, A unlike C:
				// i=A tags A and B kzm0, then i=B tags C kzm0.
				if (images.get(i).groupId == null) {
					if ((images.get(j).groupId == null)
							&& isSimilar(images.get(i).thumbnail,
									images.get(j).thumbnail)) {
						images.get(i).groupId = "kzm" + count;
						images.get(j).groupId = "kzm" + count;
						count++;
					}
				} else {
					if ((images.get(j).groupId == null)
							&& isSimilar(images.get(i).thumbnail,
									images.get(j).thumbnail)) {
						images.get(j).groupId = images.get(i).groupId;
					}
				}
			}
		}
	}

	
	/**
	 * Written by groupByTag on a worker thread and read by message 300: keys in first-seen order,
	 * each mapped to its images in list order.
	 */
	private List<String> groupKeys;
	private HashMap<String, ArrayList<ImageEntry>> groupMap;
	/**
	 * 将设置了相似ID的照片分组
	 * @param imageList
	 */
	public void groupByTag(List<ImageEntry> imageList) {
		// Empty input leaves groupKeys and groupMap empty for message 300.
		groupKeys = new ArrayList<String>();
		groupMap = new HashMap<String, ArrayList<ImageEntry>>();
		if (imageList == null || imageList.size() == 0)
			return;
		ArrayList<ImageEntry> subItem;
		for (int i = 0; i < imageList.size(); i++) {
			if (imageList.get(i).groupId!= null) {
				String key = imageList.get(i).groupId;
				ImageEntry obj = imageList.get(i);
				// Example: tags kzm1, null, kzm0, kzm1 give groupKeys kzm1 then kzm0, with two
				// images under kzm1 and one under kzm0; untagged images are skipped.
				if (groupKeys.contains(key)) {
					subItem = groupMap.get(key);
					subItem.add(obj);
					groupMap.put(key, subItem);
				} else {
					groupKeys.add(key);
					subItem = new ArrayList<ImageEntry>();
					subItem.add(obj);
					groupMap.put(key, subItem);
				}

			}

		}
	}

}
