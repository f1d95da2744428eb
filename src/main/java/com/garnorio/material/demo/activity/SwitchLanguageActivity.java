package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.utils.FontUtils;
import com.melvavio.utils.LockPrefs;

public class SwitchLanguageActivity extends MyBaseActivity implements View.OnClickListener {

	private LImageButton backButton;
	private TextView titleText;
	/** 英语  */
	private LFrameLayout frameEnglish;
	/** 印尼语  */
	private LFrameLayout frameIndonesian;
	/** 俄罗斯语  */
	private LFrameLayout frameRussian;
	/** 土耳其语  */
	private LFrameLayout frameTurkish;
	/** 印度语  */
	private LFrameLayout frameHindi;
	/** 孟加拉语  */
	private LFrameLayout frameBengali;
	/** 波斯语  */
	private LFrameLayout framePersian;
	/** 西班牙语  */
	private LFrameLayout frameSpanish;
	/** 葡萄牙语  */
	private LFrameLayout framePortuguese;
	/** 法语  */
	private LFrameLayout frameFrench;
	
	private ImageView ivEnglish;
	private ImageView ivIndonesian;
	private ImageView ivRussian;
	private ImageView ivTurkish;
	private ImageView ivHindi;
	private ImageView ivBengali;
	private ImageView ivPersian;
	private ImageView ivSpanish;
	private ImageView ivPortuguese;
	private ImageView ivFrench;	

	
	private void getLanguageCode() {
		backButton = (LImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.language_titlename);
		titleText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		
		ivEnglish = (ImageView) findViewById(R.id.iv_english);
		ivIndonesian = (ImageView) findViewById(R.id.iv_yinni);
		
		ivRussian = (ImageView) findViewById(R.id.iv_eluosi);
		ivTurkish = (ImageView) findViewById(R.id.iv_tuerqi);
		ivHindi = (ImageView) findViewById(R.id.iv_yindu);
		ivBengali = (ImageView) findViewById(R.id.iv_mengjiala);
		ivPersian = (ImageView) findViewById(R.id.iv_bosi);
		
		ivSpanish = (ImageView) findViewById(R.id.iv_xibanya);
		ivPortuguese = (ImageView) findViewById(R.id.iv_putaoya);		
		ivFrench = (ImageView) findViewById(R.id.iv_fayu);	
		
		
		frameEnglish = (LFrameLayout) findViewById(R.id.lf_english);
		frameEnglish.setOnClickListener(this);
		
		frameSpanish = (LFrameLayout) findViewById(R.id.lf_xibanyu);
		frameSpanish.setOnClickListener(this);
		framePortuguese = (LFrameLayout) findViewById(R.id.lf_putaoya);
		framePortuguese.setOnClickListener(this);		
		frameIndonesian = (LFrameLayout) findViewById(R.id.lf_yinni);
		frameIndonesian.setOnClickListener(this);
		frameRussian = (LFrameLayout) findViewById(R.id.lf_eluosi);
		frameRussian.setOnClickListener(this);		
		frameTurkish = (LFrameLayout) findViewById(R.id.lf_tuerqi);
		frameTurkish.setOnClickListener(this);		
		frameHindi = (LFrameLayout) findViewById(R.id.lf_yindu);
		frameHindi.setOnClickListener(this);		
		frameBengali = (LFrameLayout) findViewById(R.id.lf_mengjiala);
		frameBengali.setOnClickListener(this);
		framePersian = (LFrameLayout) findViewById(R.id.lf_bosi);
		framePersian.setOnClickListener(this);	
		frameFrench = (LFrameLayout) findViewById(R.id.lf_fayu);
		frameFrench.setOnClickListener(this);
		
		
	}

	private void highlightCurrentLanguage() {

		String languageCode = LockPrefs.getSavedLanguage(getApplicationContext());
		
		if(languageCode.equals("en")){
			ivEnglish.setVisibility(View.VISIBLE);
			
		}else if(languageCode.equals("hi")){
			
			ivHindi.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("bn")){
			
			ivBengali.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("fa")){
			
			ivPersian.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("ru")){
			
			ivRussian.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("tr")){
			
			ivTurkish.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("in")){
			
			ivIndonesian.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("es")){
			
			ivSpanish.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("pt")){
			
			ivPortuguese.setVisibility(View.VISIBLE);
		}else if(languageCode.equals("fr")){
			
			ivFrench.setVisibility(View.VISIBLE);
		}

		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_english:
			setLanguage("en");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_xibanyu:
			setLanguage("es");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_fayu:
			setLanguage("fr");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_yinni:
			setLanguage("in");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_putaoya:
			setLanguage("pt");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_eluosi:
			setLanguage("ru");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_tuerqi:
			setLanguage("tr");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_yindu:
			setLanguage("hi");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_mengjiala:
			setLanguage("bn");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;
		case R.id.lf_bosi:
			setLanguage("fa");
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
			break;

		default:
			break;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getApplicationContext(),SettingsActivity.class));
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switchlanguage);
		
		getLanguageCode();
		highlightCurrentLanguage();
	}
}
