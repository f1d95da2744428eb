// Stand-in for the JPush Android client's cn.jpush.android.api.JPushInterface (not the real SDK, which is not
// rebuilt). There is no push service here, so the session calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    /**
     * Does nothing here; the real call reports the session to JPush statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
