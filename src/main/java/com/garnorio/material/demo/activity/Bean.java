/*
 * Holds one app's name, package name and size in fields, with a plain getter and setter for each
 * and no checks on the values.
 */
package com.garnorio.material.demo.activity;

public class Bean {
	
	private String Appname;
	private double Mysize;
	private String Packagebname;
	public String getPackagebname() {
		return Packagebname;
	}
	public void setPackagebname(String packagebname) {
		Packagebname = packagebname;
	}
	public String getAppname() {
		return Appname;
	}
	public void setAppname(String appname) {
		Appname = appname;
	}
	
	public double getMysize() {
		return Mysize;
	}
	public void setMysize(double mysize) {
		Mysize = mysize;
	}
	
}
