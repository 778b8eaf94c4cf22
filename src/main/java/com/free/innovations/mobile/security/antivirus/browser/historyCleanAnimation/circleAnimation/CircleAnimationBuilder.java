/*
 * Animates a circular copy of a source view as it moves toward a target view, shrinks to nothing,
 * and then calls a listener. Setters record the activity and both views, along with their sizes at
 * the time they are set. start captures the source into a bitmap, places a CircleImageView over it
 * in the window's decor view, hides the source, and runs one AnimatorSet. When that set ends,
 * cleanup frees the bitmap and the overlay view.
 */
package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.circleAnimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

import java.lang.ref.WeakReference;

public class CircleAnimationBuilder {

    /**
     * Held weakly so a pending animation does not keep a finished activity alive. If the activity
     * is gone, start does nothing.
     */
    private WeakReference<Activity> activityRef;
    private View sourceView;
    private float sourceWidth;
    private float sourceHeight;
    private View targetView;
    private float targetWidth;
    private float targetHeight;
    /**
     * Length in ms shared by all five animators in the set.
     */
    private int duration = 350;
    private CircleImageView circleImage;
    private Bitmap bitmap;
    private OnFinishedListener listener;
    private int borderWidth = 4;
    private int borderColor = Color.BLACK;
    private AnimatorSet animatorSet;


    public CircleAnimationBuilder setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    public CircleAnimationBuilder setSourceView(View sourceView) {
        this.sourceView = sourceView;
        // Sizes are read at this point, so the view must already be laid out. Otherwise they are
        // 0.
        setSourceSize(sourceView.getWidth(), sourceView.getHeight());
        return this;
    }

    private CircleAnimationBuilder setSourceSize(float width, float height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
        return this;
    }

    private CircleAnimationBuilder setTargetSize(float width, float height) {
        this.targetWidth = width;
        this.targetHeight = height;
        return this;
    }

    public CircleAnimationBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        setTargetSize(targetView.getWidth(), targetView.getWidth());
        return this;
    }

    private boolean prepareCircleImage() {

        // Without an activity there is no window to hold the overlay, so start skips the whole
        // animation.
        if (activityRef.get() == null) {
            return false;
        }

        // The decor view is the parent so the circle can draw over all of the activity's content.
        ViewGroup parent = (ViewGroup) activityRef.get().getWindow().getDecorView();

        /* Create a bitmap of the view */
        bitmap = captureView(sourceView, sourceView.getWidth(), sourceView.getHeight());

        /* Setup CircleImageView */
        if (circleImage == null) {
            circleImage = new CircleImageView(activityRef.get());
        }

        circleImage.setImageBitmap(bitmap);
        circleImage.setBorderWidth(borderWidth);
        circleImage.setBorderColor(borderColor);

        /* Position new ImageView */
        int[] location = new int[2];
        sourceView.getLocationOnScreen(location);
        ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams(sourceView.getWidth(), sourceView.getHeight());
        // Screen coordinates are used as margins inside the decor view, offset by the status bar
        // height.
        layoutParams.setMargins(location[0], location[1] + DensityUtils.getStatusBarHeight(DroidApplication.getAppContext()), 0, 0);

        // A CircleImageView kept from an earlier run is already attached, and adding it again
        // would throw.
        if (circleImage.getParent() == null) {
            parent.addView(circleImage, layoutParams);
        }

        return true;
    }

    /**
     * Captures the view and starts the animation
     */
    public void start() {
        if (prepareCircleImage()) {
            // Hidden so that only the moving copy is visible.
            sourceView.setVisibility(View.INVISIBLE);
            animatorSet = createAnimatorSet();
            animatorSet.start();
        }
    }

    private AnimatorSet createAnimatorSet() {

        /* Circular ImageView radius, bouncing towards half the target size */
        float tw = Math.max(targetWidth, targetHeight);
        // With a target 100 px wide, tw is 100 and the radius goes from the source size to 52.5,
        // then 45, and settles at 50.
        float circlularWidth = tw / 2;
        float sw = Math.max(sourceWidth, sourceHeight);

        ObjectAnimator grow = ObjectAnimator.ofFloat(circleImage, "drawableRadius",
                sw, circlularWidth * 1.05f, circlularWidth * 0.9f,  circlularWidth);

        /* Circular ImageView shrinking to nothing */
        ObjectAnimator vScale = ObjectAnimator.ofFloat(circleImage, View.SCALE_Y, 1.0f, 0.0f);
        ObjectAnimator hScale = ObjectAnimator.ofFloat(circleImage, View.SCALE_X, 1.0f, 0.0f);

        int[] location1 = new int[2];
        int[] location2 = new int[2];
        circleImage.getLocationOnScreen(location1);
        targetView.getLocationOnScreen(location2);

        float y = circleImage.getY()+ DensityUtils.getStatusBarHeight(DroidApplication.getAppContext());

        float finalX = circleImage.getX() ;

        // Moves right by the target's screen x.
        ObjectAnimator changeX = ObjectAnimator.ofFloat(circleImage, View.X, finalX, finalX + location2[0]);


        // The end point is the target's screen y plus the start y, minus the circle's screen y and
        // 70% of the target height.
        ObjectAnimator changeY = ObjectAnimator.ofFloat(circleImage, View.Y,  y,
                           location2[1] + y - (location1[1]+targetHeight*.7f));

        /* Creates the animatorSet and listens for the end of the animation */
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(hScale, vScale, grow, changeX, changeY);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is the only place cleanup runs, so a cancelled set leaves the overlay in
                // place.
                cleanup();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return animatorSet;
    }

    /**
     * The bitmap config depends on the opacity of the empty BitmapDrawable. That drawable is
     * painted first, then the view is drawn on top.
     */
    private Bitmap captureView(View view, int w, int h) {
        Drawable b = new BitmapDrawable();
        Bitmap bmp = Bitmap.createBitmap(w, h,
                b.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        b.setBounds(new Rect(0, 0, w, h));
        b.draw(c);
        view.draw(c);
        return bmp;
    }

    private void cleanup() {
        // The bitmap is recycled before the view that shows it is detached.
        bitmap.recycle();
        bitmap = null;
        if (circleImage.getParent() != null) {
            ((ViewGroup) circleImage.getParent()).removeView(circleImage);
        }
        // Set to null so the next start builds a new CircleImageView.
        circleImage = null;
        if (animatorSet !=null) {
            // Listeners are removed first so that cancel and end cannot call onAnimationEnd, and
            // with it cleanup, a second time.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.end();
        }
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void setListener(OnFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnFinishedListener {
        void onFinished();
    }
}
