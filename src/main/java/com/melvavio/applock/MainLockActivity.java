/*
 * Lists the installed user apps and lets the user mark each one as locked, keeping the lock list
 * in AppLockDBDao and starting or stopping WatchDogService to match. onCreate wires the views and
 * calls fillData, which loads the apps on a worker thread and then attaches MyAdapter on the UI
 * thread. List rows map to userAppInfos offset by one, because row 0 is a header. The enable
 * button, row clicks and onStart all keep three things in step: whether WatchDogService is
 * running, the button label and the SetLockKG flag. A header popup and a security-question dialog
 * lead to ChangeWordActivity and SecturityQuestionActivity.
 */
package com.melvavio.applock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.DensityUtil;
import com.garnorio.material.demo.activity.SecturityQuestionActivity;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.applock.dao.AppLockDBDao;
import com.melvavio.applock.eneity.AppInfo;
import com.melvavio.applock.service.WatchDogService;
import com.melvavio.applock.utils.AppInfoProvider;
import com.melvavio.applock.utils.ServiceUtils;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.SetSecurityDialog;

import java.util.ArrayList;
import java.util.List;

public class MainLockActivity extends Activity implements View.OnClickListener {
    private Button bt_setting;
    /**
     * Lock list keyed by package name; find, add, delete and findAll are the only calls made on it
     * here.
     */
    private AppLockDBDao dao;
    private ListView lv_app;
    private LinearLayout ll_proBar;
    private List<AppInfo> appInfos;
    /**
     * Subset of appInfos where isUserApp is true; it stays null until the loader thread in
     * fillData assigns it, so code that can run before then must check it.
     */
    private List<AppInfo> userAppInfos;
    private MyAdapter adapter;
    private TextView tv_status;
    /**
     * The app behind the most recently clicked row, used by the lock toggle.
     */
    private AppInfo appInfo;
    private LImageButton icon_back;
    private LImageButton lock_headright;
    private PopupWindow lockWindow;
    private View mainview;
    private SetSecurityDialog setSecurityDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockmain);
        icon_back = (LImageButton) findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dao=new AppLockDBDao(this);
        bt_setting = (Button) findViewById(R.id.bt_setting);
        lv_app = (ListView) findViewById(R.id.lv_app);
        ll_proBar = (LinearLayout) findViewById(R.id.ll_probar);
        tv_status = (TextView) findViewById(R.id.tv_status);
        // Every start and stop below uses this one intent, so the enable button and row clicks
        // control the same service.
        final Intent intent = new Intent(this, WatchDogService.class);
        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the on/off state: ENABLE means the watcher is off,
                // so this branch turns it on, and any other label turns it off.
                if(bt_setting.getText().toString().equals("ENABLE")){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        try {
                            // On Lollipop and later, if PhoneVersion reports that usage access is
                            // still needed, the user is sent to the system usage-access settings
                            // and nothing is enabled; they must tap again after granting it.
                            if(PhoneVersion.needPermissionForBlocking(getApplicationContext())){
                                // This local intent hides the service intent only inside this
                                // block; the else branch still starts WatchDogService.
                                Intent intent=new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                                startActivity(intent);
                            }else{
                                startService(intent);
                                bt_setting.setText("CANCEL");
                                bt_setting.setBackgroundResource(R.drawable.button_checkred);
                                SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
                            }
                        }catch (Exception e){
                            startService(intent);
                            bt_setting.setText("CANCEL");
                            bt_setting.setBackgroundResource(R.drawable.button_checkred);
                            SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
                        }
                    }else{
                        startService(intent);
                        bt_setting.setText("CANCEL");
                        bt_setting.setBackgroundResource(R.drawable.button_checkred);
                        SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
                    }

                }else{
                    stopService(intent);
                    bt_setting.setText("ENABLE");
                    bt_setting.setBackgroundResource(R.drawable.junk_bt_bgqian);
                    SharedPreferencesConfig.SetLockKG(getApplicationContext(), false);
                }
            }
        });
        fillData();
        lv_app.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    try {
                        if(PhoneVersion.needPermissionForBlocking(getApplicationContext())){
                            Intent intent=new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                            startActivity(intent);
                        }else{
                            // Row 0 is the header, so only app rows toggle; row n maps to
                            // userAppInfos.get(n - 1), e.g. row 3 is the third user app at index
                            // 2.
                            if (position != 0 && position!=userAppInfos.size()+1) {
                                if(position<=userAppInfos.size()) {
                                    appInfo=userAppInfos.get(position-1);
                                }
                                // The clicked row's holder gives direct access to its lock icon,
                                // so the icon changes in place without rebuilding the list.
                                ViewHolder holder = (ViewHolder) view.getTag();
                                ImageView iv_applock = holder.iv_applock;
                                // A stored package is removed and shown unlocked; an absent one is
                                // added and shown locked.
                                if (dao.find(appInfo.getPackName())) {
                                    dao.delete(appInfo.getPackName());
                                    iv_applock.setImageResource(R.drawable.unlock);
                                } else {
                                    dao.add(appInfo.getPackName());
                                    iv_applock.setImageResource(R.drawable.lock);
                                }
                                // The watcher runs only while at least one package is locked;
                                // removing the last one stops it and clears the flag.
                                if(dao.findAll().size()>0){
                                    startService(intent);
                                    SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
                                }else {
                                    stopService(intent);
                                    SharedPreferencesConfig.SetLockKG(getApplicationContext(), false);
                                }
                            }
                        }
                    }catch (Exception e){
                        if (position != 0 && position!=userAppInfos.size()+1) {
                            if(position<=userAppInfos.size()) {
                                appInfo=userAppInfos.get(position-1);
                            }
                            ViewHolder holder = (ViewHolder) view.getTag();
                            ImageView iv_applock = holder.iv_applock;
                            if (dao.find(appInfo.getPackName())) {
                                dao.delete(appInfo.getPackName());
                                iv_applock.setImageResource(R.drawable.unlock);
                            } else {
                                dao.add(appInfo.getPackName());
                                iv_applock.setImageResource(R.drawable.lock);
                            }
                            if(dao.findAll().size()>0){
                                startService(intent);
                                SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
                            }else {
                                stopService(intent);
                                SharedPreferencesConfig.SetLockKG(getApplicationContext(), false);
                            }
                        }
                    }
                }else {
                    if (position != 0 && position!=userAppInfos.size()+1) {
                        if(position<=userAppInfos.size()) {
                            appInfo=userAppInfos.get(position-1);
                        }
                        ViewHolder holder = (ViewHolder) view.getTag();
                        ImageView iv_applock = holder.iv_applock;
                        if (dao.find(appInfo.getPackName())) {
                            dao.delete(appInfo.getPackName());
                            iv_applock.setImageResource(R.drawable.unlock);
                        } else {
                            dao.add(appInfo.getPackName());
                            iv_applock.setImageResource(R.drawable.lock);
                        }
                        if(dao.findAll().size()>0){
                            startService(intent);
                            SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
                        }else {
                            stopService(intent);
                            SharedPreferencesConfig.SetLockKG(getApplicationContext(), false);
                        }
                    }
                }

            }
        });

        lv_app.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards against scroll callbacks that arrive before fillData has built the list.
                if (userAppInfos != null) {
                    // When the first visible row lies past the last user app, only the colour is
                    // refreshed; otherwise the status bar is also labelled as the user-application
                    // section.
                    if (firstVisibleItem > userAppInfos.size()) {
                        tv_status.setBackgroundColor(getResources().getColor(R.color.bac));
                        tv_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_status.setText(getResources().getString(R.string.userapplication));
                        tv_status.setTextColor(Color.BLACK);
                        tv_status.setBackgroundColor(getResources().getColor(R.color.bac));
                        tv_status.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Builds the header popup before any tap on lock_headright can show it.
        popWindow();
       setSecurityDialog = new SetSecurityDialog(MainLockActivity.this,
                R.style.CustomDialog4, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_nothanks:
                        SharedPreferencesConfig.SetNothanks(getApplicationContext(), false);
                        setSecurityDialog.dismiss();
                        break;

                    case R.id.bt_later:
                        setSecurityDialog.dismiss();
                        break;
                    case R.id.bt_set:
                        startActivity(new Intent(getApplicationContext(),SecturityQuestionActivity.class));
                        setSecurityDialog.dismiss();break;
                    default:
                        break;
                }
            }
        });
        // Keeps the dialog an ordinary application window tied to this activity.
        setSecurityDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_APPLICATION);
        // Shown only when GetQuestion is 0 and the no-thanks flag is still true. No thanks writes
        // false, so the dialog stops appearing. Later only dismisses it, so it returns on the next
        // onCreate.
        if(SharedPreferencesConfig.GetQuestion(getApplicationContext())==0 && SharedPreferencesConfig.GetNothanks(getApplicationContext())){
            setSecurityDialog.show();
        }
    }

    /**
     * Reads the installed apps off the UI thread, then hands the result back through
     * runOnUiThread, because views may only be touched on the UI thread.
     */
    private void fillData() {
        new Thread() {
            public void run() {
                appInfos = AppInfoProvider.getAppInfos(MainLockActivity.this);
                userAppInfos = new ArrayList<>();
                for (AppInfo app : appInfos) {
                    if (app.isUserApp()) {
                        userAppInfos.add(app);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_proBar.setVisibility(View.INVISIBLE);
                        // The adapter is created on the first load and only refreshed on later
                        // ones; the progress bar is hidden either way.
                        if (adapter == null) {
                            adapter = new MyAdapter();
                            lv_app.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Runs on every return to this screen, so the button label and SetLockKG flag follow
        // whether WatchDogService is actually running, whatever changed it in the meantime.
        if (ServiceUtils.isRunningService(this, "com.melvavio.applock.service.WatchDogService")) {
            bt_setting.setText("CANCEL");
            bt_setting.setBackgroundResource(R.drawable.button_checkred);
            SharedPreferencesConfig.SetLockKG(getApplicationContext(), true);
        } else {
            bt_setting.setText("ENABLE");
            bt_setting.setBackgroundResource(R.drawable.junk_bt_bgqian);
            SharedPreferencesConfig.SetLockKG(getApplicationContext(), false);
        }
        super.onStart();
    }
    private void popWindow() {
        lock_headright = (LImageButton) findViewById(R.id.lock_headright);
        lock_headright.setOnClickListener(this);

        View view = LayoutInflater.from(this).inflate(R.layout.popwindows_applockmain, null);
        RelativeLayout rl_changeword = (RelativeLayout) view.findViewById(R.id.pop_changeword);
        rl_changeword.setOnClickListener(this);
        RelativeLayout rl_security= (RelativeLayout) view.findViewById(R.id.pop_security);
        rl_security.setOnClickListener(this);
        lockWindow = new PopupWindow(view);
        // The popup is half the screen width, e.g. 540 px on a 1080 px wide display, and as tall
        // as its content.
        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = getWindowManager().getDefaultDisplay().getWidth();
        lockWindow.setWidth(w / 2);
        lockWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus while it is open, and the fully transparent
        // ColorDrawable gives it a see-through background.
        lockWindow.setFocusable(true);
        lockWindow.setAnimationStyle(R.style.mystyle);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        lockWindow.setBackgroundDrawable(dw);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lock_headright:
                // Placed at the top-right of the window with no horizontal offset and a vertical
                // offset of 11 dp, converted by DensityUtil.dip2px, plus 40 more pixels.
                lockWindow.showAtLocation(lock_headright, Gravity.TOP|Gravity.RIGHT, DensityUtil.dip2px(getApplicationContext(),0), DensityUtil.dip2px(getApplicationContext(),11)+40);
                break;
            case R.id.pop_changeword:
                startActivity(new Intent(getApplicationContext(), ChangeWordActivity.class));
                // Each popup entry closes the popup after starting its screen, so the popup is not
                // still open on return.
                lockWindow.dismiss();
                break;
            case R.id.pop_security:
                startActivity(new Intent(getApplicationContext(), SecturityQuestionActivity.class));
                lockWindow.dismiss();
                break;
        }
    }

    /**
     * Shows a header row followed by one row per user app. It reads userAppInfos and dao directly,
     * so it must only be attached after fillData has set the list.
     */
    private class MyAdapter extends BaseAdapter {
        // The first row is the "user applications" header
        @Override
        public int getCount() {
            return userAppInfos.size()+1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (position == 0) {
                // The header is a fresh TextView on each call rather than a recycled view.
                TextView textView = new TextView(MainLockActivity.this);
                view = textView;
                textView.setText(getResources().getString(R.string.userapplication));
                textView.setTextColor(Color.BLACK);
            } else {
                ViewHolder holder = null;
                // A recycled view is reused only when it is a RelativeLayout, so a header TextView
                // handed back as convertView is never treated as an app row. Otherwise a row is
                // inflated and its holder is stored in the tag.
                if (convertView != null && convertView instanceof RelativeLayout) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = View.inflate(MainLockActivity.this, R.layout.list_item_applock, null);
                    holder = new ViewHolder();
                    holder.iv_app_icon = (ImageView) view.findViewById(R.id.iv_app_icon);
                    holder.tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
                    holder.iv_applock = (ImageView) view.findViewById(R.id.iv_applock);
                    view.setTag(holder);
                }
                // True for every position the adapter reports, since the largest is
                // userAppInfos.size(). The lock icon is re-read from dao on each bind, so a
                // recycled row never keeps another app's state.
                if (position < userAppInfos.size()+1) {
                    holder.iv_app_icon.setImageDrawable(userAppInfos.get(position-1).getAppIcon());
                    holder.tv_app_name.setText(userAppInfos.get(position-1).getName());
                    if(dao.find(userAppInfos.get(position-1).getPackName())){
                        holder.iv_applock.setImageResource(R.drawable.lock);
                    }else{
                        holder.iv_applock.setImageResource(R.drawable.unlock);
                    }
                }

            }
            return view;
        }
    }

    /**
     * Caches a row's three child views in its tag, so binding and the click handler avoid repeated
     * lookups.
     */
    static class ViewHolder {
        ImageView iv_app_icon;
        ImageView iv_applock;
        TextView tv_app_name;
    }
}
