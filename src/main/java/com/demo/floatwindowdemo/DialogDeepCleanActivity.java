/*
 * Lists running user apps on a background thread and lets the user stop the checked ones one by
 * one. Either lister reports each app to a listener that posts the list addition and messages to a
 * main-thread Handler, which refreshes the adapter, the running count and the memory total. A
 * Clean tap either offers accessibility settings or starts a worker thread that sends one message
 * per checked app every 3 seconds; each message opens that app's system details screen, and a
 * final message shows the result panel. The overlay dialog's button, a "finish30" broadcast, or
 * the home and recent-apps keys close the activity.
 */
package com.demo.floatwindowdemo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.BoostPhoneAdapterDeep;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.DeepGetRuningAppNew;
import com.melvavio.manager.DeepRuningAppManager;
import com.melvavio.manager.DeepRuningAppManager.DeepRuningAppManagerListener;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.AccessibilityDialog;
import com.ixmelia.dialog.ChiLunDialog;
import com.ixmelia.dialog.DeepCleanKuaiJieDialog;
import com.ixmelia.wenjian.AccessibilityTipsToast;
import com.pribelio.supercleanmaster.service.MyAccessibilityService;

import java.util.ArrayList;
import java.util.List;

public class DialogDeepCleanActivity extends Activity implements
        OnClickListener {

    private LButton bt_deep;
    private TextView run_num, total_memory;
    private List<RuningApp> listdata, listdatanew;
    private BoostPhoneAdapterDeep adapter;
    private DeepRuningAppManager manager;
    private DeepGetRuningAppNew manager2;
    private ListView lv_deepboost_list;
    private int index;
    private CheckBox checkBox_deep;
    private ChiLunDialog dialog;
    private AccessibilityDialog dialogserverce;
    /**
     * Public and static, so other classes can see whether this screen is live; true from onCreate
     * until the progress dialog's button or onDestroy clears it.
     */
    public static boolean bl = false;
    /**
     * Keeps the clean thread looping; cleared on the pass that handles the last checked app.
     */
    private boolean flag = true;
    /**
     * Position in listdatanew of the next app to send; only the clean thread advances it.
     */
    private int cleanIndex = 0;
    private LImageButton deepclean_black;
    /**
     * Count of step messages handled in this run; shown as the progress numerator and, minus one,
     * used to pick the icon.
     */
    private int jindu_num = 0;
    private AccessibilityTipsToast tipstoast;
    private DeepCleanKuaiJieDialog deepcleankuaijiedialog;
    /**
     * allsize sums the sizes reported during listing; sisi sums the memory of apps handled in the
     * current clean run and is reset when the run ends.
     */
    private long allsize, sisi;

    /**
     * Built on the main thread as the activity is created, so every message below is handled
     * there. Codes 100, 300 and 200 come from the older lister, 22, 23 and 21 from the newer one,
     * and 400 and 500 from the clean thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                listdata = (List<RuningApp>) msg.obj;
                // The message carries the listdata object itself, not a snapshot of it.
                adapter.addData(listdata, true);
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 200) {
                // Sent only after the lister returns, and queued after every posted listdata.add,
                // so the count includes all apps listed.
                run_num.setText(getResources().getString(R.string.running) + ": " + listdata.size());
            }
            if (msg.what == 300) {
                // Each listed app's size is added as it arrives, whatever its checked state; sizes
                // 1048576 and 2097152 give allsize 3145728.
                allsize = allsize + (Long) msg.obj;
                total_memory.setText("Selected: " + CommonUtil.formatSize(allsize) + CommonUtil.formatSizeDanweiTwo(allsize));
            }

            if (msg.what == 22) {
                listdata = (List<RuningApp>) msg.obj;
                adapter.addData(listdata, true);
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 21) {
                run_num.setText(getResources().getString(R.string.running) + ": " + listdata.size());
            }
            if (msg.what == 23) {
                allsize = allsize + (Long) msg.obj;
                total_memory.setText("Selected: " + CommonUtil.formatSize(allsize) + CommonUtil.formatSizeDanweiTwo(allsize));
            }


            // One clean step: with 5 checked apps, the third message sets jindu_num to 3, shows
            // "3" and "/5", and loads the icon of listdatanew.get(2).
            if (msg.what == 400) {
                jindu_num = jindu_num + 1;
                sisi = sisi + listdatanew.get(cleanIndex).memory;
                dialog.deppclean_jindu1.setText(jindu_num + "");

                // The total label is reached through the dialog class itself, not through the
                // dialog instance.
                ChiLunDialog.deppclean_jindu.setText("/" + listdatanew.size());

                dialog.Async(listdatanew.get(jindu_num - 1).icon);

                final String newname = (String) msg.obj;
                // Set before startActivity, so the value is already in place when the details
                // screen comes up.
                MyAccessibilityService.INVOKE_TYPE = 1;
                Intent killIntent1 = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS");
                // The details screen is not kept in the back stack once left.
                killIntent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // For a package named com.example.app this gives "package:com.example.app", the
                // details screen of that app.
                Uri packageURI1 = Uri.parse("package:" + newname);
                killIntent1.setData(packageURI1);
                startActivity(killIntent1);
            }
            // End of a run: a new launch of this activity is started, then the dialog switches
            // from the progress panel to the result panel.
            if (msg.what == 500) {

                Intent i = new Intent(getApplicationContext(), DialogDeepCleanActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                dialog.ll_begin.setVisibility(View.INVISIBLE);
                dialog.ll_end.setVisibility(View.VISIBLE);
                dialog.bt_finish.setVisibility(View.VISIBLE);
                // The stored time is now plus 259200000 ms (3 days) after a shortcut is made or
                // the box is ticked, and 0 after it is unticked, so the shortcut row stays hidden
                // for those 3 days and 0 shows it at once.
                if (System.currentTimeMillis() > SharedPreferencesConfig.GetDeepDialogShortTime(getApplicationContext())) {
                    dialog.kjkg_linearlaout.setVisibility(View.VISIBLE);
                } else {
                    dialog.kjkg_linearlaout.setVisibility(View.INVISIBLE);
                }
                dialog.tv_memory1.setVisibility(View.VISIBLE);
                dialog.tv_memory.setVisibility(View.VISIBLE);
                dialog.tv_memory.setText(CommonUtil.formatSizeDanwei(sisi));
                dialog.iv_smallcircle.clearAnimation();

                // Reset after display so the next run's total starts from zero.
                sisi = 0;
            }
        }
    };

    /**
     * Registered on the application context for "finish30", the broadcast sent by the progress
     * dialog's button, so it closes this screen.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("finish30")) {
                finish();
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view or listing work, so the flag is true for the whole life of the
        // screen.
        bl = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clean);
        initView();

        // From API 21 on, the newer listing is used only when no blocking permission is
        // needed. Any exception falls back to the older listing. If a permission is needed,
        // nothing is listed.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                if (PhoneVersion.needPermissionForBlocking(getApplicationContext()) == false) {
                    AsnycDataTwo();
                }
            } catch (Exception e) {
                psyncData();
            }
        } else {
            psyncData();
        }
        // Registered on the application context, and onDestroy unregisters it on that same
        // context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish30");
        getApplicationContext().registerReceiver(finishReceiver, filter);

        InitDliaogShortCutDialog();
    }

    /**
     * Builds the shortcut-offer dialog. Create sends the launcher shortcut broadcast and sets the
     * 3-day wait; the check box sets that wait or clears it to 0.
     */
    private void InitDliaogShortCutDialog() {
        deepcleankuaijiedialog = new DeepCleanKuaiJieDialog(getApplicationContext(), R.style.CustomDialog4, new OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.shortcutdialog_cancel:
                        deepcleankuaijiedialog.dismiss();
                        break;
                    case R.id.shortcutdialog_create:
                        // Launcher shortcut request: the name, the icon resource and the intent
                        // that opens this activity; "duplicate" false asks for no second copy.
                        Intent addIntent = new Intent(
                                "com.android.launcher.action.INSTALL_SHORTCUT");
                        Parcelable icon = Intent.ShortcutIconResource
                                .fromContext(getApplicationContext(),
                                        R.drawable.deepclean_short_icon);

                        Intent myIntent = new Intent(getApplicationContext(),
                                DialogDeepCleanActivity.class);
                        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                                "Turbo Boost");
                        addIntent.putExtra("duplicate", false);
                        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                                icon);
                        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                                myIntent);
                        sendBroadcast(addIntent);
                        // 259200000 ms is 72 hours, so the offer stays hidden for 3 days.
                        SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(), System.currentTimeMillis() + 259200000);
                        deepcleankuaijiedialog.dismiss();
                        break;

                    default:
                        break;
                }

            }
        }, new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(), System.currentTimeMillis() + 259200000);
                } else {
                    SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(), 0);
                }
            }
        });
        // Built on the application context, which has no activity window, so the dialog needs the
        // system alert window type to be shown.
        deepcleankuaijiedialog.getWindow()
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

    }


    private void initView() {

        // Made once here; it is shown 1 second after accessibility settings are opened from the
        // accessibility dialog.
        tipstoast = AccessibilityTipsToast.makeText_3(getApplicationContext(), R.drawable.iconclean, Toast.LENGTH_LONG);
        tipstoast.setText(Html.fromHtml(("Scroll to find <b>'AIO Cleaner'</b> and turn it on")));

        // Registered on the activity itself and unregistered in onDestroy.
        receiver = new HomeKeyEventBroadCastReceiver();
        registerReceiver(receiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        index = 0;
        allsize = 0;
        run_num = (TextView) findViewById(R.id.run_num);
        total_memory = (TextView) findViewById(R.id.total_memory);
        deepclean_black = (LImageButton) findViewById(R.id.deepclean_black);
        deepclean_black.setOnClickListener(this);
        lv_deepboost_list = (ListView) findViewById(R.id.lv_deepboost_list);
        bt_deep = (LButton) findViewById(R.id.bt_deep);
        bt_deep.setOnClickListener(this);
        checkBox_deep = (CheckBox) findViewById(R.id.checkBox_deep);
        // Both lists exist before onCreate starts a listing thread, so the first listener callback
        // finds them ready.
        listdata = new ArrayList<RuningApp>();
        listdatanew = new ArrayList<RuningApp>();
        adapter = new BoostPhoneAdapterDeep(getApplicationContext());
        lv_deepboost_list.setAdapter(adapter);
        manager = new DeepRuningAppManager(getApplicationContext());
        manager2 = new DeepGetRuningAppNew(getApplicationContext());
        // Select-all: sets ischecked on every app listed so far; apps added later keep their own
        // state.
        checkBox_deep
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        for (int i = 0; i < listdata.size(); i++) {
                            listdata.get(i).ischecked = isChecked;
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
        // Progress dialog. Its button first adds the shortcut if the preference is on and the
        // 3-day wait is over, then resets progress, clears bl, dismisses the dialog and broadcasts
        // "finish30", which closes this activity.
        dialog = new ChiLunDialog(getApplicationContext(), R.style.Dialog_Fullscreen, new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (SharedPreferencesConfig.GetDeepDialogShortBoolean(getApplicationContext()) && System.currentTimeMillis() > SharedPreferencesConfig.GetDeepDialogShortTime(getApplicationContext())) {
                    Intent addIntent = new Intent(
                            "com.android.launcher.action.INSTALL_SHORTCUT");
                    Parcelable icon = Intent.ShortcutIconResource
                            .fromContext(getApplicationContext(),
                                    R.drawable.deepclean_short_icon);

                    Intent myIntent = new Intent(getApplicationContext(),
                            DialogDeepCleanActivity.class);
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                            "Turbo Boost");
                    addIntent.putExtra("duplicate", false);
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            icon);
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                            myIntent);
                    sendBroadcast(addIntent);
                    SharedPreferencesConfig.SetDeepDialogShortTime(getApplicationContext(), System.currentTimeMillis() + 259200000);
                }
                jindu_num = 0;
                bl = false;
                dialog.dismiss();

                Intent finish = new Intent("finish30");
                getApplicationContext().sendBroadcast(finish);
            }
        });
        dialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The dialog does not take key input focus.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCanceledOnTouchOutside(true);

        // "Got it" opens accessibility settings, then a thread waits 1 second and shows the tip
        // toast on the UI thread, so the tip appears once settings are on screen.
        dialogserverce = new AccessibilityDialog(getApplicationContext(), R.style.CustomDialog4, new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.accessibilityno:
                        dialogserverce.dismiss();
                        break;
                    case R.id.accessibilitygot:

                        Intent killIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                        startActivity(killIntent);
                        dialogserverce.dismiss();

                        new Thread() {

                            @Override
                            public void run() {
                                try {
                                    sleep(1000);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            tipstoast.show();
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }.start();

                        break;
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Newer listing: getTopPackage reports each app to dptlistener on this thread, then message 21
     * updates the count.
     */
    private void AsnycDataTwo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                index = manager2.getTopPackage(dptlistener);
                handler.sendEmptyMessage(21);
            }
        }.start();
    }

    /**
     * Older listing: the same steps through getRuningUserApp, dplistener and message 200.
     */
    private void psyncData() {
        new Thread() {
            @Override
            public void run() {
                index = manager.getRuningUserApp(dplistener);
                handler.sendEmptyMessage(200);
            }
        }.start();

    }

    private DeepGetRuningAppNew.DeepNewRuningAppManagerListener dptlistener = new DeepGetRuningAppNew.DeepNewRuningAppManagerListener() {

        @Override
        public void NewDownCountSize(long size, final RuningApp runapp) {
            // This runs on the listing thread, so the list is grown on the main thread, where the
            // handler reads it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listdata.add(runapp);
                }
            });
            // Queued after the posted add, so the adapter refresh sees the new app; message 23
            // then adds its size to the total.
            Message message22 = new Message();
            message22.obj = listdata;
            message22.what = 22;
            handler.sendMessage(message22);
            Message message23 = new Message();
            message23.obj = size;
            message23.what = 23;
            handler.sendMessage(message23);
        }
    };

    private HomeKeyEventBroadCastReceiver receiver;

    /**
     * Same steps as dptlistener, with codes 100 and 300.
     */
    private DeepRuningAppManagerListener dplistener = new DeepRuningAppManagerListener() {
        @Override
        public void DownCountSize(long size, final RuningApp runapp) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listdata.add(runapp);
                }
            });
            Message message = new Message();
            message.obj = listdata;
            message.what = 100;
            handler.sendMessage(message);
            Message message2 = new Message();
            message2.obj = size;
            message2.what = 300;
            handler.sendMessage(message2);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deepclean_black:
                finish();
                break;
            case R.id.bt_deep:
                // If the stored switch is off, the accessibility dialog is shown and no clean run
                // starts.
                if (SharedPreferencesConfig.GetIsOn(getApplicationContext()) == false) {
                    dialogserverce.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    dialogserverce.show();
                } else {
                    // Rebuilt on every tap from the apps checked at that moment, in list order.
                    listdatanew.clear();
                    for (int i = 0; i < listdata.size(); i++) {
                        if (listdata.get(i).ischecked) {
                            listdatanew.add(listdata.get(i));
                        }
                    }
                    // With no app checked, nothing happens.
                    if (listdatanew.size() > 0) {
                        // Stores now plus 120000 ms, that is 2 minutes ahead.
                        SharedPreferencesConfig.SetMemoryTime(getApplicationContext(), System.currentTimeMillis() + 120000);
                        dialog.show();
                        // Each run starts from its first step, with the progress panel shown again.
                        flag = true;
                        cleanIndex = 0;
                        jindu_num = 0;
                        dialog.ll_begin.setVisibility(View.VISIBLE);
                        dialog.ll_end.setVisibility(View.INVISIBLE);
                        dialog.bt_finish.setVisibility(View.INVISIBLE);
                        // With 3 apps: cleanIndex 0 and 1 each send a step and sleep; at 2 the
                        // index equals size - 1, so flag is cleared, the last step is sent,
                        // cleanIndex becomes 3 and message 500 ends the loop after about 9
                        // seconds. A single app is the last one on the first pass.
                        new Thread() {
                            public void run() {
                                super.run();
                                while (flag) {
                                    // The check comes before sending, so the last app still gets
                                    // its step message.
                                    if (cleanIndex == listdatanew.size() - 1) {
                                        flag = false;
                                    }
                                    Message m = new Message();
                                    m.obj = listdatanew.get(cleanIndex).packname;
                                    m.what = 400;
                                    handler.sendMessage(m);
                                    try {
                                        // Spaces the app details screens 3 seconds apart.
                                        sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    cleanIndex++;
                                    if (flag == false) {
                                        handler.sendEmptyMessage(500);
                                    }
                                }
                            }
                        }.start();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cleared first, so the flag is already false while the receivers are being removed.
        bl = false;

        unregisterReceiver(receiver);
        getApplicationContext().unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * Closes the activity when the system closes its dialogs for the home key or the recent-apps
     * list; any other reason, or none at all, is ignored.
     */
    class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
        static final String SYSTEM_REASON = "reason";
        static final String SYSTEM_HOME_KEY = "homekey";
        static final String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        finish();
                        // 表示按了home键,程序直接进入到后台
                    } else if (reason.equals(SYSTEM_RECENT_APPS)) {
                        finish();
                        // 表示长安home键,显示最近使用的程序列表
                    }
                }
            }
        }
    }

    /**
     * 友盟统计SDK
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
