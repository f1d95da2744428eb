/*
 * A single process-wide instance, created at class load, holds a mutable list of running-app
 * entries that all callers share through getMyData.
 */
package com.melvavio.view;

import com.melvavio.eneity.RuningApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机执行的Data
 */

public class MyData {

    public List<RuningApp> data = new ArrayList<>();

    private MyData() {
    }

    private static MyData mydata;

    static {
        mydata = new MyData();
    }


    public static MyData getMyData() {
        return mydata;
    }
}
