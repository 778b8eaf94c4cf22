/*
 * Plays a view's TransitionDrawable background, then after that transition plus one more second
 * swaps in a fixed oval transition drawable and plays it with the same duration.
 */
package com.free.innovations.mobile.security.antivirus.boost.view;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

public class TransitionHelper {

    public void startBackgroundTransition(int transitionDurationInMillis, View view) {
        // The view's current background must be a TransitionDrawable, or this cast throws a
        // ClassCastException.
        TransitionDrawable background = (TransitionDrawable) view.getBackground();
        background.startTransition(transitionDurationInMillis);
    }

    public void scheduleTransition(final int transitionDurationInMillis, final View view) {
        startBackgroundTransition(transitionDurationInMillis, view);

        // The delay is the duration plus 1000 ms, so a 500 ms transition gives 1500 ms and the
        // second one starts a second after the first ends.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(R.drawable.common_yellow_to_blue_oval_transition);
                startBackgroundTransition(transitionDurationInMillis, view);
            }
        }, transitionDurationInMillis + 1000);
    }
}
