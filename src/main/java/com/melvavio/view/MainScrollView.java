/*
 * A ScrollView that forwards every scroll position change to one optional listener, after the
 * normal ScrollView handling, passing itself with the new and old offsets.
 */
package com.melvavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MainScrollView extends ScrollView {
    /**
     * Only one listener is held; setting another replaces it and null turns forwarding off.
     */
    private ScrollViewListener scrollViewListener = null;


    public MainScrollView(Context context) {
        super(context);
    }

    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MainScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // x and y are the new scroll offsets, oldx and oldy the previous ones.
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public  interface  ScrollViewListener{
      void onScrollChanged2(MainScrollView scrollView,int x,int y,int oldx,int oldy);
    }
}
