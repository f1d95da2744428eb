/*
 * A ScrollView whose automatic scrolling to bring a focused child's rectangle on screen is
 * disabled by always returning a zero delta.
 */
package com.melvavio.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollViewDownList extends ScrollView {
	public MyScrollViewDownList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) 
	{
        return 0;
    }
}
