package com.melvavio.applock.bean;

/**
 * The lock-list app as SystemApp_Fragment names it; the same bean as the model one, so one loader
 * list serves both fragments.
 */
public class AppInfo extends com.melvavio.applock.model.AppInfo {
}
