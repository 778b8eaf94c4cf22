/*
 * Fixed pixel targets for the charge dialog's header transition. Each is computed once from a dp
 * amount using the application context, so DroidApplication must already hold its context the
 * first time any field here is read.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

/**
 * Pixel targets for ChargeActivity.initSettings, converted from dp when the class loads.
 */
public class AnimationDimens {

    /**
     * X and Y pairs are compared with View.getX/getY in ChargeActivity, so they are positions
     * within the emoji's parent, not on the screen.
     */
    public static final float EMOJI_X = DensityUtils.dpToPx(DroidApplication.getAppContext(), 81);
    public static final float EMOJI_Y = DensityUtils.dpToPx(DroidApplication.getAppContext(), 62);
    public static final float TITLE_X = DensityUtils.dpToPx(DroidApplication.getAppContext(), 149);
    public static final float TITLE_Y = DensityUtils.dpToPx(DroidApplication.getAppContext(), 63);

    public static final float STATUS_X = DensityUtils.dpToPx(DroidApplication.getAppContext(), 144);
    public static final float STATUS_Y = DensityUtils.dpToPx(DroidApplication.getAppContext(), 82);

    public static final float INFO_Y = DensityUtils.dpToPx(DroidApplication.getAppContext(), 140);

    public static final float EMOJI_SIZE = DensityUtils.dpToPx(DroidApplication.getAppContext(), 52);

}
