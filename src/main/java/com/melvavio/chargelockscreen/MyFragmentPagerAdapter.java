package com.melvavio.chargelockscreen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the charge lock screen, in the order of the list.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The list is kept, not copied. Changes to it show only after notifyDataSetChanged.
		this.fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for positions whose fragment is not already in the
		// manager.
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
