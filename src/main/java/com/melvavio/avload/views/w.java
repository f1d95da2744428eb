package com.melvavio.avload.views;

/**
 * t's five bars, shrinking from the middle one outwards at a quicker pace than v.
 */
public class w extends t {

    public w() {
        duration = 650;
        delays = new long[]{400, 200, 0, 200, 400};
        minScale = 0.3f;
    }
}
