/*
 * Works as a transparent launcher shortcut for a separate battery saver app: on create it checks
 * whether package com.axapp.batterysaver is installed, then either opens it or steers the user
 * toward installing it, and finishes. Each branch fires a background HTTP GET to a stats URL whose
 * path names the branch taken (apk, market, download or open) plus this app's package name, and
 * most branches also log a matching Umeng event. When the app is missing, the order is fixed: a
 * valid APK already on external storage is installed first, then the Play Store if this build's
 * channel is the Play Store channel, and otherwise a web download link is opened.
 */
package com.melvavio.aiojuzhen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.ChannelUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.HttpUtils;
import com.melvavio.utils.NetworkUtils;

import java.io.File;

public class BatteryLauncher_Activity extends Activity {
    /**
     * Path checked by NetworkUtils.isApkValid; apkFile below names the same location and is what
     * the install intent actually uses.
     */
    private String apkPath = Environment.getExternalStorageDirectory().toString() + "/AIOSWF" + File.separator + "battery.apk";
    private File swfFile = new File(Environment.getExternalStorageDirectory().toString() + "/AIOSWF" + File.separator + "battery.swf");
    private File apkFile = new File(Environment.getExternalStorageDirectory().toString() + "/AIOSWF" + File.separator + "battery.apk");
    /**
     * Null means the target package is not installed, which selects the install branches; non-null
     * selects the open branch.
     */
    private PackageInfo installedInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tran_layout);

        // getPackageInfo throws NameNotFoundException instead of returning null when the package
        // is absent, so the catch is what turns a missing package into null.
        try {
            installedInfo = getPackageManager().getPackageInfo("com.axapp.batterysaver", 0);
        } catch (PackageManager.NameNotFoundException e) {
            installedInfo = null;
            e.printStackTrace();
        }

        if (installedInfo == null) {
            // Runs before a route is chosen, so the LockPrefs mark happens even if the later
            // install steps throw.
            LockPrefs.markBatteryDesktop(getApplicationContext(), "battery_desktop");
            try {
                if (NetworkUtils.isApkValid(getApplicationContext(), apkPath)) {
                    // The stats GET runs on its own thread so it does not block onCreate; its
                    // result is ignored and the activity finishes without waiting for it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/battery/click/apk/f/" + getPackageName() + "/t/com.axapp.batterysaver");
                        }
                    }.start();
                    MobclickAgent.onEvent(getApplicationContext(), "matrix_battery_lanucher_apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/battery/click/market/f/" + getPackageName() + "/t/com.axapp.batterysaver");
                        }
                    }.start();
                    MobclickAgent.onEvent(getApplicationContext(), "matrix_battery_lanucher_market");
                    Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.vending");
                    intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                    intent.setData(Uri.parse("market://details?id=com.axapp.batterysaver"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/battery/click/download/f/" + getPackageName() + "/t/com.axapp.batterysaver");
                        }
                    }.start();
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://apk.example/upload_apk/201511/com.axapp.batterysaver.apk"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/battery/click/open/f/" + getPackageName() + "/t/com.axapp.batterysaver");
                }
            }.start();
            MobclickAgent.onEvent(getApplicationContext(), "matrix_battery_lanucher_open");
            // Opens the installed app's default entry activity in a new task, since the start
            // comes from this short-lived activity just before finish.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.axapp.batterysaver");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
