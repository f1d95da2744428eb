package com.melvavio.chargelockscreen;

import android.content.Context;

import com.welririo.cleanmaster.R;

/**
 * Tip about the trickle charging stage (layout charge_trickle_tips).
 */
public class ChargeTrickleTipsToast extends ChargeTipsToast {

    private ChargeTrickleTipsToast(Context context, String text, int duration) {
        // Private, so instances come only from makeText_2 with the trickle layout.
        super(context, R.layout.charge_trickle_tips, text, duration);
    }

    /**
     * Hides ChargeTipsToast.makeText_2 when called through this class.
     */
    public static ChargeTrickleTipsToast makeText_2(Context context, String text, int duration) {
        return new ChargeTrickleTipsToast(context, text, duration);
    }
}
