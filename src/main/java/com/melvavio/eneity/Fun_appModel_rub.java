package com.melvavio.eneity;

/**
 * Feed item of the junk result page; same fields as Fun_appModel.
 */
public class Fun_appModel_rub extends Fun_appModel {
}
