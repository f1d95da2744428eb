package com.melvavio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures all its rows and takes their full height,
 * so it never scrolls by itself and the ScrollView scrolls it with the rest of the page.
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size the spec can hold makes ListView measure every row
        int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size field of a MeasureSpec has 30 bits and the top two bits hold the mode, so the
        // shift by 2 keeps the value inside it.
        super.onMeasure(widthMeasureSpec, fullHeightSpec);
    }
}
