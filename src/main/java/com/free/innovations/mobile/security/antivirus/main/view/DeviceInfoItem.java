package com.free.innovations.mobile.security.antivirus.main.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * One device tile of the result page (memory, CPU, battery or storage): its name comes from the
 * layout, then a bar with the percentage, green when fine and red when not, and the value text.
 */
public class DeviceInfoItem extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView progressTv;

    public DeviceInfoItem(Context context) {
        this(context, null);
    }

    public DeviceInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressTv = new TextView(context);
        progressTv.setTextColor(ContextCompat.getColor(context, R.color.common_title_color));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(progressTv);
    }

    public void setProgressState(int percent, boolean ok) {
        progressBar.setProgress(percent);
        int color = ContextCompat.getColor(getContext(), ok ? R.color.device_info_ok_color : R.color.device_info_bad_color);
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setProgressTxt(String text) {
        progressTv.setText(text);
    }
}
