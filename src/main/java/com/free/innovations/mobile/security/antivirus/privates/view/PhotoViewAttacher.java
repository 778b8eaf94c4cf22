package com.free.innovations.mobile.security.antivirus.privates.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.privates.view.gesture.GestureDetector;
import com.free.innovations.mobile.security.antivirus.privates.view.gesture.GestureDetectorFactory;
import com.free.innovations.mobile.security.antivirus.privates.view.gesture.OnGestureListener;
import com.free.innovations.mobile.security.antivirus.privates.view.scroll.BaseScroller;

/**
 * Zoom for a PhotoView: the photo is fitted into the view, pinched between 1x and 3x, dragged and
 * flung within its edges, and a double tap toggles the zoom. A single tap goes to the listener.
 * While the photo is not zoomed or is at an edge, a swipe is left to the parent (the pager).
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {

    private static final float MAX_SCALE = 3f;
    private static final float MID_SCALE = 1.75f;

    private final PhotoView view;
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private OnViewTapListener viewTapListener;
    private FlingRunnable flingRunnable;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public PhotoViewAttacher(PhotoView view) {
        this.view = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        view.setAttacher(this);
        scaleDragDetector = GestureDetectorFactory.create(view.getContext(), this);
        tapDetector = new android.view.GestureDetector(view.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (viewTapListener != null) {
                            viewTapListener.onViewTap(PhotoViewAttacher.this.view, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale() < MID_SCALE ? MID_SCALE : 1f;
                        suppMatrix.setScale(scale, scale, e.getX(), e.getY());
                        applyMatrix();
                        return true;
                    }
                });
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * Fits the drawable into the view, centred and unzoomed.
     */
    void update() {
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = view.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getViewWidth() > 0 && getViewHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getViewWidth(), getViewHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        ViewParent parent = v.getParent();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelFling();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < 1f) {
            suppMatrix.reset();
            applyMatrix();
        }
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
        RectF rect = getDisplayRect();
        ViewParent parent = view.getParent();
        if (parent != null && rect != null && (getScale() <= 1f
                || (dx >= 1f && rect.left >= 0) || (dx <= -1f && rect.right <= getViewWidth()))) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > 0.75f || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        flingRunnable = new FlingRunnable(rect, (int) velocityX, (int) velocityY);
        view.post(flingRunnable);
    }

    private void cancelFling() {
        if (flingRunnable != null) {
            flingRunnable.scroller.forceFinished(true);
            flingRunnable = null;
        }
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private int getViewWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private int getViewHeight() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /** The photo's bounds on screen, or null without a photo. */
    private RectF getDisplayRect() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the photo centred while it is smaller than the view and its edges on screen otherwise. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            suppMatrix.postTranslate(offset(rect.left, rect.right, getViewWidth()),
                    offset(rect.top, rect.bottom, getViewHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        view.setImageMatrix(drawMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private class FlingRunnable implements Runnable {
        private final BaseScroller scroller = BaseScroller.create(view.getContext());
        private int currentX;
        private int currentY;

        FlingRunnable(RectF rect, int velocityX, int velocityY) {
            currentX = Math.round(-rect.left);
            currentY = Math.round(-rect.top);
            int maxX = Math.max(0, Math.round(rect.width() - getViewWidth()));
            int maxY = Math.max(0, Math.round(rect.height() - getViewHeight()));
            scroller.fling(currentX, currentY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
        }

        @Override
        public void run() {
            if (flingRunnable != this || scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            suppMatrix.postTranslate(currentX - scroller.getCurrX(), currentY - scroller.getCurrY());
            applyMatrix();
            currentX = scroller.getCurrX();
            currentY = scroller.getCurrY();
            view.postOnAnimation(this);
        }
    }
}
