package com.free.innovations.mobile.security.antivirus.wifi.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi boost animation: the icons of the apps being stopped fly one after another from the
 * bottom into the centre of the view and vanish there.
 */
public class WifiBoostingView extends FrameLayout {
    private static final long ICON_DURATION = 600;
    private static final long ICON_STAGGER = 200;

    private AnimatorSet animatorSet;

    public WifiBoostingView(Context context) {
        super(context);
    }

    public WifiBoostingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the animation for the given apps; endListener hears its end (also with no apps).
     */
    public void start(List<AppItem> items, AppIconCache iconCache, Animator.AnimatorListener endListener) {
        removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        float startY = getResources().getDisplayMetrics().heightPixels / 2f;
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ImageView icon = new ImageView(getContext());
            Drawable drawable = items.get(i).getIcon();
            if (drawable == null) {
                drawable = Drawable.createFromPath(iconCache.getIconPath(items.get(i).getPackageName()));
            }
            icon.setImageDrawable(drawable != null ? drawable : getResources().getDrawable(android.R.drawable.sym_def_app_icon));
            icon.setAlpha(0f);
            addView(icon, new LayoutParams(size, size, Gravity.CENTER));
            ObjectAnimator fly = ObjectAnimator.ofPropertyValuesHolder(icon,
                    PropertyValuesHolder.ofFloat(TRANSLATION_Y, startY, 0f),
                    PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f),
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.2f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.2f));
            fly.setDuration(ICON_DURATION);
            fly.setStartDelay(i * ICON_STAGGER);
            fly.setInterpolator(new AccelerateInterpolator());
            animators.add(fly);
        }
        if (animators.isEmpty()) {
            animators.add(ObjectAnimator.ofFloat(this, ALPHA, 1f, 1f).setDuration(ICON_DURATION));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(endListener);
        animatorSet.start();
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
