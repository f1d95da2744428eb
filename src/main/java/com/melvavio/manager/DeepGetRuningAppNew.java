package com.melvavio.manager;

import android.content.Context;

import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.melvavio.eneity.RuningApp;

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
		// The whitelist is read once per call, before scanning, so changes made during the scan
		// are not seen.
		final List<String> skip = new TypeDbUtils_baimingdan(context).queryPackages("baimingdan");
		return super.getTopPackage(new NewRuningAppManagerListener() {
			@Override
			public void NewDownCountSize(long size, RuningApp item) {
				// Whitelisted apps never reach the caller's listener; the int returned is the
				// superclass's, unchanged by this filter.
				if (!skip.contains(item.packname)) {
					listener.NewDownCountSize(size, item);
				}
			}
		});
	}

	public interface DeepNewRuningAppManagerListener extends NewRuningAppManagerListener {
	}
}
