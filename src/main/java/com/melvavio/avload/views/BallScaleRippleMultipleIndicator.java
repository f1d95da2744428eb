package com.melvavio.avload.views;

/**
 * Three rings spreading out one after another (BallScaleRippleIndicator's ripple, three times).
 */
public class BallScaleRippleMultipleIndicator extends BallScaleRippleIndicator {

    public BallScaleRippleMultipleIndicator() {
        // Three rings, the count the class comment describes.
        super(3);
    }
}
