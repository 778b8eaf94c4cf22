package com.free.innovations.mobile.security.antivirus.lock.screen.view;

import android.content.Context;
import android.util.AttributeSet;

import com.free.innovations.mobile.security.antivirus.lock.screen.view.progressbar.RoundCornerProgressBar;

/**
 * A horizontal progress bar of 0 to 100: the lock screen's rounded bar.
 */
public class LineProgress extends RoundCornerProgressBar {

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
