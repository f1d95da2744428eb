// Stand-in for vn.cybersoft.obs.android.application.OBS (an outside library, not rebuilt). Its only caller
// constructs it and uses nothing else.
package vn.cybersoft.obs.android.application;

public class OBS {

    public OBS() {
    }
}
