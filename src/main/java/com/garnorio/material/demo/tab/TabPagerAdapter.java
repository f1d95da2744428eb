package com.garnorio.material.demo.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welririo.cleanmaster.R;

/**
 * The two pages of the auto-start manager: user apps and system apps that start at boot.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;

	public TabPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		// R.array.title needs at least getCount() entries, or getPageTitle throws for a page that
		// has none.
		titles = context.getResources().getStringArray(R.array.title);
	}

	@Override
	public Fragment getItem(int position) {
		// Only the second page, position 1, passes true.
		return AutoStartFragment.newInstance(position == 1);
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
