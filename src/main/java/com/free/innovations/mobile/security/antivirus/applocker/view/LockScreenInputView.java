package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * One PIN indicator dot: a ring while empty, a filled dot once a digit is entered, drawn in the
 * error colour while the lock style is off.
 */
public class LockScreenInputView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean filled;
    private boolean normalStyle = true;

    public LockScreenInputView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
    }

    public void setLockApp(boolean filled) {
        this.filled = filled;
        invalidate();
    }

    /**
     * True draws the dot in the normal colour, false in the error colour.
     */
    public void setLockStyle(boolean normalStyle) {
        this.normalStyle = normalStyle;
        invalidate();
    }

    /**
     * Redraws the dot with a short pop.
     */
    public void refresh() {
        invalidate();
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (28 * density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(normalStyle ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.applock_password_pattern_wrong));
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 7 * density, paint);
    }
}
