/*
 * Screen that leads either to DeepCleanActivity with the fourthenter extra set, or back to
 * MainActivity. On API 21 and above the next button goes straight on. Below that it goes on only
 * with a network, and otherwise shows a dialog offering the system accessibility settings.
 * Accepting there starts a Timer that polls LockPrefs every second and opens deep clean once
 * accessibility is on. A helper thread stops that polling after 15 seconds, and onResume stops it
 * as soon as the screen returns; checkTimer is the state all these paths cancel and reset to null.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.NetworkUtils;
import com.melvavio.view.toast.CountdownToast;
import com.ixmelia.dialog.AccessibilityDialog;

import java.util.Timer;
import java.util.TimerTask;

public class FourthEnterAppActivity extends MyBaseActivity implements View.OnClickListener {
    private LButton nextButton;
    private LImageButton closeButton;
    private AccessibilityDialog accessibilityDialog;
    /**
     * Non-null only while polling runs; every stop path cancels it and sets it to null, and the
     * null check before creating one keeps a second timer from starting while one is active.
     */
    private Timer checkTimer;
    private CountdownToast tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourthenter);

        getLanguageCode();

        // 统计
        MobclickAgent.onEvent(getApplicationContext(), "fourthenter_show");
    }

    private void getLanguageCode() {
        this.nextButton = (LButton) findViewById(R.id.lbutton);
        this.nextButton.setOnClickListener(this);
        this.closeButton = (LImageButton) findViewById(R.id.header_right);
        this.closeButton.setOnClickListener(this);

        this.tipView = CountdownToast.makeText(getApplicationContext(), "wjj", 0);
        this.tipView.setAnimationStyle(R.style.anim_authoritytoast);

        // The dialog is only built here; it is shown solely from proceedToDeepClean.
        showAccessibilityDialog();
    }

    private void showAccessibilityDialog() {
        this.accessibilityDialog = new AccessibilityDialog(this,
                R.style.CustomDialog4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.accessibilitygot:
                        Intent accessibilityIntent = new Intent(
                                "android.settings.ACCESSIBILITY_SETTINGS");
                        FourthEnterAppActivity.this.startActivity(accessibilityIntent);
                        FourthEnterAppActivity.this.accessibilityDialog.dismiss();
                        // First check runs at once, then every 1000 ms.
                        if (FourthEnterAppActivity.this.checkTimer == null) {
                            FourthEnterAppActivity.this.checkTimer = new Timer();
                            FourthEnterAppActivity.this.checkTimer.scheduleAtFixedRate(
                                    new FourthEnterAppActivity.AccessibilityCheckTask(), 0L, 1000L);
                        }
                        // Limits polling to about 15 seconds after the settings page opens.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(15000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                FourthEnterAppActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The timer may already be gone, cancelled by onResume or
                                        // by the task itself, hence the check.
                                        if (FourthEnterAppActivity.this.checkTimer != null) {
                                            FourthEnterAppActivity.this.checkTimer.cancel();
                                            FourthEnterAppActivity.this.checkTimer = null;
                                        }
                                    }
                                });
                                super.run();
                            }
                        }.start();
                        // tipView is created in getLanguageCode, so it is set whenever this dialog
                        // is in use.
                        if (FourthEnterAppActivity.this.tipView != null) {
                            FourthEnterAppActivity.this.tipView.show();
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        // The tip stays up for about 5 seconds; hide runs on
                                        // the main thread.
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e2) {
                                        e2.printStackTrace();
                                    }
                                    FourthEnterAppActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            FourthEnterAppActivity.this.tipView.hide();
                                        }
                                    });
                                    super.run();
                                }
                            }.start();
                        }
                        break;
                    // Declining skips the accessibility step and goes to the main screen.
                    case R.id.accessibilityno:
                        FourthEnterAppActivity.this.accessibilityDialog.dismiss();
                        FourthEnterAppActivity.this.startActivity(new Intent(
                                FourthEnterAppActivity.this.getApplicationContext(),
                                MainActivity.class));
                        FourthEnterAppActivity.this.finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbutton:
                // SDK_INT above 20 means API 21 or newer, which skips the network check.
                if (Build.VERSION.SDK_INT > 20)
                    startDeepClean();
                else
                    proceedToDeepClean();
                // 统计
                MobclickAgent.onEvent(getApplicationContext(), "fourthenter_ok");
                break;
            case R.id.header_right:
                startActivity(new Intent(getApplicationContext(),
                        MainActivity.class));
                finish();
                // 统计
                MobclickAgent.onEvent(getApplicationContext(), "fourthenter_cancel");
                break;
        }
    }

    private void startDeepClean() {
        Intent i = new Intent(this.getApplicationContext(), DeepCleanActivity.class);
        // Marks the launch as coming from this screen; every route to DeepCleanActivity sets it.
        i.putExtra("fourthenter", true);
        startActivity(i);
        finish();
    }

    private void proceedToDeepClean() {
        // With a network the deep clean screen starts; without one the accessibility dialog shows.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            Intent i = new Intent(this.getApplicationContext(), DeepCleanActivity.class);
            i.putExtra("fourthenter", true);
            startActivity(i);
            finish();
            return;
        }
        accessibilityDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity instead of only closing this screen, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example from the settings page, stops polling, so the
        // automatic launch only fires while the screen is in the background.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * Runs on the Timer's own thread. When accessibility is on, it stops the timer and opens deep
     * clean; otherwise it does nothing until the next tick.
     */
    class AccessibilityCheckTask extends TimerTask {
        @Override
        public void run() {
            if (LockPrefs.isAccessibilityEnabled(FourthEnterAppActivity.this.getApplicationContext())) {
                if (FourthEnterAppActivity.this.checkTimer != null) {
                    FourthEnterAppActivity.this.checkTimer.cancel();
                    FourthEnterAppActivity.this.checkTimer = null;
                }
                Intent i = new Intent(FourthEnterAppActivity.this.getApplicationContext(),
                        DeepCleanActivity.class);
                i.putExtra("fourthenter", true);
                FourthEnterAppActivity.this.startActivity(i);
                FourthEnterAppActivity.this.finish();
            }
        }
    }
}
