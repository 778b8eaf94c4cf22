package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation.config.ExplosionConfig;

import java.util.Random;

/**
 * A transparent layer over the activity window that breaks a view into coloured particles. The
 * particles fly outwards and fade; then the layer removes itself and tells the end listener.
 */
public class ExplosionField extends View {

    public interface ExplosionEndListener {
        void onExplosionEnd();
    }

    private final ExplosionConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ExplosionEndListener endListener;
    private float[] startX, startY, moveX, moveY;
    private int[] colors;
    private float progress;

    public ExplosionField(Context context, ExplosionConfig config) {
        super(context);
        this.config = config;
        if (context instanceof Activity) {
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setAfterAnimationListener(ExplosionEndListener listener) {
        this.endListener = listener;
    }

    public void explode(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(ownLocation);
        createParticles(bitmap, viewLocation[0] - ownLocation[0], viewLocation[1] - ownLocation[1]);
        bitmap.recycle();
        view.setVisibility(View.INVISIBLE);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(config.duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(ExplosionField.this);
                }
                if (endListener != null) {
                    endListener.onExplosionEnd();
                }
            }
        });
        animator.start();
    }

    private void createParticles(Bitmap bitmap, int left, int top) {
        int grid = config.gridSize;
        int count = grid * grid;
        startX = new float[count];
        startY = new float[count];
        moveX = new float[count];
        moveY = new float[count];
        colors = new int[count];
        float spread = DpConverter.dpToPx(config.spreadDp);
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            int x = (int) ((i % grid + 0.5f) * bitmap.getWidth() / grid);
            int y = (int) ((i / grid + 0.5f) * bitmap.getHeight() / grid);
            colors[i] = bitmap.getPixel(x, y);
            startX[i] = left + x;
            startY[i] = top + y;
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = spread * (0.3f + 0.7f * random.nextFloat());
            moveX[i] = (float) (Math.cos(angle) * distance);
            moveY[i] = (float) (Math.sin(angle) * distance);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null) {
            return;
        }
        float radius = DpConverter.dpToPx(config.particleRadiusDp) * (1f - progress * 0.5f);
        for (int i = 0; i < colors.length; i++) {
            if (Color.alpha(colors[i]) == 0) {
                continue;
            }
            paint.setColor(colors[i]);
            paint.setAlpha((int) (Color.alpha(colors[i]) * (1f - progress)));
            canvas.drawCircle(startX[i] + moveX[i] * progress, startY[i] + moveY[i] * progress, radius, paint);
        }
    }
}
