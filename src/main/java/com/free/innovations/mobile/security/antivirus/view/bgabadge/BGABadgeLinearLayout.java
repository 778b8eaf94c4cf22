package com.free.innovations.mobile.security.antivirus.view.bgabadge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can carry a red text badge at its top right corner.
 */
public class BGABadgeLinearLayout extends LinearLayout {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void showTextBadge(String text) {
        badgeText = text;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (TextUtils.isEmpty(badgeText)) {
            return;
        }
        float radius = Math.max(textPaint.measureText(badgeText) / 2f, textPaint.getTextSize() / 2f) + 4;
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, badgePaint);
        canvas.drawText(badgeText, cx, radius - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
