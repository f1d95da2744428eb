/*
 * Holds app-wide constants and the static state that throttles the big ad. to_show_big_ad both
 * reads and updates last_time_show_big_ad, so all callers in the process share one timer.
 */
package com.ixmelia.mode;

import android.os.Environment;

import java.io.File;

public class MyConfig {
	public static final String version = "1.3.8";
	public static final String host = "http://cleaner-host.example";
	public static final String section = "141";
	public static final String pageckname = "com.welririo.cleanmaster";
	public static int big_ad_interval = 1000*45;//最小时间间隔
	public static long last_time_show_big_ad = 0; //最后一次展示广告的时间
	public static final String mProvider = "com.app93.wojiaomt2.provider.MySuggestionProvider";
	
	public static final String cachePath = Environment.getExternalStorageDirectory()+File.separator+"Android"+File.separator+"data"+File.separator+"com.ywh.android.cc"+File.separator+"xianjianqixia1";

	/**
	 * 判断是否显示插屏广告
	 */
	public static Boolean to_show_big_ad(){
		
		// Example with the 45000 ms interval: a first call at time T backdates the timer to
		// T-22500, so calls return false until more than 22500 ms have passed.
		if(last_time_show_big_ad == 0){
			last_time_show_big_ad =(System.currentTimeMillis()-big_ad_interval/2); //首次调用时记为半个间隔之前，过半个间隔即可展示
		}
		
		// An interval of 0 or less disables the ad. A true result restarts the full interval from
		// now.
		if(big_ad_interval>0 && System.currentTimeMillis()-last_time_show_big_ad > big_ad_interval){
			last_time_show_big_ad = System.currentTimeMillis();
			return true;
		}
		return false;
	}
	
	
}
