package com.free.innovations.mobile.security.antivirus.charge;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

/**
 * Pixel targets for ChargeActivity.initSettings, converted from dp when the class loads. a/b are
 * the emoji's x/y, c/d the title, e/f the status, g the info y, and h the emoji size.
 */
public class AnimationDimens {

    public static final float a = DensityUtils.dpToPx(DroidApplication.getAppContext(), 81);
    public static final float b = DensityUtils.dpToPx(DroidApplication.getAppContext(), 62);
    public static final float c = DensityUtils.dpToPx(DroidApplication.getAppContext(), 149);
    public static final float d = DensityUtils.dpToPx(DroidApplication.getAppContext(), 63);

    public static final float e = DensityUtils.dpToPx(DroidApplication.getAppContext(), 144);
    public static final float f = DensityUtils.dpToPx(DroidApplication.getAppContext(), 82);

    public static final float g = DensityUtils.dpToPx(DroidApplication.getAppContext(), 140);

    public static final float h = DensityUtils.dpToPx(DroidApplication.getAppContext(), 52);

}
