/*
 * Plays a cooling animation over an inflated layout holding a snow ring, a snowflake container and
 * a red thermometer bar. startCooling spins the ring three turns, shrinks the bar from 77dp to
 * 36dp over four seconds and then hides it, and schedules ten snowflake spawns 130 ms apart. Each
 * spawn places two snowflakes at the point on an orbit circle matching the ring's current angle
 * and sends them outward while they fade. The orbit geometry is set by a task posted in the
 * constructor. stopCooling ends the animators and drops pending spawns.
 */
package com.free.innovations.mobile.security.antivirus.cpu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.ArcGeometry;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CPUCoolingOreoView extends PercentRelativeLayout {

    private ImageView snowRing;
    private FrameLayout snowContainer;
    private CropImageView thermometerRed;
    /**
     * Attached only to the ring rotation and read when that animator is created, so it must be set
     * before startCooling.
     */
    private AnimatorListenerAdapter coolingAnimCallback;
    private ObjectAnimator rotateAnimator;
    private Random random = new Random();
    private ValueAnimator thermometerAnimator;
    /**
     * Coordinates in this layout, set by the constructor's posted task. Both stay 0 until that
     * task runs.
     */
    private int centerX, centerY;
    private int orbitRadius; // 雪花出发点的半径
    /**
     * Snowflake animators, kept so stopCooling can end them. A new list is made on each
     * startCooling.
     */
    private List<Animator> animators;
    private List<Runnable> snowTasks;

    public CPUCoolingOreoView(Context context) {
        this(context, null);
    }

    public CPUCoolingOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUCoolingOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.cpu_cooling_view, this);
        snowRing = findViewById(R.id.cpu_cooling_snow_ring);
        snowContainer = findViewById(R.id.cpu_cooling_snow_container);
        thermometerRed = findViewById(R.id.cpu_cooling_thermometer_red);

        // Posted so it runs once the view has been laid out and snowRing.getX and getY hold real
        // positions. The size is taken from the screen width, not from the ring's measured size.
        // Example: a 1080 px screen gives a ring size of 599, a centre 299 px right of and below
        // the ring's origin, and an orbit radius of 241.
        post(new Runnable() {
            @Override
            public void run() {
                int snowRingSize = (int)(DensityUtils.getScreenWidth(getContext()) * 0.555F);
                centerX = (int)(snowRingSize / 2 + snowRing.getX());
                centerY = (int)(snowRingSize / 2 + snowRing.getY());
                orbitRadius = (int)(snowRingSize * 0.404F);
            }
        });
    }

    public void startCooling() {
        // Posted after the constructor's geometry task, so the centre and radius are set before
        // any snowflake is placed.
        post(new Runnable() {
            @Override
            public void run() {
                animators = new ArrayList<>();
                // The rotation is created before the spawn tasks are scheduled because each task
                // reads its current angle.
                createRingRotation().start();

                createThermometerAnimator().start();

                scheduleSnowUpdates();
            }
        });
    }

    public void stopCooling() {
        if (animators != null && !animators.isEmpty()) {
            for (Animator animator : animators) {
                // end() jumps each animator to its final value, so its end listeners still run:
                // snowflakes are removed and the thermometer bar is hidden.
                animator.end();
            }
        }
        if (thermometerAnimator != null) thermometerAnimator.end();
        if (rotateAnimator != null) rotateAnimator.end();
        if (snowTasks != null && !snowTasks.isEmpty()) {
            for (Runnable task : snowTasks) {
                removeCallbacks(task);
            }
        }
    }

    private ValueAnimator createThermometerAnimator() {
        thermometerAnimator = ValueAnimator.ofFloat(
                DensityUtils.dpToPx(getContext(), 77),
                DensityUtils.dpToPx(getContext(), 36));
        thermometerAnimator.setDuration(4000);
        thermometerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                // Requires thermometerRed to sit in a FrameLayout, since its params are cast to
                // FrameLayout.LayoutParams.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thermometerRed.getLayoutParams();
                params.height = (int) height;
                thermometerRed.setLayoutParams(params);
            }
        });
        thermometerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                thermometerRed.setVisibility(View.GONE);
            }
        });
        return thermometerAnimator;
    }

    private void scheduleSnowUpdates() {
        snowTasks = new ArrayList<>();
        final int interval = 130;
        int repeat = 10;
        // Ten tasks run at 130, 260, ..., 1300 ms. Because one turn takes 1300 ms at linear speed,
        // spawns land at about 36°, 72°, ..., 360°, twenty snowflakes in all.
        for (int i = 1; i <= repeat; i++) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    spawnSnowflakes((float) rotateAnimator.getAnimatedValue());
                }
            };
            postDelayed(runnable, interval * i);
            snowTasks.add(runnable);
        }
    }

    private ObjectAnimator createRingRotation() {
        rotateAnimator = ObjectAnimator.ofFloat(snowRing, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // 1300 ms per turn with a repeat count of 2 gives three turns, 3900 ms in total.
        rotateAnimator.setDuration(1300).setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(2);
        rotateAnimator.start();
        if (coolingAnimCallback != null) {
            rotateAnimator.addListener(coolingAnimCallback);
        }
        return rotateAnimator;
    }

    private void spawnSnowflakes(float degree) {
        Point start = ArcGeometry.pointOnArc(centerX, centerY, orbitRadius, degree);
        int startX = start.x;
        int startY = start.y;

        int snowflakeNum = 2;
        for (int i = 0; i < snowflakeNum; i++) {
            final ImageView snowflake = new ImageView(getContext());
            snowflake.setImageResource(R.mipmap.cpu_snow_ic);

            // Width and height are drawn separately, so flakes need not be square.
            // randomInRange(25, 95) yields 25 to 95 pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(randomInRange(77 - 52, 77 + 18), randomInRange(77 - 52, 77 + 18));
            // Stays invisible until its animator's first update, which for the second flake comes
            // after a 1000 ms delay.
            snowflake.setAlpha(0f);
            snowContainer.addView(snowflake, params);

            int offset = randomOffset();
            // 横坐标和纵坐标有的增有的减,贝塞尔曲线的控制点要在中点
            int stopX = startX > centerX ? startX + offset : startX - offset;
            // Example: start (700, 300), centre (540, 540) and offset 250 give stop (950, 50),
            // away from the centre on both axes. A start equal to the centre on an axis moves in
            // the minus direction.
            int stopY = startY > centerY ? startY + offset : startY - offset;

            Point startPoint = new Point(startX, startY);
            Point stopPoint = new Point(stopX, stopY);
            // With the control point at the midpoint, the quadratic Bezier is a straight segment
            // covered at even speed. For start (700, 300) and stop (950, 50), the control point is
            // (825, 175).
            Point controlPoint = new Point(startX + (stopX - startX)/2, startY + (stopY - startY)/2);

            ValueAnimator valueAnimator = createSnowflakeAnimator(1000 * i, 3000, new LinearInterpolator(), startPoint, controlPoint, stopPoint, snowflake, params.width, params.height);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    snowContainer.removeView(snowflake);
                }
            });
            valueAnimator.start();
            animators.add(valueAnimator);
        }
    }

    public ValueAnimator createSnowflakeAnimator(long  delay, long duration, Interpolator interpolator, Point pointStart, Point pointControl, Point pointStop, final View target, final int width, final int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(pointControl), pointStart, pointStop);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                float alpha = 1 - animation.getAnimatedFraction();
                // Subtracting the full width and height puts the flake's bottom-right corner, not
                // its centre, on the path point.
                target.setX(point.x - width);
                target.setY(point.y - height);
                target.setAlpha(alpha);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setStartDelay(delay);
        return valueAnimator;
    }

    /**
     * 二次贝塞尔曲线求值器
     */
    private class BezierEvaluator implements TypeEvaluator {

        private Point controlPoint;

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point point = bezierPoint(fraction, (Point) startValue, (Point) endValue);
            return point;
        }

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        public Point bezierPoint(float t, Point p0, Point p2) {
            // B(t) = (1-t)^2·P0 + 2t(1-t)·C + t^2·P2, truncated to int. At t = 0.5 with P0.x 700,
            // C.x 825 and P2.x 950, this gives 175 + 412.5 + 237.5 = 825.
            int x = (int) ((1 - t) * (1 - t) * p0.x + 2 * t * (1 - t) * this.controlPoint.x + t * t * p2.x);
            int y = (int) ((1 - t) * (1 - t) * p0.y + 2 * t * (1 - t) * this.controlPoint.y + t * t * p2.y);

            return new Point(x, y);
        }
    }

    private int randomOffset() {
        return random.nextInt(100)+200;
    }

    private int randomInRange(int min, int max) {
        if (max <= 0) {
            return 0;
        }
        // nextInt(max) gives 0 to max-1, the modulo folds that into 0 to max-min, and then min is
        // added. For 25 and 95, that is 0..94, then 0..70, then 25..95.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    public void setCoolingAnimCallback(AnimatorListenerAdapter coolingAnimCallback) {
        this.coolingAnimCallback = coolingAnimCallback;
    }
}
