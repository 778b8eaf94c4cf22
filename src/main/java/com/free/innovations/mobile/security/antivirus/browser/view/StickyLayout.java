/*
 * Lets a vertical layout shrink and fade a header view as the user drags over it, then snap the
 * header fully open or fully shut. The header and content views are looked up by the resource
 * names common_header and common_content when the window gains focus, by which time their measured
 * sizes are known. onInterceptTouchEvent uses the drag since ACTION_DOWN to decide whether to take
 * the gesture. onTouchEvent then changes the header height by each movement. setHeaderHeight
 * applies the clamped height, scale and alpha, either directly or frame by frame from
 * smoothSetHeaderHeight. No dragging happens while hasContent is false.
 */
package com.free.innovations.mobile.security.antivirus.browser.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.free.innovations.mobile.security.antivirus.util.Logger;

import java.util.NoSuchElementException;

public class StickyLayout extends LinearLayout {

    /**
     * Optional; when it is null, downward drags are never intercepted and no scale changes are
     * reported.
     */
    private OnGiveUpTouchEventListener onGiveUpTouchEventListener;
    private View headerView;
    private View contentView;
    /**
     * Both touch handlers return early while this is false, so it switches all dragging on or off.
     */
    public boolean hasContent;
    private int headerWidth;
    /**
     * The header's measured height at init; it is the upper bound for the header and the base for
     * scale, alpha and the snap threshold.
     */
    private int originalHeaderHeight;
    private int currentHeaderHeight;
    /**
     * 1 while the header rests fully open and 2 after it snapped shut; an upward drag is
     * intercepted only in state 1.
     */
    private int headerState = 1;
    /**
     * lastX and lastY hold the previous event's position, used for per-move deltas in
     * onTouchEvent; downX and downY hold the ACTION_DOWN point, used for the total drag checked
     * when intercepting.
     */
    private int lastX = 0;
    private int lastY = 0;
    private int downX = 0;
    private int downY = 0;
    private int touchSlop;


    public StickyLayout(Context context) {
        super(context);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Retried on each focus gain until both views are set, because measured sizes are zero
        // before the first layout pass.
        if (hasWindowFocus && (headerView == null || contentView == null)) {
            initViews();
        }
    }

    private void initViews() {
        int headerId = getResources().getIdentifier("common_header", "id", getContext().getPackageName());
        int contentId = getResources().getIdentifier("common_content", "id", getContext().getPackageName());

        // getIdentifier returns 0 when the package has no id with that name.
        if (headerId == 0 || contentId == 0)
            throw new NoSuchElementException("Did your view with \"header\" or \"content\" exist?");

        headerView = findViewById(headerId);
        contentView = findViewById(contentId);
        originalHeaderHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        currentHeaderHeight = originalHeaderHeight;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        Logger.debug("StickyLayout", "mTouchSlop = " + touchSlop);
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener onGiveUpTouchEventListener) {
        this.onGiveUpTouchEventListener = onGiveUpTouchEventListener;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int intercept = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                intercept = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - downX;
                int deltaY = y - downY;
                if (!hasContent) {
                    intercept = 0;
                    break;
                }
                // An upward drag of at least touchSlop while open takes over to collapse; with a
                // slop of 16 px, moving from y=300 to y=280 gives deltaY -20 and intercepts.
                if (headerState == 1 && deltaY <= -touchSlop) {
                    intercept = 1;
                } else if (onGiveUpTouchEventListener != null) {
                    // Otherwise the listener decides, and if it gives up the touch, a downward
                    // drag of at least touchSlop lets the layout grow the header back.
                    if (onGiveUpTouchEventListener.shouldGiveUpTouchEvent(event) && deltaY >= touchSlop) {
                        intercept = 1;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                intercept = 0;
                downY = 0;
                downX = 0;
                break;

            default:
                break;
        }

        Logger.debug("StickyLayout", "intercepted=" + intercept);
        return intercept != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (!hasContent) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        Logger.debug("StickyLayout", "x=" + x + "  y=" + y + "  mlastY=" + lastY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                Logger.debug("StickyLayout", "mHeaderHeight=" + currentHeaderHeight + "  deltaY=" + deltaY + "  mlastY=" + lastY);
                // Adds the finger's movement since the previous event, so dragging up 30 px makes
                // the header 30 px shorter; setHeaderHeight clamps the sum.
                currentHeaderHeight += deltaY;
                setHeaderHeight(currentHeaderHeight);
                break;

            case MotionEvent.ACTION_UP:
                int destHeight = 0;
                // Snaps to the nearer end: with an original height of 400, releasing at 180 (not
                // over 200) closes to 0 and enters state 2, while releasing at 250 reopens to 400
                // and enters state 1.
                if (currentHeaderHeight <= originalHeaderHeight * 0.5) {
                    destHeight = 0;
                    headerState = 2;
                } else {
                    destHeight = originalHeaderHeight;
                    headerState = 1;
                }
                smoothSetHeaderHeight(currentHeaderHeight, destHeight, 500);
                break;

            default:
                break;
        }

        // Recorded for every event, so the next ACTION_MOVE delta is measured from here.
        lastX = x;
        lastY = y;
        handled = true;
        return handled;
    }

    public void smoothSetHeaderHeight(final int startHeight, final int endHeight, long duration) {
        // 500 ms gives 15 + 1 = 16 frames. They are spaced duration / frameCount apart, so the
        // animation runs about the requested duration.
        final int frameCount = (int) (duration / 1000f * 30) + 1;
        final long frameDelay = duration / frameCount;
        // Per-frame step, negative when shrinking; going from 400 to 0 over 16 frames steps by
        // -25.
        final float partation = (endHeight - startHeight) / (float) frameCount;

        // Timing runs on a background thread; each height goes through post, so the view is
        // changed only on the UI thread.
        new Thread("Thread#smoothSetHeaderHeight") {

            public void run() {
                for (int i = 0; i < frameCount; i++) {
                    final int height;
                    // The last frame uses endHeight exactly, because stepped values stop one step
                    // short (400 + 15 * -25 = 25).
                    if (i == frameCount - 1) {
                        height = endHeight;
                    } else {
                        height = (int) (startHeight + partation * i);
                    }
                    post(new Runnable() {
                        public void run() {
                            setHeaderHeight(height);
                        }
                    });
                    try {
                        sleep(frameDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void setHeaderHeight(int height) {
        Logger.debug("StickyLayout", "setHeaderHeight height=" + height);
        // Clamps to 0..originalHeaderHeight, so drags past either end stop there.
        if (height < 0) {
            height = 0;
        } else if (height > originalHeaderHeight) {
            height = originalHeaderHeight;
        }
        // scale falls linearly with height and is floored at 0.7 below; alpha is 1 at full height
        // and reaches 0 at 70%, e.g. a height of 340 of 400 gives (340 - 280) / 120 = 0.5.
        float scale = (float) height / originalHeaderHeight;
        float alpha = (height - originalHeaderHeight * 0.7f) / (originalHeaderHeight * 0.3f);

        Logger.debug("StickyLayout", "setHeaderHeight setScaleX=" + scale);
        Logger.debug("StickyLayout", "setHeaderHeight setAlpha=" + alpha);
        if (scale < 0.7) {
            scale = 0.7f;
        }
        // currentHeaderHeight is updated only here, when the header has layout params; otherwise
        // only the listener hears about the change.
        if (headerView != null && headerView.getLayoutParams() != null) {
            currentHeaderHeight = height;
            headerView.getLayoutParams().height = currentHeaderHeight;
            // The pivot sits at the bottom centre, so the scaled header shrinks toward its lower
            // edge.
            headerView.setPivotX(headerWidth / 2);
            headerView.setPivotY(originalHeaderHeight);
            headerView.setScaleX(scale);
            headerView.setScaleY(scale);
            headerView.setAlpha(alpha);
            headerView.requestLayout();
        }
        if (onGiveUpTouchEventListener != null) {
            onGiveUpTouchEventListener.onScaleChanged(scale);
        }
    }


    /**
     * shouldGiveUpTouchEvent is asked about moves the layout would not take on its own;
     * onScaleChanged receives the floored scale, 0.7 to 1, after every height change.
     */
    public interface OnGiveUpTouchEventListener {

        public boolean shouldGiveUpTouchEvent(MotionEvent event);

        public void onScaleChanged(float fraction);
    }

}
