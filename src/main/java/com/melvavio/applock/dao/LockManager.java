package com.melvavio.applock.dao;

import android.content.Context;

import java.util.List;

/**
 * Locked apps of the tabbed lock list, on the same store as AppLockDBDao.
 */
public class LockManager {
	/**
	 * Every call goes straight to AppLockDBDao, so locks set here are the ones WatchDogService
	 * reads.
	 */
	private final AppLockDBDao dao;

	public LockManager(Context context) {
		dao = new AppLockDBDao(context);
	}

	public boolean isLocked(String packName) {
		return dao.find(packName);
	}

	public void lock(String packName) {
		dao.add(packName);
	}

	public void unlock(String packName) {
		dao.delete(packName);
	}

	public List<String> getLockedApps() {
		return dao.findAll();
	}
}
