/*
 * Prepares a two-child FrameLayout for a 3D flip by loading the out and in animator sets in the
 * constructor; after inflation it hides the back child at alpha 0 and gives both children the same
 * camera distance.
 */
package com.free.innovations.mobile.security.antivirus.boost.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Implement the flipping ability of the layout
 */
public class FlipLayout extends FrameLayout {

    private View frontView;
    private View backView;

    private boolean showingFront = true;

    private AnimatorSet flipOutAnim;
    private AnimatorSet flipInAnim;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAnimators(context);
    }

    private void loadAnimators(Context context) {
        flipOutAnim = (AnimatorSet) AnimatorInflater
                .loadAnimator(context, R.animator.flip_anim_out);
        flipInAnim = (AnimatorSet) AnimatorInflater
                .loadAnimator(context, R.animator.flip_anim_in);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflation fails unless there are exactly two children; index 0 becomes the front and
        // index 1 the back.
        if (getChildCount() != 2) { // check child
            throw new IllegalArgumentException("child must be 2");
        }

        frontView = getChildAt(0);
        backView = getChildAt(1);
        backView.setAlpha(0);

        applyCameraDistance();

    }

    private void applyCameraDistance() {
        // The distance scales with density, so the perspective matches across screens; at density
        // 2 it is 32000 pixels, keeping a rotating child from distorting sharply.
        float distance = 16000 * getResources().getDisplayMetrics().density;
        frontView.setCameraDistance(distance);
        backView.setCameraDistance(distance);
    }
}
