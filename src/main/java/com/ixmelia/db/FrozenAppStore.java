package com.ixmelia.db;

import android.content.Context;

/**
 * FrozenListActivity's name for the frozen-app table: it only saves rows (see FrozenAppDao).
 */
public class FrozenAppStore extends FrozenAppDao {

	/**
	 * Adds nothing to FrozenAppDao, so both open the same frozen_app database.
	 */
	public FrozenAppStore(Context context) {
		super(context);
	}
}
