package com.melvavio.avload.views;

/**
 * LineScaleIndicator's five bars, shrinking from the middle one outwards at a quicker pace than LineScalePulseOutIndicator.
 */
public class LineScalePulseOutRapidIndicator extends LineScaleIndicator {

    public LineScalePulseOutRapidIndicator() {
        duration = 650;
        // Same order as LineScalePulseOutIndicator, with a 650 ms cycle and 200 ms steps.
        delays = new long[]{400, 200, 0, 200, 400};
        minScale = 0.3f;
    }
}
