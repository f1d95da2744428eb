package com.melvavio.localmedia;

/**
 * One part of WheelIndicatorView's ring: its share of the whole (0..1) and its colour.
 */
public class PieSegment {
    /**
     * A segment that reaches past the ring's shown angle is cut off when drawn.
     */
    final float fraction;
    final int color;

    public PieSegment(float fraction, int color) {
        this.fraction = fraction;
        this.color = color;
    }
}
