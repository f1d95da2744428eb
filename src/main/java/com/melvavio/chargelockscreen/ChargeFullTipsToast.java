package com.melvavio.chargelockscreen;

import android.content.Context;

import com.welririo.cleanmaster.R;

/**
 * Tip about the continuous (full) charging stage (layout charge_full_tips).
 */
public class ChargeFullTipsToast extends ChargeTipsToast {

    /**
     * Private, so instances come only from makeText_2 with the full-stage layout.
     */
    private ChargeFullTipsToast(Context context, String text, int duration) {
        super(context, R.layout.charge_full_tips, text, duration);
    }

    /**
     * Hides ChargeTipsToast.makeText_2 when called through this class.
     */
    public static ChargeFullTipsToast makeText_2(Context context, String text, int duration) {
        return new ChargeFullTipsToast(context, text, duration);
    }
}
