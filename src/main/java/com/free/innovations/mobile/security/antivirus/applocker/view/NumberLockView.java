package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A PIN pad of the digits, a cancel key and a delete key. Each digit added or removed is reported
 * with its index; the fourth digit reports the whole PIN and starts a new entry.
 */
public class NumberLockView extends LinearLayout {

    private static final int PIN_LENGTH = 4;
    private final List<Integer> digits = new ArrayList<>();
    private final List<TextView> keys = new ArrayList<>();
    private NumberLockDrawListener listener;

    public NumberLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                context.getString(R.string.applock_number_cancel), "0", context.getString(R.string.applock_number_delete)};
        int keyHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            final TextView key = new TextView(context);
            key.setText(labels[i]);
            key.setTextColor(Color.WHITE);
            key.setTextSize(i == 9 || i == 11 ? 16 : 26);
            key.setGravity(Gravity.CENTER);
            key.setTag(i == 9 ? -1 : i == 10 ? 0 : i == 11 ? -2 : i + 1);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey((Integer) v.getTag());
                }
            });
            keys.add(key);
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnDrawFinishedListener(NumberLockDrawListener listener) {
        this.listener = listener;
    }

    /**
     * True gives the lock screen style, with a round backdrop behind each digit.
     */
    public void setLockApp(boolean lockApp) {
        for (TextView key : keys) {
            GradientDrawable backdrop = null;
            if (lockApp && key.getText().length() == 1) {
                backdrop = new GradientDrawable();
                backdrop.setShape(GradientDrawable.OVAL);
                backdrop.setColor(0x33FFFFFF);
            }
            key.setBackground(backdrop);
        }
    }

    public void clearInput() {
        digits.clear();
    }

    private void onKey(int key) {
        if (listener == null) {
            return;
        }
        if (key == -1) {
            listener.onNumberForgot();
        } else if (key == -2) {
            if (!digits.isEmpty()) {
                digits.remove(digits.size() - 1);
                listener.onDigitRemoved(digits.size());
            }
        } else if (digits.size() < PIN_LENGTH) {
            digits.add(key);
            listener.onDigitAdded(digits.size() - 1);
            if (digits.size() == PIN_LENGTH) {
                List<Integer> pin = new ArrayList<>(digits);
                digits.clear();
                listener.onNumberDrawFinished(pin);
            }
        }
    }

    public interface NumberLockDrawListener {
        /**
         * Returns whether the PIN is right.
         */
        boolean onNumberDrawFinished(List<Integer> pin);

        void onDigitAdded(int index);

        void onDigitRemoved(int index);

        void onNumberForgot();
    }
}
