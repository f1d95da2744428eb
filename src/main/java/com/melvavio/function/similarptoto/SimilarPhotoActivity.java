/*
 * Lets the user pick two images with the system content picker and shows how similar they are as a
 * percentage. Tapping either text view starts a pick whose request code, 0 or 1, names the slot
 * that receives the result. onActivityResult decodes the chosen image through MediaStore, stores
 * it in bitmap1 or bitmap2 and posts the same code to the handler. The handler shows that bitmap
 * as the view's background and, once both slots hold a bitmap, writes ImageComparator.similarity
 * to the result view. initListeners must run after onCreate finds the views, because it wires them
 * and also builds the formatter the handler uses.
 */
package com.melvavio.function.similarptoto;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.localmedia.ImageEntry;
import com.melvavio.utils.ImageComparator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;

public class SimilarPhotoActivity extends Activity {

	private TextView image1View;
	private TextView image2View;
	private TextView resultView;

	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private List<ImageEntry> photos = null;

	/**
	 * Bound to the looper of the thread that constructs the activity, the main thread, so the view
	 * updates below run there; msg.what is the slot that just changed.
	 */
	private Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				image1View.setText("");
				image1View.setBackgroundDrawable(new BitmapDrawable(bitmap1));
				// The score is computed only once both slots are filled, so picking the first
				// image just shows it.
				if (bitmap1 != null && bitmap2 != null) {
					resultView.setText("similarity ："
							+ percentFormat.format(ImageComparator.similarity(bitmap1, bitmap2)));
				}
				break;
			case 1:
				image2View.setText("");
				image2View.setBackgroundDrawable(new BitmapDrawable(bitmap2));
				if (bitmap1 != null && bitmap2 != null) {
					resultView.setText("similarity ："
							+ percentFormat.format(ImageComparator.similarity(bitmap1, bitmap2)));
				}
				break;
			}
		}

	};
	/**
	 * Created in initListeners; a score such as 0.8734 prints as 87.34% in an English locale, with
	 * at most three integer and two fraction digits.
	 */
	private NumberFormat percentFormat;

	private void initListeners() {
		percentFormat = NumberFormat.getPercentInstance();
		percentFormat.setMaximumIntegerDigits(3);
		percentFormat.setMaximumFractionDigits(2);
		image1View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startImagePick(0);
			}
		});
		image2View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startImagePick(1);
			}
		});
	}

	/**
	 * pathType doubles as the request code, which onActivityResult maps back to slot 0 or 1.
	 */
	private void startImagePick(final int pathType) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, pathType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick is ignored, so that slot keeps its previous bitmap.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap;
			ContentResolver cr;
			switch (requestCode) {
			case 0:
				cr = getContentResolver();
				Uri imagePath = data.getData();
				try {
					// Decodes the full-size image on the calling thread; a failed read is only
					// logged and leaves the slot as it was.
					bitmap = MediaStore.Images.Media.getBitmap(cr, imagePath);
					if (bitmap != null) {
						bitmap1 = bitmap;
						handler.sendEmptyMessage(0);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				cr = getContentResolver();
				Uri imagePath1 = data.getData();
				try {
					bitmap = MediaStore.Images.Media.getBitmap(cr, imagePath1);
					if (bitmap != null) {
						bitmap2 = bitmap;
						handler.sendEmptyMessage(1);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similarphoto);
		image1View = (TextView) this.findViewById(R.id.img1);
		image2View = (TextView) this.findViewById(R.id.img2);
		resultView = (TextView) this.findViewById(R.id.result);
		initListeners();
	}
}
