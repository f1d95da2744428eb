package com.melvavio.adapter.base;

import android.content.Context;

/**
 * The cells of IceBoxGuideActivity's strip of suggested apps: icon and name, as in the ice box.
 */
public class HorizontalAppAdapter extends AppGridAdapter {

	/**
	 * Has no behaviour of its own: same cell layout and binding as AppGridAdapter.
	 */
	public HorizontalAppAdapter(Context context) {
		super(context);
	}
}
