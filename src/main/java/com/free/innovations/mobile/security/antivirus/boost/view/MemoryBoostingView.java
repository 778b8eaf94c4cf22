/*
 * Inflates the boosting layout and looks up its animated parts: a wave view wrapped by a
 * WaveViewConfigurator, a dotted CircleView, and rocket, line, mask and circle views. The setters
 * store text views, layouts and memory and target percents that the caller supplies. In the code
 * here they are only kept in fields.
 */
package com.free.innovations.mobile.security.antivirus.boost.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.view.CircleView;

/**
 * The view shows boosting status
 */
public class MemoryBoostingView extends FrameLayout {

    public MemoryBoostingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemoryBoostingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.memory_boosting_view, this);

        // On API 18 and lower, the root gets common_bg_color as its background; newer versions
        // keep the layout's own background.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            findViewById(R.id.boost_boosting_root).setBackgroundResource(R.drawable.common_bg_color);
        }

        waveView = (WaveView) findViewById(R.id.boost_boosting_waveview);
        circleView = (CircleView) findViewById(R.id.boost_boosting_circle_dot_view);

        rocketBg = findViewById(R.id.boost_boosting_rocket_bg);
        line = findViewById(R.id.boost_boosting_line);

        rocketBelow = findViewById(R.id.boost_boosting_rocket_below);
        rocketAbove = findViewById(R.id.boost_boosting_rocket_above);

        waveMask = findViewById(R.id.boost_boosting_wave_mask);
        circleImg = findViewById(R.id.boost_boosting_circle_img);
        outerCircle = findViewById(R.id.boost_boosting_outer_circle);
        transRocket = findViewById(R.id.boost_boosting_trans_rocket);

        // The configurator wraps the wave view found above, so that lookup must come first.
        waveHelper = new WaveViewConfigurator(waveView);
    }

    public void setSizeTxt(TextView sizeTxt) {
        this.sizeText = sizeTxt;
    }

    public void setUnitTxt(TextView unitTxt) {
        this.unitText = unitTxt;
    }

    public void setSizeInfoLayout(View sizeInfoLayout) {
        this.sizeInfoLayout = sizeInfoLayout;
    }

    /**
     * Stored as given with no range check.
     */
    public void setMemoryPercent(int memoryPercent) {
        this.memoryPercent = memoryPercent;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public void setSizeLayout(View sizeLayout) {
        this.sizeLayout = sizeLayout;
    }

    /**
     * Each is looked up once in the constructor, and stays null if the layout lacks that id.
     */
    private View rocketBg;
    private View line;
    private View rocketBelow;
    private View rocketAbove;
    private View waveMask;
    private View circleImg;
    private View outerCircle;
    private View transRocket;

    private WaveView waveView;
    private CircleView circleView;
    private WaveViewConfigurator waveHelper;
    /**
     * Set only through the setters; null until the caller provides them.
     */
    private TextView sizeText;
    private TextView unitText;
    private View sizeLayout;
    private View sizeInfoLayout;

    private int memoryPercent;
    private int targetPercent;
}
