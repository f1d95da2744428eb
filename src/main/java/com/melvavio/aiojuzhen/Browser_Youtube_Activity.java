/*
 * Transparent shortcut activity for a video app (package com.ayamob.video) that logs a click
 * event, then opens the app if installed or steers the user to install it, finishing on every
 * path. When the package is missing it marks a LockPrefs key and tries a valid APK on external
 * storage first, otherwise opens the package's Play Store web page. Each branch sends a
 * fire-and-forget stats GET on a background thread whose path names the branch (apk, market or
 * open), paired with an Umeng event.
 */
package com.melvavio.aiojuzhen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.HttpUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.NetworkUtils;

import java.io.File;

public class Browser_Youtube_Activity extends Activity {
    /**
     * Path checked by isApkValid; apkFile holds the same location and is the one passed to the
     * install intent.
     */
    private String apkPath = Environment.getExternalStorageDirectory().toString() + "/AIOSWF" + File.separator + "youtube.apk";
    private File swfFile = new File(Environment.getExternalStorageDirectory().toString() + "/AIOSWF" + File.separator + "youtube.swf");
    private File apkFile = new File(Environment.getExternalStorageDirectory().toString() + "/AIOSWF" + File.separator + "youtube.apk");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tran_layout);
        PackageInfo info = null;
        // A NameNotFoundException leaves info null, which selects the install branch below.
        try {
            info = getPackageManager().getPackageInfo("com.ayamob.video", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Logged before the branch, so every launch is counted whether or not the app is
        // installed.
        MobclickAgent.onEvent(getApplicationContext(), "ayatubelauncherclick");

        if (info == null) {
            LockPrefs.markYoutubeDesktop(getApplicationContext(), "youtube_desktop");
            MobclickAgent.onEvent(getApplicationContext(), "youtube_desktop_dialog_click");
            try {
                if (NetworkUtils.isApkValid(getApplicationContext(), apkPath)) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/ayatube/click/apk/f/" + getPackageName() + "/t/com.ayamob.video");
                        }
                    }.start();
                    MobclickAgent.onEvent(getApplicationContext(), "matrix_ayatube_launcher_apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + apkFile), "application/vnd.android.package-archive");
                    // CLEAR_TOP is added alongside NEW_TASK, and the start goes through the
                    // application context, which requires NEW_TASK because it is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getApplicationContext().startActivity(intent);
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/ayatube/click/market/f/" + getPackageName() + "/t/com.ayamob.video");
                        }
                    }.start();
                    MobclickAgent.onEvent(getApplicationContext(), "matrix_ayatube_launcher_market");
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ayamob.video"));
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
                    HttpUtils.get("http://stats.example/stats_info/market/ga_stat.php?type=alltype&action=/matrix/shortcut/ayatube/click/open/f/" + getPackageName() + "/t/com.ayamob.video");
                }
            }.start();
            MobclickAgent.onEvent(getApplicationContext(), "matrix_ayatube_launcher_open");
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.ayamob.video");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
