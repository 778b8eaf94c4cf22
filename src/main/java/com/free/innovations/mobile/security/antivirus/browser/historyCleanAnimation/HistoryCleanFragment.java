/*
 * Plays the closing sequence of a history clean: the security icon explodes, the hidden content
 * layout fades in and rises, the clean icon spins once, and then the host activity finishes.
 * initViews hides the content, startExplosion chains the steps through animation callbacks, and
 * onDestroy stops any animators still running.
 */
package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation.DpConverter;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation.ExplosionField;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation.config.ExplosionConfig;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;

public class HistoryCleanFragment extends BaseFragment {

    @BindView(R.id.browser_history_clean_ll)
    RelativeLayout mBrowserHistoryCleanll;
    @BindView(R.id.icon_security)
    ImageView mIconSecurity;
    @BindView(R.id.browser_clean_icon)
    ImageView mBrowserCleanIcon;
    ViewPropertyAnimator contentAnimator;
    ObjectAnimator iconAnimator;

    /**
     * Delay in ms from the start of the content animation until the activity finishes. The steps
     * before it take 400 + 500 = 900 ms, so the finished state stays on screen about 500 ms.
     */
    int delayMillis = 1400;

    @Override
    protected int getLayoutResId() {
        return R.layout.browser_history_clean_fragment;
    }

    @Override
    protected void initViews(View v) {
        // Starts fully transparent so the content is first seen through the fade-in after the
        // explosion.
        mBrowserHistoryCleanll.setAlpha(0);
    }


    public void startExplosion() {
        ExplosionField explosionField = new ExplosionField(getContext(), new ExplosionConfig());
        explosionField.explode(mIconSecurity);
        explosionField.setAfterAnimationListener(new ExplosionField.ExplosionEndListener() {
            @Override
            public void onExplosionEnd() {

                contentAnimator = mBrowserHistoryCleanll.animate();
                // Fades to full opacity at normal scale and moves up 30 dp, converted to pixels,
                // over 400 ms.
                contentAnimator.alpha(1).scaleX(1).scaleY(1).translationY(-DpConverter.dpToPx(30)).setDuration(400);
                contentAnimator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Spins the clean icon once over 500 ms, then drops the listeners so this
                        // end callback does not run again for the same animator.
                        if (animation != null) {
                            iconAnimator = AnimationUtils.rotate(mBrowserCleanIcon, 0f, 360f, 0, 500);
                            iconAnimator.start();
                            animation.removeAllListeners();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                contentAnimator.start();
                // Timed from when the fade starts, not from when the spin ends.
                mBrowserHistoryCleanll.postDelayed(() -> finishActivity(),delayMillis);
            }

            private void finishActivity(){
                // The fragment can be detached by the time the delay ends, and then getActivity
                // returns null.
                if (getActivity()!=null) {
                    getActivity().finish();
                }
            }



        });

    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel and end so that stopping the animator triggers no
        // callbacks on a destroyed fragment.
        if (iconAnimator!=null) {
            iconAnimator.removeAllListeners();
            iconAnimator.cancel();
            iconAnimator.end();
        }
        if (contentAnimator!=null) {
            contentAnimator.cancel();
        }
        super.onDestroy();

    }
}
