/*
 * Lists installed apps and, when usage access is granted on SDK above 20, up to three recommended
 * apps, and lets the user tick exactly one of them to freeze. Freezing copies the app's APK to
 * external storage and records it in FrozenAppStore. It then sets
 * MyAccessibilityService.INVOKE_TYPE to 3 and opens the system uninstall screen. Worker threads
 * load data or wait, then post numbered messages to messageHandler, which changes the lists and
 * dialogs on the main thread. A "un_oktofrozen" broadcast reports success, and a 30-second wait
 * reports failure if that broadcast has not arrived. When accessibility is off, the confirm button
 * opens a guide dialog instead.
 */
package com.garnorio.material.demo.activity;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.AppListAdapter;
import com.melvavio.bean.AppInfo;
import com.melvavio.data.InstalledAppLoader;
import com.melvavio.data.RecommendAppSource;
import com.melvavio.utils.DisplayUtils;
import com.melvavio.utils.FileUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.MyListView;
import com.melvavio.utils.NetworkUtils;
import com.melvavio.utils.PermissionUtils;
import com.melvavio.view.toast.CountdownToast;
import com.ixmelia.db.FrozenAppStore;
import com.ixmelia.dialog.AccessibilityDialog;
import com.ixmelia.dialog.ConfirmDialog;
import com.ixmelia.dialog.UninstallDialog;
import com.pribelio.supercleanmaster.service.MyAccessibilityService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FrozenListActivity extends MyBaseActivity implements View.OnClickListener {

    private LImageButton backButton;    //返回按钮

    private ImageView backgroundView;   //背景
    private LButton confirmButton;      //应用冰冻按钮

    private UninstallDialog uninstallDialog;      //冻结应用弹出窗
    private ConfirmDialog confirmDialog;    //冻结应用确认窗
    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread. Codes: 100 = installed apps loaded, 200 = recommendations loaded, 321 = backup
     * finished, 500 = 30-second wait over, 600 = close after success.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no recommendations the whole recommend section is hidden; otherwise packages
            // shown as recommended are removed from the main list so no app appears in both lists.
            if (msg.what == 200) {
                if (recommendedApps.size() == 0) {
                    recommendTitle.setVisibility(View.GONE);
                    otherAppsTitle.setVisibility(View.GONE);
                    recommendListView.setVisibility(View.GONE);
                } else {
                    recommendAdapter.setData(recommendedApps,true);
                    recommendAdapter.notifyDataSetChanged();
                    try {
                        // subtractApps returns a new list, so appList is replaced and the adapter
                        // must be given it again.
                        appList = subtractApps(appList,recommendedApps);
                        appAdapter.setData(appList,true);
                        appAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }

            if (msg.what == 100) {
                appAdapter.setData(appList,true);
                appAdapter.notifyDataSetChanged();
            }
            // Sent by freezeApp after the backup attempt. It marks the static flag, stores the
            // package in LockPrefs, and opens the system uninstall screen through an ACTION_DELETE
            // intent with a "package:<name>" URI.
            if (msg.what == 321) {

                uninstalling = true;
                MyAccessibilityService.INVOKE_TYPE = 3;
                LockPrefs.setFreezingPackage(getApplicationContext(), selectedPackage);
                Uri packageUri = Uri.parse("package:" + selectedPackage);
                Intent uninstallIntent =
                        new Intent(Intent.ACTION_DELETE, packageUri);
                startActivity(uninstallIntent);


            }
            if (msg.what == 600) {
                uninstallDialog.dismiss();
                finish();
            }
            // Acts only while waitingUninstall is still true, that is, when no success broadcast
            // came within the 30 seconds started by the confirm button.
            if (msg.what == 500 && waitingUninstall) {
                MobclickAgent.onEvent(getApplicationContext(),"icebox_uninstall_fail");
                uninstalling = false;
                uninstallDialog.showFailure();
                uninstallDialog.setMessage("Your device does not support ice box function\nWe have backed up " + selectedApp.name + " apk file in App Manager, recommend to uninstall " + selectedApp.name);

            }
        }
    };

    private List<AppInfo> appList;    //冰冻应用列表

    private MyListView frozenListView;      //冰冻应用列表
    private AppListAdapter appAdapter;      //冰冻应用列表适配器
    /**
     * Written by freezeApp and read when message 321 builds the uninstall intent.
     */
    private String selectedPackage;     //选中的冻结应用的包名
    /**
     * Set by a tick in either list; the confirm button and dialogs read its name and checked
     * state.
     */
    private AppInfo selectedApp;  //选中的应用对象

    private InstalledAppLoader appLoader;        //已安装应用数据源


    private TextView recommendTitle;    //推荐应用标题栏
    private TextView otherAppsTitle;    //其他应用标题
    private MyListView recommendListView;   //推荐应用列表
    private AppListAdapter recommendAdapter;     //推荐应用列表适配器


    private List<AppInfo> recommendedApps;     //推荐应用实体类列表
    private List<AppInfo> recommendCandidates;    //推荐应用候选列表
    /**
     * True only on SDK above 20 with usage access. When false, getLanguageCode never runs, so the
     * recommend views and adapter stay unset.
     */
    private boolean showRecommend;      //是否显示推荐
    /**
     * Set true when the user confirms and cleared by the success broadcast; message 500 shows the
     * failure text only while it is still true.
     */
    private boolean waitingUninstall;   //是否正在等待卸载结果

    private RecommendAppSource recommendSource; //推荐应用数据源
    /**
     * Registered in onCreate and unregistered in onDestroy. On success it shows the result, then
     * waits 2.2 s on a separate thread, so the main thread is not blocked, before sending 600 to
     * close the dialog and finish.
     */
    BroadcastReceiver uninstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("un_oktofrozen")) {
                waitingUninstall = false;
                MobclickAgent.onEvent(getApplicationContext(),"icebox_uninstall_success");
                uninstalling = false;
                uninstallDialog.stopProgress();
                uninstallDialog.showSuccess();
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(2200);
                            messageHandler.sendEmptyMessage(600);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                }.start();

            }
        }

    };

    /**
     * 减法运算：返回 apps1 中包名不在 apps2 里的应用
     */
    private List<AppInfo> subtractApps(List<AppInfo> apps1, List<AppInfo> apps2) {
        List<AppInfo> newApps = new ArrayList<>();
        for (int i = 0; i < apps1.size(); i++) {
            // count grows for each apps2 entry with a different package, so it reaches
            // apps2.size() only at the last j when nothing matched. Example: apps2 = {a, b}; x
            // gives count 1 then 2, so x is added, while a gives 0 then 1 and is skipped. With an
            // empty apps2 the inner loop never runs, so the result is empty.
            int count = 0;
            for (int j = 0; j < apps2.size(); j++) {
                if (!apps1.get(i).packageName.equals(apps2.get(j).packageName)) {
                    count++;
                }
                if (count == apps2.size()) {
                    newApps.add(apps1.get(i));
                }
            }
        }
        return newApps;
    }

    /**
     * Runs on a worker thread because it copies a whole APK. It finds the installed file through
     * PackageManager, creates AIO_IceBox on external storage, copies the file to "<name>.swf", and
     * saves package, path, icon string and name in freezer.
     */
    private void freezeApp(final AppInfo app) {
        selectedPackage = (app.packageName);
        new Thread() {
            @Override
            public void run() {
                try {
                    String sourceDir = getPackageManager().getApplicationInfo(app.packageName, 0).sourceDir;
                    File dir = new File(Environment.getExternalStorageDirectory().toString() + "/AIO_IceBox");
                    if (!dir.exists()) dir.mkdirs();
                    String backupPath = Environment.getExternalStorageDirectory().toString() + "/AIO_IceBox" + File.separator
                            + app.name + ".swf";
                    FileUtils.copyFile(new File(sourceDir), new File(backupPath), true);
                    try {
                        String iconData = NetworkUtils.bitmapToString(NetworkUtils.toBitmap(app.icon));
                        freezer.save(app.packageName, backupPath, iconData, app.name);
                    } catch (Exception e) {
                        // If the icon cannot be turned into a string, the record is still saved,
                        // with a fixed literal in the icon field.
                        freezer.save(app.packageName, backupPath, "haha", app.name);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Sent even when the package was not found and nothing was saved, so the uninstall
                // screen opens in every case.
                messageHandler.sendEmptyMessage(321);
                super.run();
            }
        }.start();
    }

    /**
     * Created in initMainViews, which runs before any confirm click can reach freezeApp.
     */
    private FrozenAppStore freezer = null;


    /**
     * Runs only when showRecommend is set. It binds the recommend views, then loads candidates off
     * the main thread and keeps the first three. Example: 5 candidates give indices 0–2; 2
     * candidates make recommendedApps the same list object. The result arrives as message 200.
     */
    private void getLanguageCode() {
        recommendTitle = (TextView) findViewById(R.id.tv_recommend);
        otherAppsTitle = (TextView) findViewById(R.id.tv_otherapps);
        recommendListView = (MyListView) findViewById(R.id.recommend_listview);
        recommendTitle.setVisibility(View.VISIBLE);
        otherAppsTitle.setVisibility(View.VISIBLE);
        recommendListView.setVisibility(View.VISIBLE);
        recommendSource = new RecommendAppSource(getApplicationContext());
        recommendAdapter = new AppListAdapter(getApplicationContext());
        recommendListView.setAdapter(recommendAdapter);
        recommendedApps = new ArrayList<>();
        recommendCandidates = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                recommendCandidates = recommendSource.loadRecommendedApps();
                if (recommendCandidates.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        recommendedApps.add(recommendCandidates.get(i));
                    }
                } else recommendedApps = recommendCandidates;
                messageHandler.sendEmptyMessage(200);
            }
        }.start();
        setupRecommendClick();
    }

    private void initMainViews() {
        if (freezer == null)
            freezer = new FrozenAppStore(getApplicationContext());

        confirmButton = (LButton) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        backgroundView = (ImageView) findViewById(R.id.bgbg);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        //获取当前的壁纸
        // The cast is only made when the current wallpaper drawable is a BitmapDrawable.
        Drawable wallpaper = wallpaperManager.getDrawable();
        if (wallpaper instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) wallpaper).getBitmap();
            backgroundView.setImageDrawable(new BitmapDrawable(bm));
        }
        // On OK the dialog shows the uninstall dialog and sets waitingUninstall before starting
        // the 30-second failure wait, so message 500 can check the flag. It then makes sure the
        // app is ticked and starts the backup.
        confirmDialog = new ConfirmDialog(this, R.style.CustomDialog4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.bt_no:
                        confirmDialog.dismiss();

                        break;
                    case R.id.bt_ok:
                        confirmDialog.dismiss();

                        uninstallDialog.show();
                        uninstallDialog.setApp(selectedApp);
                        waitingUninstall = true;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(30000);
                                    messageHandler.sendEmptyMessage(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                super.run();
                            }
                        }.start();
                        if (!selectedApp.checked) {
                            selectedApp.checked = true;
                            appAdapter.notifyDataSetChanged();
                        }
                        freezeApp(selectedApp);
                        break;
                    default:
                        break;
                }
            }
        });

        // Cleared before any list exists; the list click listeners set it again when an app is
        // ticked.
        selectedApp = null;
        backButton = (LImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        frozenListView = (MyListView) findViewById(R.id.frozen_listview);
        appAdapter = new AppListAdapter(getApplicationContext());
        frozenListView.setAdapter(appAdapter);
        appList = new ArrayList<>();
        appLoader = new InstalledAppLoader(getApplicationContext());
        // Loads installed apps off the main thread, replaces appList with the result, and posts
        // 100 so the adapter is refreshed on the UI thread.
        new Thread() {
            @Override
            public void run() {
                appList = appLoader.loadApps();
                messageHandler.sendEmptyMessage(100);
                super.run();
            }
        }.start();
        setupFrozenListClick();
        initUninstallDialog();
        initAccessibilityDialog();
    }

    /**
     * The dialog is built from the application context and given a system alert window type, which
     * lets it show without an activity token, including above other activities such as the
     * uninstall screen. FLAG_NOT_FOCUSABLE keeps key focus away from it.
     */
    private void initUninstallDialog() {
        uninstallDialog = new UninstallDialog(getApplicationContext(), R.style.Dialog_Fullscreen, new
                View.OnClickListener() {
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.bt_ok:
                                uninstallDialog.dismiss();

                                break;
                            default:
                                break;
                        }
                    }
                });

        uninstallDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        uninstallDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        uninstallDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * Unticking is always allowed. A tick is accepted only when nothing else is ticked here or,
     * with showRecommend, in the recommend list. Example: with a recommended app ticked, tapping
     * an installed app only shows the toast.
     */
    private void setupFrozenListClick() {
        this.frozenListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        if (appList.get(position).checked) {
                            appList.get(position).checked = false;
                            appAdapter.notifyDataSetChanged();
                        } else {
                            //检测选中项
                            int count = 0;
                            for (int i = 0; i < appList.size(); i++) {
                                if (appList.get(i).checked) {
                                    count++;
                                }
                            }
                            int recommendCount = 0;
                            if (showRecommend) {
                                for (int i = 0; i < recommendedApps.size(); i++) {
                                    if (recommendedApps.get(i).checked) {
                                        recommendCount++;
                                    }
                                }
                            }
                            if (count == 0 && recommendCount == 0) {
                                selectedApp = appList.get(position);
                                appList.get(position).checked = true;

                                appAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "Only one app can be frozen every time", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of the installed-list rule. This listener is attached only from getLanguageCode,
     * which runs only when showRecommend is true, so the installed list is always counted here.
     */
    private void setupRecommendClick() {
        this.recommendListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (recommendedApps.get(position).checked) {
                            recommendedApps.get(position).checked = false;
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            //检测选中项
                            int count = 0;
                            for (int i = 0; i < recommendedApps.size(); i++) {
                                if (recommendedApps.get(i).checked) {
                                    count++;
                                }
                            }
                            int appCount = 0;
                            if (showRecommend) {
                                for (int i = 0; i < appList.size(); i++) {
                                    if (appList.get(i).checked) {
                                        appCount++;
                                    }
                                }
                            }
                            if (count == 0 && appCount == 0) {
                                selectedApp = recommendedApps.get(position);
                                recommendedApps.get(position).checked = true;
                                recommendAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "Only one app can be frozen every time", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                });
    }

    /**
     * Started when the user is sent to accessibility settings. It polls once per second and is
     * stopped by ReturnToFrozenTask or by the 15-second thread.
     */
    private Timer timer;


    private AccessibilityDialog adt;
    /**
     * "got" opens the system accessibility settings and starts a one-second ReturnToFrozenTask
     * poll unless one is already running. The poll is cancelled on the UI thread after 15 s. The
     * countdown toast is shown and hidden after 5 s; it is created at the end of this method,
     * before any click can happen.
     */
    private void initAccessibilityDialog() {
        adt = new AccessibilityDialog(this, R.style.CustomDialog4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.accessibilityno:
                        adt.dismiss();
                        break;

                    case R.id.accessibilitygot:
                        Intent intent = new Intent(
                                Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                        adt.dismiss();
                        if (timer == null) {
                            timer = new Timer();
                            timer.scheduleAtFixedRate(new com.garnorio.material.demo.activity.FrozenListActivity.ReturnToFrozenTask(), 0, 1000);
                        }
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(15000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                    }
                                });
                                super.run();
                            }
                        }.start();
                        if (toast != null) {
                            toast.show();
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    toast.hide();

                                    super.run();
                                }
                            }.start();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        toast = CountdownToast.makeText(getApplicationContext(), "demo", Toast.LENGTH_SHORT);
        toast.setAnimationStyle(R.style.anim_authoritytoast);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // When accessibility is on, ticked apps are counted in both lists, and the confirm
                // dialog opens when either count is exactly 1; the click listeners let at most one
                // app be ticked, so this is the single ticked app. Otherwise the accessibility
                // guide opens.
                if (LockPrefs.isAccessibilityEnabled(getApplicationContext())) {
                    int count = 0;
                    for (int i = 0; i < appList.size(); i++) {
                        if (appList.get(i).checked) {
                            count++;
                        }
                    }
                    int recommendCount = 0;
                    if (recommendedApps != null) {
                        for(int i=0;i<recommendedApps.size();i++){
                            if(recommendedApps.get(i).checked){
                                recommendCount++;
                            }
                        }
                    }
                    if (count == 1 || recommendCount==1) {
                        confirmDialog.show();
                        confirmDialog.setMessage("In order to save space, your personal data in " + selectedApp.name + " will be deleted. Are you going to continue ?");
                    }
                } else {
                    adt.show();
                    adt.startGuide();
                }

                break;
            default:
                break;
        }
    }

    private CountdownToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appfrozenlist);
        // Stores the current connectivity state in LockPrefs each time the screen is created.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {

            LockPrefs.setNetworkFlag(getApplicationContext(), true);

        } else {
            LockPrefs.setNetworkFlag(getApplicationContext(), false);
        }
        showRecommend = false;
        if (Build.VERSION.SDK_INT > 20) {
            if (PermissionUtils.hasUsageAccess(getApplicationContext()))
                showRecommend = true;
            else showRecommend = false;
        }
        // getLanguageCode may run before initMainViews because message 200, which uses appAdapter,
        // is handled on the main thread only after onCreate returns.
        if (showRecommend)
            getLanguageCode();
        initMainViews();
        // On SDK 19 and above, the header view is sized to the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_icebox_geth);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            llp.height = DisplayUtils.getStatusBarHeight(getApplicationContext());
            rl.setLayoutParams(llp);
        }

        IntentFilter ui = new IntentFilter();
        ui.addAction("un_oktofrozen");
        registerReceiver(uninstallReceiver, ui);

        // The next prompt time moves 5 days ahead: 5*24*60*60*1000 = 432,000,000 ms. This is
        // computed as an int, which is below the int limit, and then added to the long time.
        if (System.currentTimeMillis() > LockPrefs.getIceBoxPromptTime(getApplicationContext()))
            LockPrefs.setIceBoxPromptTime(getApplicationContext(), System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000);

    }

    /**
     * Static and public so other classes can read it. It is set when the uninstall screen opens
     * and cleared on success, failure and destroy.
     */
    public static boolean uninstalling = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(uninstallReceiver);
        uninstalling = false;
    }


    /**
     * Runs on the Timer thread every second. Once accessibility is enabled it stops the timer and
     * brings this activity back with CLEAR_TOP, which removes activities stacked above an existing
     * instance.
     */
    class ReturnToFrozenTask extends TimerTask {

        public void run() {
            if (LockPrefs.isAccessibilityEnabled(getApplicationContext())) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                Intent intent = new Intent(getApplicationContext(), FrozenListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        }
    }


}
