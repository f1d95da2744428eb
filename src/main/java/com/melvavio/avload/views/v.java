package com.melvavio.avload.views;

/**
 * t's five bars, shrinking from the middle one outwards.
 */
public class v extends t {

    public v() {
        duration = 900;
        delays = new long[]{500, 250, 0, 250, 500};
        minScale = 0.3f;
    }
}
