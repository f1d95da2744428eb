package com.calnovik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnorio.material.demo.activity.MainActivity;
import com.garnorio.material.demo.activity.WjjActivity;
import com.zenvatro.permanent.MyService;
import com.melvavio.utils.LockPrefs;

public class BootBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();  
        // 开机完成后启动目标activity  
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {  
            Intent start_activity;  
            if (LockPrefs.isBootLaunchEnabled(context)) {  
                start_activity = new Intent(context, MainActivity.class);  
                start_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
                context.startActivity(start_activity);  
            }  
            //打开定时服务
            Intent my_Intent = new Intent(context,MyService.class);  
            my_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
            context.startService(my_Intent);  
            
            Intent intent22 = new Intent(context,WjjActivity.class);
            intent22.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
            context.startActivity(intent22);
        }  
		
	}

}
