package com.melvavio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pribelio.supercleanmaster.widget.circleprogress.ArcProgress;

/**
 * The memory gauge of the home page. It is an ArcProgress, because item_mainpager1 serves both
 * home screens: MainActivity casts pagerarc_process to this class, MainActivity2 to ArcProgress.
 */
public class MainRoundProgressBar extends ArcProgress {

    /**
     * It adds nothing to ArcProgress; it has to stay a subclass, or MainActivity2's cast fails.
     */
    public MainRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
