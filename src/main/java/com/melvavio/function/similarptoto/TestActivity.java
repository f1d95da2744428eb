/*
 * Finds groups of similar photos among the images ImageLoadTask returns and shows up to four of
 * them in a grid. initView decodes a 32x32 thumbnail for each image on a background thread and
 * sends 100. Each later step is a handler message: 100 splits the list into chunks of 100 and
 * sends 101; 101 tags images with groupId by pairwise comparison and sends 200; 200 logs the tags,
 * builds groupKeys and groupMap and sends 300; 300 feeds the groups to the adapter. The fields
 * images, chunks, groupKeys and groupMap carry results between threads, so each step depends on
 * the one before having finished.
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

public class TestActivity extends Activity {
	private GridView gridView;
	private ImageLoadTask imageLoader;
	private ImageAdapter imageAdapter;

	/**
	 * Created during field initialisation without a looper argument, so it runs on the main
	 * thread; the codes 100, 101, 200 and 300 each name the step that just finished.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				new Thread() {
					public void run() {
						super.run();
						splitIntoChunks();
						handler.sendEmptyMessage(101);
					}
				}.start();

			}
			if (msg.what == 101) {
				new Thread() {
					public void run() {
						super.run();
						Log.e("kzm", "获取缩率图完成，照片数量："
								+ images.size() + "开始设置ID ：" + TimeUtils.getCurrentTime());
						groupSimilar();
						Log.e("kzm", "设置ID完成 ：" + TimeUtils.getCurrentTime());
						//遍历完之后，发送下一步的处理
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
						groupByTag(images);
						handler.sendEmptyMessage(300);

					};
				}.start();
			}
			if (msg.what == 300) {
				Log.e("kzm", " - 相似照片组 --  "+ groupKeys.size());
				Log.e("kzm", " - 相似照片组 --  "+ groupMap.size());
				
				// Shows the first four groups by position, or as many as there are. The first
				// group replaces the grid (true); the others are added after it (false).
				for (int g = 0; g < groupKeys.size() && g < 4; g++) {
					ArrayList<ImageEntry> group = groupMap.get(groupKeys.get(g));
					Log.e("kzm", " - 第" + (g + 1) + "组 --  "+ group.size());
					imageAdapter.setData(group, g == 0);
					imageAdapter.notifyDataSetChanged();
				}
			}
		};
	};
	private List<ImageEntry> images = null;
	/**
	 * Filled by splitIntoChunks with lists of at most 100 images each.
	 */
	private List<List> chunks = null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similaryp);
		initView();
	};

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

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageAdapter(this);
		gridView.setAdapter(imageAdapter);
		imageLoader = new ImageLoadTask(this);
		// Runs on onCreate's thread; the thumbnail thread below starts only after the list is
		// returned.
		images = (List<ImageEntry>) imageLoader.load();
		chunks = new ArrayList();
		new Thread() {
			public void run() {
				if (images.size() > 0) {
					for (int i = 0; i < images.size(); i++) {
						// Each thumbnail is decoded at a 32x32 target size; these are the bitmaps
						// isSimilar compares.
						images.get(i).thumbnail = BitmapUtils.decodeThumbnail(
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
	 * 对比每一张图片，设置照片的 groupId 为相似组的id
	 */
	private void groupSimilar() {
		// count numbers new groups, so keys are kzm0, kzm1 and so on in order of creation.
		int count = 0;
		int len = images.size();

		for (int i = 0; i < len - 1; i++) {
			for (int j = i + 1; j < len; j++) {

				// Greedy grouping in list order: an untagged i that matches an untagged j starts a
				// new group with both, while a tagged i pulls any later untagged match into its
				// own group; a tagged j is never moved. Example with A like B, B like C, A unlike
				// C: i=A tags A and B kzm0, then i=B tags C kzm0.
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
	 * 将imagelist 平均分成多个list
	 */
	public void splitIntoChunks() {
		int size = images.size();
		List chunk = null;
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				// A new chunk starts at index 0, 100, 200 and so on, and is stored when it reaches
				// 100 items or at the last index; 250 images give chunks of 100, 100 and 50.
				if (i % 100 == 0) {
					chunk = new ArrayList<ImageEntry>();
				}
				chunk.add(images.get(i));
				if (i % 100 == 99) {
					chunks.add(chunk);
				} else if (i == size - 1) {
					chunks.add(chunk);
				}
			}
		}
	}
	private List<String> groupKeys;
	private HashMap<String, ArrayList<ImageEntry>> groupMap;
	
	/**
	 * 将设置了相似ID的照片分组
	 * @param imageList
	 */
	public void groupByTag(List<ImageEntry> imageList) {
		// New containers on each call, so results from a previous run never mix in.
		groupKeys = new ArrayList<String>();
		groupMap = new HashMap<String, ArrayList<ImageEntry>>();
		if (imageList == null || imageList.size() == 0)
			return;
		ArrayList<ImageEntry> subItem;
		for (int i = 0; i < imageList.size(); i++) {
			if (imageList.get(i).groupId!= null) {
				String key = imageList.get(i).groupId;
				ImageEntry obj = imageList.get(i);
				// groupKeys keeps first-seen order, which decides the groups message 300 shows;
				// tags kzm1, null, kzm0, kzm1 give keys kzm1 then kzm0, with two images under
				// kzm1.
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
