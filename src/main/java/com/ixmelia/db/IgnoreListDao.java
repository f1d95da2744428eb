package com.ixmelia.db;

import android.content.Context;

import com.ixmelia.mode.AppInfo;
import com.ixmelia.model.IgnoredApp;

import java.util.ArrayList;
import java.util.List;

/**
 * IgnoreListActivity's access to the whitelist: the same "baimingdan" table as
 * TypeDbUtils_baimingdan, under the names that screen calls.
 */
public class IgnoreListDao extends TypeDbUtils_baimingdan {

	public IgnoreListDao(Context context) {
		super(context);
	}

	/** The apps of the given type, or null when there is none (as queryApk). */
	public List<IgnoredApp> queryAll(String typ, String sort) {
		// typ and sort go to queryApk unchanged.
		List<AppInfo> rows = queryApk(typ, sort);
		if (rows == null) {
			return null;
		}
		// Only package and app name are copied. The rest of each row is dropped.
		List<IgnoredApp> list = new ArrayList<IgnoredApp>();
		for (AppInfo row : rows) {
			IgnoredApp app = new IgnoredApp();
			app.setPackage_name(row.getPackage_name());
			app.setApp_name(row.getApp_name());
			list.add(app);
		}
		return list;
	}

	public void deleteApp(String packageName) {
		deletefile(packageName);
	}

	public void clearTable(String typ) {
		deleteallfile(typ);
	}
}
