/*
 * An empty support-library Fragment with no view or behavior of its own.
 */
package com.garnorio.material.demo.tab;

import android.support.v4.app.Fragment;

public class Aa extends Fragment {

}
