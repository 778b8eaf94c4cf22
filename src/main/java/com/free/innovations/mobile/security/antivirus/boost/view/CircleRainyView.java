/*
 * Draws a few falling rain streaks clipped to a circle. start or startWithDuration runs an
 * endlessly repeating animator from 0 to twice the view height. Each update stores the value in
 * rainOffset and invalidates the view, and onDraw shifts each drop down by that offset. spawnDrops
 * places the drops on each size change and again on each repeat, so every pass shows a fresh set.
 * stop cancels the animator and clears running, which also stops onDraw from drawing lines.
 */
package com.free.innovations.mobile.security.antivirus.boost.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Display the mask of rain
 */
public class CircleRainyView extends View {

    private Paint paint;
    /**
     * One streak: position is its top at offset zero, and length is tripled when drawn.
     */
    class Raindrop {
        public PointF position;
        public float length;
        public Raindrop(float x, float y, float length) {
            this.position = new PointF(x, y);
            this.length = length;
        }
    }

    /**
     * Three drops per pass, each 50 to 99 long before the threefold scale, so 150 to 297 pixels
     * when drawn.
     */
    private final int dropCount = 3;
    private final int dropMinLength = 50;
    private final int dropSpread = 50;
    private final Random random = new Random();

    private boolean running = false;
    private List<Raindrop> drops = new ArrayList<>();
    private ValueAnimator animator;

    private int rainOffset;
    private int viewWidth;
    private int viewHeight;

    public CircleRainyView(Context context) {
        this(context, null);
    }

    public CircleRainyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRainyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Init paint
     */
    private void initPaint() {
        paint = new Paint();
        int color = getResources().getColor(R.color.memory_boost_rain_color);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    /**
     * Start the drawing rain
     */
    public synchronized void start() {
        // Synchronized like stop, so running and animator change together.
        startWithDuration(300);
    }

    /**
     * Start the drawing rain
     */
    public synchronized void startWithDuration(int durationTime) {
        if (!running) {
            running = true;
            // getHeight is read now, so start must follow layout, since a zero height gives a 0 to
            // 0 range. For a height of 300, the offset runs to 600, so drop tops starting between
            // -299 and 0 end between 301 and 600, below the view.
            animator = ValueAnimator.ofInt(0, getHeight() * 2);
            animator.setDuration(durationTime);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // Uses the sizes saved by onSizeChanged to respawn drops for the next pass.
                    spawnDrops(viewWidth, viewHeight);
                }
            });

            animator.setInterpolator(new AccelerateInterpolator());

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    try {
                        // The value from ofInt is an Integer; if parsing fails, the error is only
                        // logged and the previous offset is kept.
                        rainOffset = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
                    } catch (Exception e) {
                        Logger.error("View", e.getMessage());
                    }
                    // postInvalidate schedules a redraw without needing to be on the UI thread.
                    postInvalidate();
                }
            });

            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    /**
     * Stop the drawing rain
     */
    public synchronized void stop() {
        if (running) {
            running = false;
            if (animator != null) {
                // Removing listeners before cancel stops any further offset updates.
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes w and h directly because viewWidth and viewHeight are only updated after this
        // call.
        spawnDrops(w, h);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Places new drops at random positions above the visible area.
     */
    private void spawnDrops(int width, int height) {
        // Zero sizes return early, since Random.nextInt with a zero bound throws
        // IllegalArgumentException.
        if (width <= 0 || height <= 0) {
            return;
        }
        drops.clear();
        for (int i = 0; i < dropCount; i++) {
            // x falls in 0 to width-1 and the top in -(height-1) to 0, so drops start at or above
            // the top edge.
            Raindrop raindrop = new Raindrop(random.nextInt(width),
                    -random.nextInt(height),
                    random.nextInt(dropSpread) + dropMinLength);
            drops.add(raindrop);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clip to circle
        try {
            Path path = new Path();
            // Center and radius all come from viewWidth, so the circle is inscribed in the top
            // square of the view.
            path.addCircle(viewWidth / 2, viewWidth / 2, viewWidth / 2, Path.Direction.CW);
            // A canvas that rejects clipPath throws UnsupportedOperationException, which is
            // ignored, so drawing continues unclipped.
            canvas.clipPath(path);
        } catch (UnsupportedOperationException e) {
        }

        // Draw line
        if (running) {
            for (int i = 0; i < drops.size(); i++) {
                Raindrop drop = drops.get(i);
                // Stroke width is re-rolled for each drop on each frame, between 3 and 5.
                paint.setStrokeWidth(random.nextInt(3) + 3);
                canvas.drawLine(drop.position.x, drop.position.y + rainOffset, drop.position.x, drop.position.y + drop.length * 3 + rainOffset, paint);
            }
        }
    }
}
