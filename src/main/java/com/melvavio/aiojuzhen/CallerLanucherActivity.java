/*
 * Shortcut activity for a caller ID app (package com.jalnotia.callerid): it logs a click, marks a
 * LockPrefs key, then either launches the installed app or sends the user to its Play Store page,
 * and finishes. Each route also fires a background stats GET and a matching Umeng event.
 */
package com.melvavio.aiojuzhen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.HttpUtils;
import com.melvavio.utils.LockPrefs;

public class CallerLanucherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged first, so every tap is counted before the install check.
        MobclickAgent.onEvent(getApplicationContext(), "caller_lanucher_click");

        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo("com.jalnotia.callerid", 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // Unlike the other launchers, this LockPrefs mark runs in both branches, installed or not.
        LockPrefs.markCallerDesktop(getApplicationContext(), "caller_desktop");
        if (info == null) {
            try {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/caller/click/googleplay/f/" + getPackageName() + "/t/com.jalnotia.callerid");
                    }
                }.start();
                MobclickAgent.onEvent(getApplicationContext(), "matrix_caller_lanucher_play");
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                intent.setData(Uri.parse("market://details?id=com.jalnotia.callerid"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
            } finally {
                finish();
            }
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/caller/click/open/f/" + getPackageName() + "/t/com.jalnotia.callerid");
                }
            }.start();
            MobclickAgent.onEvent(getApplicationContext(), "matrix_caller_lanucher_open");
            // Launches the installed app in a new task before this activity finishes.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.jalnotia.callerid");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
