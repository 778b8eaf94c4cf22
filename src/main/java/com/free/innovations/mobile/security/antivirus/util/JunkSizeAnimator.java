/*
 * Drives a float counter with ValueAnimator and reports every frame to a ProgressListener. start
 * begins a ten-second climb from 0 to 52428800 and does nothing while running is set. animateTo
 * and fastAnimateTo stop the current animator and start a new one from the last reported value
 * toward a target, so start must have run first or the animator field is still null. fastAnimateTo
 * is the only path that clears running when it ends, which lets start run again.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class JunkSizeAnimator {
	private boolean running;
	private float currentValue;
	private ProgressListener listener;
	private ValueAnimator animator;

	public JunkSizeAnimator(ProgressListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (!this.running) {
			this.running = true;
			this.animator = ValueAnimator.ofFloat(0.0F, 52428800.0F);
			this.animator.setDuration(10000L);
			this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator animation) {
					if (JunkSizeAnimator.this.listener != null) {
						// currentValue is updated on each frame, so later retargets begin from the
						// last value an animation reported.
						JunkSizeAnimator.this.currentValue = ((Float)animation.getAnimatedValue()).floatValue();
						JunkSizeAnimator.this.listener.onProgress(JunkSizeAnimator.this.currentValue);
					}
				}
			});
			this.animator.start();
		}
	}

	public void animateTo(long value) {
		// With a single value, that value becomes the old animator's end, so end() below settles
		// it at currentValue instead of its old target and the listener sees no jump.
		this.animator.setFloatValues(new float[] { this.currentValue });
		this.animator.end();
		this.animator = ValueAnimator.ofFloat(new float[] { this.currentValue, (float)value });
		this.animator.setDuration(10000L);
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				JunkSizeAnimator.this.currentValue = ((Float)animation.getAnimatedValue()).floatValue();
				if (JunkSizeAnimator.this.listener != null)
					JunkSizeAnimator.this.listener.onProgress(JunkSizeAnimator.this.currentValue);
			}
		});
		this.animator.start();
	}


	public void fastAnimateTo(long value) {
		this.animator.setFloatValues(new float[] { this.currentValue });
		this.animator.end();
		this.animator = ValueAnimator.ofFloat(new float[] { this.currentValue, (float) value });
		// 100 ms instead of 10 s makes the counter snap to the target almost at once.
		this.animator.setDuration(100L);
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				JunkSizeAnimator.this.currentValue = ((Float)animation.getAnimatedValue()).floatValue();
				if (JunkSizeAnimator.this.listener != null)
					JunkSizeAnimator.this.listener.onProgress(JunkSizeAnimator.this.currentValue);
			}
		});
		this.animator.addListener(new AnimatorListenerAdapter()
        {
            public void onAnimationEnd(Animator animation)
            {
            	JunkSizeAnimator.this.running = false;
            }
        });
		this.animator.start();
	}


	/**
	 * end() jumps the current animation to its end value and reports that value once more.
	 */
	public void stop() {
		if (this.running) {
			this.running = false;
			this.animator.end();
		}
	}

	public static abstract interface ProgressListener {
		public abstract void onProgress(float value);
	}
}
