/*
 * Shows a guide with up to three recommended apps in a horizontal list. The apps are loaded on a
 * worker thread and handed to the adapter on the main thread through message 100. Cancel closes
 * the guide, and freeze-now opens FrozenListActivity and closes it, each without a transition
 * animation. Showing the guide and each button record an analytics event.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.HorizontalAppAdapter;
import com.melvavio.bean.AppInfo;
import com.melvavio.data.RecommendAppSource;
import com.melvavio.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class IceBoxGuideActivity extends MyBaseActivity implements View.OnClickListener {

    private HorizontalListView horizontalListView;  //水平滚动列表
    private HorizontalAppAdapter guideAdapter;     //水平滚动列表适配器
    private List<AppInfo> guideApps;   //水平滚动列表应用
    private RecommendAppSource appSource;    //水平滚动列表应用数据源

    private List<AppInfo> allApps;    //候选水平滚动列表应用

    private LButton cancelButton;   //取消按钮

    private LButton freezeNowButton; //立即冰冻按钮

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                guideAdapter.setData(guideApps,true);
                guideAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Binds the buttons and list, then loads candidates off the main thread and keeps the first
     * three. Example: 5 candidates give indices 0–2, while 3 or fewer make guideApps the same list
     * object.
     */
    private void getLanguageCode() {
        guideApps = new ArrayList<>();
        allApps = new ArrayList<>();
        cancelButton = (LButton) findViewById(R.id.cancel);
        freezeNowButton = (LButton) findViewById(R.id.freezenow);
        cancelButton.setOnClickListener(this);
        freezeNowButton.setOnClickListener(this);
        horizontalListView = (HorizontalListView) findViewById(R.id.list_view);
        appSource = new RecommendAppSource(getApplicationContext());
        guideAdapter = new HorizontalAppAdapter(getApplicationContext());

        horizontalListView.setAdapter(guideAdapter);
        new Thread() {
            @Override
            public void run() {
                super.run();
                allApps = appSource.loadRecommendedApps();
                if (allApps.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        guideApps.add(allApps.get(i));
                    }
                } else guideApps = allApps;
                messageHandler.sendEmptyMessage(100);
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                overridePendingTransition(0, 0);
                MobclickAgent.onEvent(getApplicationContext(),"iceboxGuide_cancel");
                break;
            case R.id.freezenow:
                // The guide finishes right after starting the freeze list, so going back does not
                // return to it.
                Intent intent = new Intent(getApplicationContext(), FrozenListActivity.class);
                intent.setFlags(65536);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                MobclickAgent.onEvent(getApplicationContext(),"iceboxGuide_ok");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icebox_guide);
        getLanguageCode();
        MobclickAgent.onEvent(getApplicationContext(),"iceboxGuide_show");
    }
}
