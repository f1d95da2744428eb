package com.melvavio.adapter.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.tab.ApkFiles_Fragment;
import com.garnorio.material.demo.tab.Unstall_Fragment;

/**
 * The two pages of the app manager: installed apps to uninstall and APK files on the storage.
 */
public class ApkTabPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;

	public ApkTabPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		// The array needs at least two entries, since getPageTitle indexes positions 0 and 1.
		titles = context.getResources().getStringArray(R.array.apkmanagertitle);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is the uninstall page. Every other position gives the APK files page.
		if (position == 0) {
			return new Unstall_Fragment();
		}
		// A new fragment per call. FragmentPagerAdapter calls getItem only when the fragment for
		// that position does not exist yet.
		return new ApkFiles_Fragment();
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
