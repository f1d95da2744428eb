/*
 * Dialog with a spinning circle (the donghua animation), a checkbox that mirrors a flag stored
 * through SharedPreferencesConfig, and a bt_finish button that reports to the caller's listener.
 * Async turns a drawable into a bitmap and starts a thread that lowers the shared saturation ii
 * every 200 ms and signals the handler. The handler then redraws iv_icon from mybitmap at that
 * saturation. Async needs onCreate to have run first, because the handler writes to iv_icon.
 */
package com.ixmelia.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.SharedPreferencesConfig;

public class ChiLunDialog extends Dialog {

	private Context context;
	public LinearLayout ll_begin, ll_end;
	public TextView tv_memory, tv_memory1;
	public TextView deppclean_jindu1;
	public static TextView deppclean_jindu;
	public ImageView iv_icon, iv_smallcircle;
	public Button bt_finish;
	private Animation animation;
	public LinearLayout kjkg_linearlaout;
	private View.OnClickListener listener;
	private CheckBox kuaijiekg_cb;
	private ColorMatrix colorMatrix;
	private Paint paint;
	private Canvas canvas;
	private Bitmap mybitmap;
	/**
	 * Current saturation for the fade. Async sets it to 1.0, the worker thread lowers it, and the
	 * handler reads it.
	 */
	private float ii;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				iv_icon.setImageBitmap(grey(mybitmap, ii));
			}
		}
	};

	public ChiLunDialog(Context context, int theme,
			View.OnClickListener clickListener) {
		super(context, theme);
		this.context = context;
		this.listener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chilun_dialog);

		ll_begin = (LinearLayout) this.findViewById(R.id.ll_begin);
		ll_end = (LinearLayout) this.findViewById(R.id.ll_end);

		tv_memory1 = (TextView) this.findViewById(R.id.tv_memory1);
		deppclean_jindu1 = (TextView) this.findViewById(R.id.deppclean_jindu1);
		iv_icon = (ImageView) this.findViewById(R.id.iv_icon);

		animation = AnimationUtils.loadAnimation(context, R.anim.donghua);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(false);

		deppclean_jindu = (TextView) this.findViewById(R.id.deppclean_jindu);
		iv_smallcircle = (ImageView) this.findViewById(R.id.iv_smallcircle);
		iv_smallcircle.startAnimation(animation);

		bt_finish = (Button) this.findViewById(R.id.bt_finish);

		tv_memory = (TextView) this.findViewById(R.id.tv_memory);

		bt_finish.setOnClickListener(listener);

		kjkg_linearlaout = (LinearLayout) this
				.findViewById(R.id.kjkg_linearlaout);

		kuaijiekg_cb = (CheckBox) this.findViewById(R.id.kuaijiekg_cb);
		kuaijiekg_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							SharedPreferencesConfig.SetDeepDialogShortBoolean(
									context, true);
						} else {
							SharedPreferencesConfig.SetDeepDialogShortBoolean(
									context, false);
						}
					}
				});

		// The listener is attached before the stored value is applied, so setChecked here can fire
		// it and write the same value straight back.
		if (SharedPreferencesConfig.GetDeepDialogShortBoolean(context)) {
			kuaijiekg_cb.setChecked(true);
		} else {
			kuaijiekg_cb.setChecked(false);
		}

	}

	/**
	 * Ten steps of 200 ms take ii from 1.0 through 0.9 and onward to about 0. The icon therefore
	 * fades from full colour to grey over about 2 s, with the first redraw at 0.9.
	 */
	public void Async(Drawable drawable) {
		mybitmap = drawableToBitamp(drawable);
		ii = 1.0f;
		new Thread() {
			public void run() {
				for (int i = 0; i < 10; i++) {
					try {
						// An interrupt is only logged and the step still runs, so the loop always
						// sends ten messages.
						sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					ii = (float) (ii - 0.1);
					handler.sendEmptyMessage(100);
				}
			}
		}.start();
	}

	/**
	 * Draws any drawable (adaptive icons too) into a new bitmap.
	 */
	private Bitmap drawableToBitamp(Drawable drawable) {
		// Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1. Such
		// drawables are therefore drawn into a 1x1 bitmap.
		Bitmap bm = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		drawable.setBounds(0, 0, bm.getWidth(), bm.getHeight());
		drawable.draw(c);
		return bm;
	}

	/**
	 * Draws the source into a new ARGB bitmap of the same size through a saturation colour matrix:
	 * sat 1 keeps the colours and 0 gives greyscale. paint and colorMatrix are made once and
	 * reused on later calls.
	 */
	private final Bitmap grey(Bitmap bitmap, float sat) {
		// 创建空白图
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap faceIconGreyBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// 设置颜色
		canvas = new Canvas(faceIconGreyBitmap);
		if (paint == null) {
			paint = new Paint();
		}
		if (colorMatrix == null) {
			colorMatrix = new ColorMatrix();
		}
		colorMatrix.setSaturation(sat);
		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
				colorMatrix);
		paint.setColorFilter(colorMatrixFilter);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return faceIconGreyBitmap;
	}

}
