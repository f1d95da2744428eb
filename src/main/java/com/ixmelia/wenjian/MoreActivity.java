/*
 * Shows the more_layout menu. The header button closes this screen, and two entries open
 * ShowBaimingdanApp and AatoUpActivity on top of it.
 */
package com.ixmelia.wenjian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.AatoUpActivity;
import com.garnorio.material.demo.activity.ShowBaimingdanApp;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;

public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
				// Title removal has to be requested before setContentView adds the content; this
				// call comes first for that reason.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				super.onCreate(savedInstanceState);
				setContentView(R.layout.more_layout);
				LImageButton header_left_more =(LImageButton) findViewById(R.id.header_left_more);
				header_left_more.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// Each entry starts its screen without finishing this one, so Back returns to this
				// menu.
				LFrameLayout six_more =(LFrameLayout) findViewById(R.id.six_more);
				six_more.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent_baimingdan = new Intent(getApplicationContext(), ShowBaimingdanApp.class);
						startActivity(intent_baimingdan);
					}
				});
				
				LFrameLayout seven_more =(LFrameLayout) findViewById(R.id.seven_more);
				seven_more.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent_aoto = new Intent(getApplicationContext(), AatoUpActivity.class);
						startActivity(intent_aoto);
					}
				});

			
	}

}
