package com.melvavio.manager;

import android.content.Context;

import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.ixmelia.mode.AppInfo;
import com.melvavio.eneity.RuningApp;

import java.util.ArrayList;
import java.util.List;

/**
 * GetRuningAppNew under the names the deep-clean screens use; the whitelisted apps are left out.
 */
public class DeepGetRuningAppNew extends GetRuningAppNew {

	private Context context;

	public DeepGetRuningAppNew(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getTopPackage(final NewRuningAppManagerListener listener) {
		final List<String> skip = new ArrayList<String>();
		List<AppInfo> whitelist = new TypeDbUtils_baimingdan(context).queryApk("baimingdan", "timesort");
		if (whitelist != null) {
			for (AppInfo info : whitelist) {
				skip.add(info.getPackage_name());
			}
		}
		return super.getTopPackage(new NewRuningAppManagerListener() {
			@Override
			public void NewDownCountSize(long size, RuningApp item) {
				if (!skip.contains(item.packname)) {
					listener.NewDownCountSize(size, item);
				}
			}
		});
	}

	public interface DeepNewRuningAppManagerListener extends NewRuningAppManagerListener {
	}
}
