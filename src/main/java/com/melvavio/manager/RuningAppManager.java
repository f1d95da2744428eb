package com.melvavio.manager;

import android.content.Context;

import com.melvavio.eneity.RuningApp;

import java.util.ArrayList;
import java.util.List;

/**
 * DeepRuningAppManager's scan (non-system background processes, "google", com.android.vending and
 * this app skipped), with the apps also collected and returned. The listener may be null.
 */
public class RuningAppManager {
	private DeepRuningAppManager manager;

	public RuningAppManager(Context context) {
		this.manager = new DeepRuningAppManager(context);
	}

	/**
	 * Returns the list the callback fills. It holds only the items reported by the time
	 * DeepRuningAppManager's call returns.
	 */
	public List<RuningApp> getRuningUserApp(final RuningAppManagerListener runingAppManagerListener) {
		final List<RuningApp> data = new ArrayList<RuningApp>();
		manager.getRuningUserApp(new DeepRuningAppManager.DeepRuningAppManagerListener() {
			@Override
			public void DownCountSize(long size, RuningApp item) {
				// Added before passing on, so the returned list is complete even with no listener.
				data.add(item);
				if (runingAppManagerListener != null) {
					runingAppManagerListener.DownCountSize(size, item);
				}
			}
		});
		return data;
	}

	/**
	 * Gets each app as DeepRuningAppManager reports it, with the size it reports.
	 */
	public interface RuningAppManagerListener {
		public void DownCountSize(long size, RuningApp item);
	}
}
