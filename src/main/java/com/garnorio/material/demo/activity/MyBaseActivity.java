/*
 * Base screen for the activities below: on create it makes the status bar translucent on API 19
 * and later, chooses a language and applies it to the app's resources, and it reports pause and
 * resume to the analytics agent. On the first run the system locale is reduced to one of ten
 * supported codes, defaulting to "en", and saved through LockPrefs. Each create then reads the
 * saved code back and passes it to setLanguage, which updates the resource Configuration and saves
 * the code again.
 */
package com.garnorio.material.demo.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.LockPrefs;

import java.util.Locale;

public class MyBaseActivity extends FragmentActivity {

	// 获取默认语言
	private String getLanguageCode() {
		String language = "";
		language = getResources().getConfiguration().locale.getLanguage();
		// A code outside the list is returned unchanged, e.g. "de" stays "de", and onCreate then
		// stores "en" for it.
		if (language.endsWith("en"))
			language = "en";
		else if (language.endsWith("hi"))
			language = "hi";
		else if (language.endsWith("bn"))
			language = "bn";
		else if (language.endsWith("fa"))
			language = "fa";
		else if (language.endsWith("ru"))
			language = "ru";
		else if (language.endsWith("tr"))
			language = "tr";
		else if (language.endsWith("in"))
			language = "in";
		else if (language.endsWith("es"))
			language = "es";
		else if (language.endsWith("pt"))
			language = "pt";
		else if (language.endsWith("fr"))
			language = "fr";
		return language;
	}
	/**
	 * 通过字符切换语言
	 */
	protected void setLanguage(String key) {

		Resources rs = getResources();
		Configuration config = rs.getConfiguration();
		DisplayMetrics dm = rs.getDisplayMetrics();
		// An unrecognised key leaves config.locale as it was but is still saved by LockPrefs
		// below.
		if (key.equals("en"))
			config.locale = Locale.ENGLISH;
		else if (key.equals("hi"))
			config.locale = new Locale("hi");
		else if (key.equals("bn"))
			config.locale = new Locale("bn");
		else if (key.equals("fa"))
			config.locale = new Locale("fa");
		else if (key.equals("ru"))
			config.locale = new Locale("ru");
		else if (key.equals("tr"))
			config.locale = new Locale("tr");
		else if (key.equals("in"))
			config.locale = new Locale("in");
		else if (key.equals("es"))
			config.locale = new Locale("es");
		else if (key.equals("pt"))
			config.locale = new Locale("pt");
		else if (key.equals("fr"))
			config.locale = new Locale("fr");
		// Applies the locale to this Resources object so strings loaded afterwards use it, which
		// is why each subclass calls super.onCreate before setContentView.
		rs.updateConfiguration(config, dm);
		LockPrefs.saveLanguage(getApplicationContext(), key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// API 19 is the first level that offers FLAG_TRANSLUCENT_STATUS.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The first-run flag is cleared before detection, so later creates skip it and only read
		// the saved choice.
		if (LockPrefs.isFirstRun(getApplicationContext())) {
			LockPrefs.setFirstRun(getApplicationContext(), false);
			String language = getLanguageCode();
			if (language.equals("hi"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"hi");
			else if (language.equals("bn"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"bn");
			else if (language.equals("fa"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"fa");
			else if (language.equals("ru"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"ru");
			else if (language.equals("tr"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"tr");
			else if (language.equals("in"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"in");
			else if (language.equals("es"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"es");
			else if (language.equals("pt"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"pt");
			else if (language.equals("fr"))
				LockPrefs.saveLanguage(getApplicationContext(),
						"fr");
			else
				LockPrefs.saveLanguage(getApplicationContext(),
						"en");
		}
		// Runs on every create, so each activity applies the saved language before inflating its
		// own layout.
		String k = LockPrefs.getSavedLanguage(getApplicationContext());
		setLanguage(k);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
	}
}
