package com.free.innovations.mobile.security.antivirus.endpage.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.free.innovations.mobile.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Animated picture of a notification list: rows (an app icon and a text line) slide in one after
 * the other; the caller plays it again. Notification rows have icons of several colours,
 * message rows all have the message colour.
 */
public class NotifyLayout extends LinearLayout {

    private static final int ROW_COUNT = 4;
    private static final int[] NOTIFY_ICON_COLORS = {R.color.notify_layout_icon_color_1,
            R.color.notify_layout_icon_color_2, R.color.notify_layout_icon_color_3};

    private AnimatorSet itemAnimator;

    public NotifyLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NotifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showNotifyItems(int heightRes, int marginRes) {
        showItems(heightRes, marginRes, false);
    }

    public void showMessageItems(int heightRes, int marginRes) {
        showItems(heightRes, marginRes, true);
    }

    private void showItems(int heightRes, int marginRes, boolean message) {
        removeAllViews();
        int height = getResources().getDimensionPixelSize(heightRes);
        int margin = getResources().getDimensionPixelSize(marginRes);
        for (int i = 0; i < ROW_COUNT; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.notify_layout_row_color));
            View icon = new View(getContext());
            icon.setBackgroundColor(ContextCompat.getColor(getContext(),
                    message ? R.color.notify_layout_message_color : NOTIFY_ICON_COLORS[i % NOTIFY_ICON_COLORS.length]));
            row.addView(icon, new LayoutParams(height, height));
            View line = new View(getContext());
            line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.notify_layout_line_color));
            LayoutParams lineParams = new LayoutParams(0, height / 3, 1);
            lineParams.setMargins(height / 2, 0, height / 2, 0);
            lineParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            row.addView(line, lineParams);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            rowParams.setMargins(0, margin, 0, margin);
            addView(row, rowParams);
        }
    }

    public void startItemAnimation() {
        stopItemAnimation();
        List<Animator> animators = new ArrayList<>();
        float distance = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < getChildCount(); i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", distance, 0f);
            animator.setDuration(400);
            animator.setStartDelay(300L * i);
            animators.add(animator);
        }
        itemAnimator = new AnimatorSet();
        itemAnimator.playTogether(animators);
        itemAnimator.setStartDelay(500);
        itemAnimator.start();
    }

    public void stopItemAnimation() {
        if (itemAnimator != null) {
            itemAnimator.removeAllListeners();
            itemAnimator.cancel();
            itemAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopItemAnimation();
    }
}
