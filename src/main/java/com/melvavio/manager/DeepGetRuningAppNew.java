package com.melvavio.manager;

import android.content.Context;

/**
 * GetRuningAppNew under the names the deep-clean screens use.
 */
public class DeepGetRuningAppNew extends GetRuningAppNew {

	public DeepGetRuningAppNew(Context context) {
		super(context);
	}

	public interface DeepNewRuningAppManagerListener extends NewRuningAppManagerListener {
	}
}
