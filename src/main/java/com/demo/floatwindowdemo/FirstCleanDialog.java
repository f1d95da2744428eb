/*
 * A dialog that shows two caller-supplied texts, plays a scale animation on its main layout, and
 * shows a further text only when that animation ends. Taps on the layout go to the listener given
 * to the constructor.
 */
package com.demo.floatwindowdemo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

public class FirstCleanDialog extends Dialog{
	private ImageView iv_deepclick;
	private Animation animation;
	private View.OnClickListener itemsOnClick;
	private TextView test_one,dialog_firstclean_ms,test_two;
	private RelativeLayout dialog_commentdeep;
	private String t_one="",t_two="";
	private Context mcontext;
	
	/**
	 * Values are only stored here; onCreate applies them once the views exist.
	 */
	public FirstCleanDialog(Context context,int customdialog,View.OnClickListener onClickListener,String one,String two) {
		super(context,customdialog);
		itemsOnClick = onClickListener;
		t_one=one;
		t_two=two;
		mcontext=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_firstclean);
		iv_deepclick = (ImageView) findViewById(R.id.iv_deepclick);
		test_one = (TextView) findViewById(R.id.test_one);
		test_two = (TextView) findViewById(R.id.test_two);
		test_one.setText(t_one);
		test_two.setText(t_two);
		dialog_firstclean_ms = (TextView) findViewById(R.id.dialog_firstclean_ms);
		// Stays hidden until the listener below shows it at the end of the animation.
		dialog_firstclean_ms.setVisibility(View.INVISIBLE);
		dialog_commentdeep = (RelativeLayout) findViewById(R.id.dialog_commentdeep);
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_dialogfirstclean);
		dialog_commentdeep.startAnimation(animation);
		dialog_commentdeep.setOnClickListener(itemsOnClick);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				dialog_firstclean_ms.setVisibility(View.VISIBLE);
			}
		});
		
	}
}
