package com.melvavio.avload.views;

/**
 * Three rings spreading out one after another (m's ripple, three times).
 */
public class n extends m {

    public n() {
        super(3);
    }
}
