package com.melvavio.avload.views;

/**
 * LineScaleIndicator's five bars, shrinking from the middle one outwards.
 */
public class LineScalePulseOutIndicator extends LineScaleIndicator {

    public LineScalePulseOutIndicator() {
        duration = 900;
        // Middle bar first, then its neighbours, then the outer pair.
        delays = new long[]{500, 250, 0, 250, 500};
        minScale = 0.3f;
    }
}
