/*
 * Capsule-shaped progress bar built on the shared base class. The only override that does work is
 * updateProgressLayout, which gives the progress layout a rounded gradient background and sets its
 * width in proportion to progress over max. The attribute, view and animation hooks are left
 * empty.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.view.progressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.progressbar.common.BaseRoundCornerProgressBar;

/**
 * <code>RoundCornerProgressBar</code> is a UI widget includes rounded capsule progress bar.
 */
public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initAnimation() {

    }

    @Override
    protected void updateProgressLayout(final LinearLayout layout, final float max, final float progress, final float width, final int max_length, final int padding, final int color, final boolean is_reverse) {
        // progress drawable
        GradientDrawable progressDrawable = createGradientDrawable(color);
        // Integer division binds first: for max_length 20 and padding 4 the radius is 20 - 2 = 18,
        // used for all eight corner radii.
        final int radius = max_length - padding / 2;
        progressDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            layout.setBackground(progressDrawable);
        } else {
            layout.setBackgroundDrawable(progressDrawable);
        }
        // Usable width excludes padding on both sides: width 200, padding 10, max 100 and progress
        // 25 give 180 / 4 = 45 pixels. With progress 0 the float ratio is infinite, so the length
        // becomes 0.
        int progressLength = (int)((width - 2 * padding) / (max / progress));
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = progressLength;
        layout.setLayoutParams(params);
    }

    @Override public int getLayoutId() {
        return R.layout.layout_round_corner_progress_bar;
    }

}
