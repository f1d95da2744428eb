package com.melvavio.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melvavio.bean.AppInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The apps the user installed (no system apps, not this app), disabled ones included, sorted by
 * name: name, icon and package of each. Slow: call it off the UI thread.
 */
public class InstalledAppLoader {
	private Context context;

	public InstalledAppLoader(Context context) {
		this.context = context;
	}

	public List<AppInfo> loadApps() {
		PackageManager pm = context.getPackageManager();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (ApplicationInfo info : pm.getInstalledApplications(PackageManager.GET_DISABLED_COMPONENTS)) {
			// Updated system apps keep FLAG_SYSTEM, so they are left out as well.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
				continue;
			}
			AppInfo app = new AppInfo();
			// Loading labels and icons reads each app's resources, which is why this must run off
			// the UI thread.
			app.name = info.loadLabel(pm).toString();
			app.icon = info.loadIcon(pm);
			app.packageName = info.packageName;
			apps.add(app);
		}
		// Collator orders names by the default locale's rules, not by char codes.
		final Collator collator = Collator.getInstance();
		Collections.sort(apps, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo a, AppInfo b) {
				return collator.compare(a.name, b.name);
			}
		});
		return apps;
	}
}
