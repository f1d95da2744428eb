package com.welririo.cleanmaster.versionb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garnorio.material.demo.activity.AatoUpActivity;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.MainActivity;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rom;
import com.garnorio.material.demo.activity.ShowWebViewActivity;
import com.ixmelia.dialog.FiveStarDialog;
import com.melvavio.localmedia.LocalMediaActivity;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.SharedPreferencesConfig;
import com.welririo.cleanmaster.R;

/** ShowCleanActivity_Rom as version B's boost result, its tiles, its video list and ShowWebViewActivity. */
public class BoostResultBTest extends VersionB {

    /**
     * Polls until the view id on screen is VISIBLE. The id must be in the screen's layout, because
     * findViewById's result is dereferenced directly.
     */
    static void waitVisible(final Activity screen, final int id) throws Exception {
        waitUntil(() -> screen.findViewById(id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeShowsTheLastBoostDuringItsCooldown() throws Exception {
        // With a boost time stored, the phoneboost tile opens this result screen. Without it, the
        // tile opens PhoneBoostActivity, as in HomeBTest.tilesOpenTheirScreens.
        SharedPreferencesConfig.SetMemoryTime(app, System.currentTimeMillis() + 120000); // boosted just now
        MainActivity home = HomeBTest.home();
        ShowCleanActivity_Rom result = open(home, R.id.phoneboost, ShowCleanActivity_Rom.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.veryclean).getVisibility());
        waitVisible(result, R.id.ll_bottom); // the tiles come in after the result
        // The junk figure must lie from 600.00 to 699.99 MB, with two decimals and no space after
        // the comma.
        assertTrue(text(result, R.id.tv_junkfiles).matches("Found 6\\d\\d\\.\\d\\dMB of junk,clean now to boost"));
        open(result, R.id.lframelayout_junk, JunkActivity.class);
        open(result, R.id.lframelayout_phonetrash, LocalMediaActivity.class);
        open(result, R.id.lframelayout_automanager, AatoUpActivity.class);
        result.findViewById(R.id.lframelayout_cpu).performClick();
        next(result, CPUCoolerActivity.class);
        result.findViewById(R.id.iv_share).performClick();
        // Sharing goes through a chooser, so the share intent itself is wrapped as its
        // EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welririo.cleanmaster"));
        result.findViewById(R.id.backtohome).performClick();
        // The default of 0 means a home intent without "kongzhi" fails here as well.
        assertEquals(1, next(result, MainActivity.class).getIntExtra("kongzhi", 0));
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultCountsUpTheMemoryFreed() throws Exception {
        // PhoneBoostActivity hands over the memory freed in KB
        Activity result = Robolectric.buildActivity(ShowCleanActivity_Rom.class,
                new Intent().putExtra("juti", 300 * 1024L)).setup().get();
        // The extra is in KB, so 300 × 1024 KB shows as 300.0 MB, with one decimal.
        assertEquals("300.0 MB", text(result, R.id.small_num));
        waitVisible(result, R.id.ll_bottom);
        // The counter ends at a whole number, at least the 300 MB handed over.
        assertTrue(Integer.parseInt(text(result, R.id.tv_jieguo)) >= 300);
        assertEquals("MB", text(result, R.id.tv_jieguo_rub_danwei));
    }

    @Test
    public void fiveStarPanelFromTheThirdResult() {
        Activity result = Robolectric.buildActivity(ShowCleanActivity_Rom.class).setup().get();
        // Each setup counts as one more result shown. This one keeps the panel hidden, and the
        // next one shows it.
        assertEquals(View.GONE, result.findViewById(R.id.layout_5start).getVisibility());
        result = Robolectric.buildActivity(ShowCleanActivity_Rom.class).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_5start).getVisibility());
        result.findViewById(R.id.start5_lbno).performClick(); // not now: asked for mail feedback instead
        assertTrue(ShadowDialog.getLatestDialog() instanceof FiveStarDialog);
        // The 'not now' tap pushes the next offer more than four days ahead (4 × 86 400 000 ms).
        // Until then a new result screen hides the panel.
        assertTrue(LockPrefs.getFiveStarNextTime(app) > System.currentTimeMillis() + 4 * 86400000L);
        assertEquals(View.GONE, Robolectric.buildActivity(ShowCleanActivity_Rom.class).setup().get()
                .findViewById(R.id.layout_5start).getVisibility());

        LockPrefs.setFiveStarNextTime(app, 0); // five days later
        result = Robolectric.buildActivity(ShowCleanActivity_Rom.class).setup().get();
        // After 'yes' the store page opens, and the panel is not offered again even with the time
        // reset.
        result.findViewById(R.id.start5_lbyes).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.welririo.cleanmaster",
                shadowOf(result).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, Robolectric.buildActivity(ShowCleanActivity_Rom.class).setup().get()
                .findViewById(R.id.layout_5start).getVisibility());
    }

    @Test
    public void videoListOpensThePlayer() throws Exception {
        // The stub must answer before the screen is built, since the list is fetched during setup.
        // Its two entries give the adapter's count of 2.
        server.answer("/dutube/api/videolist", "{\"data\":{\"list\":[{\"url\":\"http://video.example/v1\",\"title\":\"One\"},"
                + "{\"url\":\"http://video.example/v2\",\"title\":\"Two\"}]}}");
        Activity result = Robolectric.buildActivity(ShowCleanActivity_Rom.class).setup().get();
        waitVisible(result, R.id.lv_information);
        ListView list = (ListView) result.findViewById(R.id.lv_information);
        assertEquals(2, list.getAdapter().getCount());
        // The first request recorded is the video-list call, with la as its first query parameter.
        assertTrue(server.getRequests().get(0).startsWith("http://dutube.baidu.com/dutube/api/videolist?la="));
        // Position 1 is the second entry, so the player must load that entry's url.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The player is built from the intent the list started, so it gets the same extras.
        Activity player = Robolectric.buildActivity(ShowWebViewActivity.class, next(result, ShowWebViewActivity.class))
                .setup().get();
        assertEquals("http://video.example/v2", shadowOf((WebView) player.findViewById(R.id.wv_aideo)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tube_recommend).getVisibility());
        // Tapping the recommendation opens its download and hides the banner.
        player.findViewById(R.id.lb_ayatube).performClick();
        assertEquals("https://apktop.downloadatoz.com/upload_apk/201511/com.ayamob.video.apk",
                shadowOf(player).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, player.findViewById(R.id.tube_recommend).getVisibility());
    }
}
