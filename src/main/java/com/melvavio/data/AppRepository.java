package com.melvavio.data;

import android.app.Application;

/**
 * RootIceBoxActivity's name for InstalledAppLoader: the installed user apps.
 */
public class AppRepository extends InstalledAppLoader {

	public AppRepository(Application application) {
		// All loading is done by InstalledAppLoader, with the Application as its Context.
		super(application);
	}
}
