/*
 * Draws a hanging pendant: a white vertical line from the top center down to two thirds of the
 * height, with a bitmap in the bottom third. The bitmap is picked at random from eight drawables
 * when the view is built. onMeasure sizes the view to the bitmap's width and three times its
 * height, plus padding. startSwing chains three rotate animations, and spin runs a Y-axis flip
 * that swaps in a pear image. Both check the shared isAnimating flag before starting.
 * recycleBitmap frees the image and setRopeImage replaces it.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.free.innovations.mobile.security.antivirus.R;

import java.util.Random;

public class RopeView extends View {
    private int measuredWidth;
    private int measuredHeight;
    private Bitmap bitmap;
    /**
     * Eight drawables; initRope can pick any of them with nextInt(8).
     */
    private
    int[] ropeImages = {
            R.drawable.locker_rope_zero,
            R.drawable.locker_rope_one,
            R.drawable.locker_rope_two,
            R.drawable.locker_rope_three,
            R.drawable.locker_rope_four,
            R.drawable.locker_rope_five,
            R.drawable.locker_rope_six,
            R.drawable.locker_rope_seven,
    };
    private Paint paint = new Paint();
    private Path path = new Path();
    private boolean isAnimating;
    private int animStep = 0;
    /**
     * The image chosen at construction; spin switches back to it after showing the pear image.
     */
    private int currentRope = ropeImages[0];
    /**
     * True while the pear image is shown; each spin alternates it.
     */
    private boolean isPearRope;

    public RopeView(Context context) {
        super(context);
        initRope();
    }

    public RopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRope();
    }

    public RopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRope();
    }

    private void initRope() {
        currentRope = ropeImages[new Random().nextInt(8)];
        bitmap = BitmapFactory.decodeResource(getResources(), currentRope);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();
        measuredWidth = measureSize(widthMeasureSpec, width);
        measuredHeight = measureSize(heightMeasureSpec, height);
        // The bitmap size overrides the measure spec: a 40x60 bitmap with no padding measures
        // 40x180, which leaves the top two thirds for the line.
        if (bitmap != null) {
            measuredWidth = bitmap.getWidth() + getPaddingLeft() + getPaddingRight();
            measuredHeight = bitmap.getHeight() * 3 + getPaddingBottom() + getPaddingTop();
        } else {
            //默认为长宽度最小值
            int min = Math.min(measuredWidth, measuredHeight);
            measuredWidth = measuredHeight = min;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Resolves a measure spec: EXACTLY uses the given size, UNSPECIFIED uses the default, and
     * AT_MOST caps the default at the limit.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY: {
                result = specSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                result = defaultSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = Math.min(specSize, defaultSize);
                break;
            }
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception thrown while drawing is swallowed and ends this frame's drawing; because
        // the bitmap is drawn first, a failure there also leaves out the line.
        try {
            int centerX = measuredWidth / 2;
            // The bitmap's top sits at two thirds of the measured height, where the line ends;
            // only the left padding offsets it.
            canvas.drawBitmap(bitmap, getPaddingLeft(), measuredHeight * 2 / 3, paint);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.WHITE);
            path.reset();
            path.moveTo(centerX, 0);
            // The control point equals the start point, so the quadratic curve is a straight
            // vertical line.
            path.quadTo(centerX, 0, centerX, measuredHeight * 2 / 3);
            canvas.drawPath(path, paint);
        } catch (Exception e) {
        }
    }


    /**
     * Recycles the current bitmap before decoding the new one, then redraws. Layout is not
     * requested, so a bitmap of a different size keeps the old measured dimensions.
     */
    public void setRopeImage(int resId) {
        recycleBitmap();
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * Swings from -15 to 15 degrees over one second, repeated three times in reverse, so the four
     * passes end back at -15, where wobbleBack starts.
     */
    private void wobbleForward() {
        RotateAnimation forward = new RotateAnimation(-15, 15);
        forward.setDuration(1000);
        forward.setRepeatCount(3);
        forward.setRepeatMode(Animation.REVERSE);
        forward.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wobbleBack();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(forward);
    }

    /**
     * First stage of the swing: 0 to -15 degrees over one second. wobbleForward and wobbleBack
     * follow from each end callback, about six seconds in all. The two-argument RotateAnimation
     * pivots at the view's top-left corner. isAnimating turns true here and turns false only when
     * wobbleBack ends.
     */
    public void startSwing() {
        if (!isAnimating) {
            RotateAnimation backward = new RotateAnimation(0, -15);
            backward.setDuration(1000);
            backward.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    wobbleForward();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(backward);
        }
    }

    /**
     * Returns from -15 to 0 degrees and clears isAnimating, which allows the next swing or spin.
     */
    private void wobbleBack() {
        RotateAnimation reset = new RotateAnimation(-15, 0);
        reset.setDuration(1000);
        reset.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(reset);
    }

    /**
     * Flips the view around the Y axis. A repeat count of 2 in reverse mode gives three passes: 0
     * to 360, back to 0, then to 360 again. onAnimationRepeat runs twice, with animStep 0 the
     * first time and 1 the second, so the image swaps once, at the start of the third pass.
     * Successive spins alternate between the pear image and currentRope.
     */
    public void spin() {
        if (!isAnimating) {
            animStep = 0;
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotationY", 0.0f, 360.0f);
            animator.setDuration(1000);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    animStep = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (animStep == 1) {
                        if (!isPearRope) {
                            isPearRope = true;
                            setRopeImage(R.drawable.pear_rope);
                        } else {
                            isPearRope = false;
                            setRopeImage(currentRope);
                        }
                    }
                    animStep++;
                }
            });
            animator.start();
        }
    }


    /**
     * The field still points to the recycled bitmap afterwards; setRopeImage replaces it with a
     * fresh decode.
     */
    public void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
