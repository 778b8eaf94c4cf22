package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern pad. The cells are numbered 0 to 8, row by row; a finished drawing is reported as
 * the list of touched cells, and a pattern the listener refuses stays on screen in the error colour
 * until clearPattern.
 */
public class PatternLockView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> pattern = new ArrayList<>();
    private final float density;
    private OnDrawFinishedListener listener;
    private boolean lockApp;
    private boolean wrong;
    private boolean finished;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(4 * density);
    }

    public void setOnDrawFinishedListener(OnDrawFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * True gives the lock screen style, with faint idle dots.
     */
    public void setLockApp(boolean lockApp) {
        this.lockApp = lockApp;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        wrong = false;
        finished = false;
        invalidate();
    }

    private float cellX(int cell) {
        return getWidth() * (cell % 3 * 2 + 1) / 6f;
    }

    private float cellY(int cell) {
        return getHeight() * (cell / 3 * 2 + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                // fall through
            case MotionEvent.ACTION_MOVE:
                float radius = Math.min(getWidth(), getHeight()) / 8f;
                for (int cell = 0; cell < 9; cell++) {
                    if (!pattern.contains(cell) && Math.hypot(touchX - cellX(cell), touchY - cellY(cell)) < radius) {
                        pattern.add(cell);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                finished = true;
                if (!pattern.isEmpty() && listener != null) {
                    wrong = !listener.onPatternDrawFinished(new ArrayList<>(pattern));
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = wrong ? ContextCompat.getColor(getContext(), R.color.applock_password_pattern_wrong) : Color.WHITE;
        paint.setColor(lineColor);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(cellX(pattern.get(i - 1)), cellY(pattern.get(i - 1)), cellX(pattern.get(i)), cellY(pattern.get(i)), paint);
        }
        if (!finished && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cellX(last), cellY(last), touchX, touchY, paint);
        }
        for (int cell = 0; cell < 9; cell++) {
            boolean selected = pattern.contains(cell);
            paint.setColor(selected ? lineColor : (lockApp ? 0x99FFFFFF : Color.WHITE));
            canvas.drawCircle(cellX(cell), cellY(cell), (selected ? 12 : 6) * density, paint);
        }
    }

    public interface OnDrawFinishedListener {
        /**
         * Returns whether the pattern is right.
         */
        boolean onPatternDrawFinished(List<Integer> pattern);

        void onPatternForgot();
    }
}
