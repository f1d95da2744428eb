/*
 * Static helpers: two parsers turn a paged JSON reply into lists of model objects, and two Android
 * queries report the available memory and whether the active network is connected. The parsers
 * read exactly the same fields and differ only in the model class they fill. Neither parser throws
 * on malformed JSON; each returns whatever it built before the failure. The public static fields
 * are plain mutable or load-time values with no synchronization.
 */
package com.melvavio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.melvavio.eneity.Fun_appModel;
import com.melvavio.eneity.Fun_appModel_rub;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：自定义的工具类
 */
public class Myutils {
	public static boolean isone=true;
	public static String packagename = "com.welririo.cleanmaster";
	/**
	 * Built once at class load from the external storage root plus a fixed folder name, so it does
	 * not follow any later change of the storage path.
	 */
	public static final String cachePath = Environment.getExternalStorageDirectory() + "/com.welririo.cleanmaster";
	/**
	 * Parses a reply whose top level holds has_next_page, status and list. Items are built only
	 * when status is 1, and each item gets the top-level has_next_page copied onto it. A
	 * JSONException stops parsing at once, so items built before the failing one are kept and the
	 * rest are dropped. For example, if the third entry lacks "cat", the returned list holds two
	 * items.
	 */
	public static ArrayList<Fun_appModel> fun_appList(String jsonStr) {
		// 调用出来，获取返回的JsonARRAY对象
		ArrayList<Fun_appModel> fun_appList = new ArrayList<>();
		try {
            int statusCode;
            JSONObject jsonObj = new JSONObject(jsonStr);
            // has_next_page is read before status is checked, so a reply missing it yields an
            // empty list even when status is 1.
            int has_next_page = jsonObj.getInt("has_next_page");
            statusCode = jsonObj.getInt("status");
			if (statusCode == 1) {
				// 将JsonARRAY变成列表，遍历list表
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				int length = jsonArray.length();		
				for (int i = 0; i < length; i++) {
					Fun_appModel fun_entity = new Fun_appModel();
					JSONObject new_obj = jsonArray.getJSONObject(i);
					fun_entity.setTitle(new_obj.getString("title"));
					fun_entity.setThu_path(new_obj.getString("thu_path"));
					fun_entity.setLike_count(new_obj.getString("like_count"));
					fun_entity.setShare_count(new_obj.getString("share_count"));
					fun_entity.setImg_count(new_obj.getInt("img_count"));
					fun_entity.setCreate_time(new_obj.getString("create_time"));
					fun_entity.setVideo_src(new_obj.getString("video_src"));
					fun_entity.setImg_src(new_obj.getString("img_src"));
					fun_entity.setSerial(new_obj.getString("serial"));
					fun_entity.setCat(new_obj.getString("cat"));
					fun_entity.setHas_next_page(has_next_page);	
					// 将图集变成列表
					JSONArray asv = new_obj.getJSONArray("img_src_array");
					// The image list is replaced with a fresh one and then filled through the
					// public funlist field, not through a setter.
					fun_entity.setFunlist(new ArrayList<String>());
					for (int j = 0; j < asv.length(); j++) {
						fun_entity.funlist.add(asv.getString(j));						
					}
					fun_appList.add(fun_entity);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fun_appList;
	}
	
/**
 * Same parsing as fun_appList, field for field and with the same failure behaviour, but it fills
 * Fun_appModel_rub objects. Any change to the reply format has to be made in both methods.
 */
public static ArrayList<Fun_appModel_rub> fun_appList_rub(String jsonStr) {
		
		// 调用出来，获取返回的JsonARRAY对象
		ArrayList<Fun_appModel_rub> fun_appList = new ArrayList<>();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			int has_next_page = jsonObj.getInt("has_next_page");
			int statusCode = jsonObj.getInt("status");
			if (statusCode == 1) {
				// 将JsonARRAY变成列表
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				int length = jsonArray.length();
				// 遍历list表
				for (int i = 0; i < length; i++) {
					Fun_appModel_rub fun_entity = new Fun_appModel_rub();
					// 取出每一个功能项
					JSONObject new_obj = jsonArray.getJSONObject(i);
					// 获取数据
					fun_entity.setTitle(new_obj.getString("title"));
					fun_entity.setThu_path(new_obj.getString("thu_path"));
					fun_entity.setLike_count(new_obj.getString("like_count"));
					fun_entity.setShare_count(new_obj.getString("share_count"));
					fun_entity.setImg_count(new_obj.getInt("img_count"));
					fun_entity.setCreate_time(new_obj.getString("create_time"));
					fun_entity.setVideo_src(new_obj.getString("video_src"));
					fun_entity.setImg_src(new_obj.getString("img_src"));
					fun_entity.setSerial(new_obj.getString("serial"));
					fun_entity.setCat(new_obj.getString("cat"));
					fun_entity.setHas_next_page(has_next_page);	
					// 将图集变成列表
					JSONArray asv = new_obj.getJSONArray("img_src_array");
					// 初始化list
					fun_entity.setFunlist(new ArrayList<String>());
					for (int j = 0; j < asv.length(); j++) {	
						fun_entity.funlist.add(asv.getString(j));						
					}
					fun_appList.add(fun_entity);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return fun_appList;
	}
	
	/**
	 * 获取内存
	 */
	public static long getAvailMemory(Context context) {// 获取android当前可用内存大小
		// The result is in bytes, as ActivityManager.MemoryInfo.availMem reports it. A fresh
		// MemoryInfo is filled on each call.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// 当前系统的可用内存
		return mi.availMem;
	}
	
	 /** 
     * 检测网络是否连通 
     */  
    public static boolean networkStatusOK(Context mContext) {  
        boolean netStatus = false;
        try {  
            ConnectivityManager connectManager = (ConnectivityManager) mContext  
                    .getSystemService(Context.CONNECTIVITY_SERVICE);  
            // getActiveNetworkInfo gives null when no network is active, which leaves the result
            // false. A network must be both available and connected to give true. Any exception
            // also yields false.
            NetworkInfo activeNetworkInfo = connectManager.getActiveNetworkInfo();  
            if (null != activeNetworkInfo) {  
                netStatus = activeNetworkInfo.isAvailable();  
                if (netStatus) {  
                    netStatus = activeNetworkInfo.isConnected();  
                }  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return netStatus;  
    }  

}
