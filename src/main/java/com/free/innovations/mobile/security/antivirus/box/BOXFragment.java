/*
 * Runs the shuffle screen's waiting animation while the presenter loads a result, then replaces
 * the animation with an ad. A circle repeats launch, reset, hop and land, and each stage's end
 * listener starts the next. The reset and land ends spawn ripples, and the land end also opens and
 * fades two shells, recolours the circle and launches again. showResult only sets retryPending;
 * the loop checks it at the end of each launch, where it stops every animator and asks the
 * presenter's shuffle to show an ad in mAdLayout. onFailed stops the loop and shows a refresh
 * button that restarts it.
 */
package com.free.innovations.mobile.security.antivirus.box;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cimi.com.easeinterpolator.EaseCircularInInterpolator;
import cimi.com.easeinterpolator.EaseQuadInInterpolator;
import cimi.com.easeinterpolator.EaseQuadOutInterpolator;
import cimi.com.easeinterpolator.EaseSineOutInterpolator;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.box.view.anim.AnimResources;
import com.free.innovations.mobile.security.antivirus.box.view.anim.CubicBezierInterpolator;
import com.free.innovations.mobile.security.antivirus.box.view.widget.CircleAnimView;
import com.free.innovations.mobile.security.antivirus.box.view.widget.RippleAnimView;
import com.free.innovations.mobile.security.antivirus.box.view.widget.ShellAnimView;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.util.NetworkUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.google.common.base.Preconditions;

/**
 * Desc Shuffle的主界面部分
 */

public class BOXFragment extends BaseFragment implements BoxContract.View, NativeController.NativeListener {

    public static BOXFragment newInstance() {
        return new BOXFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gitbox_shuffle_fragment;
    }

    @BindView(R.id.shuffle_anim_tip_text)
    TextView mTipText;

    @BindView(R.id.shuffle_anim_refresh_img)
    ImageView mShuffleRefreshImg;

    @BindView(R.id.shuffle_anim_circle_view)
    CircleAnimView mCircleAnimView;

    @BindView(R.id.shuffle_anim_shell_left_view)
    ShellAnimView mLeftShellAnimView;

    @BindView(R.id.shuffle_anim_shell_right_view)
    ShellAnimView mRightShellAnimView;

    @BindView(R.id.shuffle_anim_particle_view)
    View mParticleView;

    @BindView(R.id.shuffle_anim_contain_Rlyt)
    RelativeLayout mShuffleContainRlyt;

    @BindView(R.id.shuffle_anim_layout_rlyt)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.shuffle_ad_layout)
    FrameLayout mAdLayout;

    /**
     * Set only through onResult; resetShuffle runs from initViews and dereferences it, so it must
     * be set before the view is initialised.
     */
    private BoxContract.Presenter shufflePresenter;

    /**
     * Launch lasts animDurationMs, and reset, hop and land each last animDelayMs, so one full loop
     * takes 550 + 3 × 200 = 1150 ms.
     */
    private final int animDurationMs = 550;
    private final int animDelayMs = 200;

    /**
     * The shells rotate from shellOpenAngle to shellFadeAngle while opening and on to 110 degrees
     * while fading; the left shell uses the negated angles.
     */
    private static final float shellOpenAngle = 5;
    private static final float shellFadeAngle = 70;
    private static final float shellOpenOffsetX = 110;

    /**
     * Control points passed to CubicBezierInterpolator for the circle's rise.
     */
    private static final float launchEaseX1 = 0.27f;
    private static final float launchEaseY1 = 0.41f;
    private static final float launchEaseX2 = 0.25f;
    private static final float launchEaseY2 = 1.07f;

    /**
     * Control points for the shells' vertical movement while they open.
     */
    private static final float shellEaseX1 = 0.66f;
    private static final float shellEaseY1 = -1.2f;
    private static final float shellEaseX2 = 0.78f;
    private static final float shellEaseY2 = 0.25f;

    //屏幕的高度
    private float screenHeight = 50;
    private float screenWidth = 50;
    // screen density
    private float density = 2;

    private AnimatorSet rippleSet;


    private ObjectAnimator circleLaunchAnimator;
    private ObjectAnimator circleResetAnimator;
    private ObjectAnimator circleLandAnimator;
    private ObjectAnimator circleHopAnimator;
    private AnimatorSet leftShellOpenSet;
    private AnimatorSet rightShellOpenSet;
    private AnimatorSet leftShellFadeSet;
    private AnimatorSet rightShellFadeSet;

    /**
     * circleStartY is the circle's resting translationY. circleTravel and circleHopDistance are
     * recomputed from the screen height in initViews, and shellOffsetX is the shells' starting
     * horizontal offset.
     */
    private float circleStartY = 0;
    private float circleTravel = 374;
    private float circleHopDistance = 146;
    private float shellOffsetX = 5;
    /**
     * Once true, the end of a launch no longer starts the reset stage, which stops the loop;
     * resetShuffle clears it.
     */
    private boolean resultShown = false;

    // 结果已就绪，待本轮上升动画结束时停止动画并显示广告
    private boolean retryPending = false;

    /**
     * Static, so every instance of this fragment shares it; it indexes AnimResources.colorIds and
     * is reset to 0 by resetShuffle.
     */
    public static int colorIndex = 0;

    @Override
    protected void initViews(View root) {
        // 初始化屏幕宽度、高度、屏幕密度
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = getContext().getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        density = metrics.density;

        // 赋值圆珠移动距离和跳跃高度
        circleTravel = screenHeight / 4.5f;
        // For example, a screen height of 1920 px gives a travel of 426.7 px and a hop of 170.7
        // px.
        circleHopDistance = circleTravel / 2.5f;

        // 初始化Shuffle
        resetShuffle();
    }

    /**
     * Returns the screen to its waiting state and starts both the animation loop and a new
     * request; it runs on first setup and on refresh. Both flags are cleared first so a result
     * from an earlier round cannot end the new loop at once.
     */
    public void resetShuffle() {
        mTipText.setVisibility(View.GONE);
        mShuffleContainRlyt.setVisibility(View.VISIBLE);
        colorIndex = 0;
        resultShown = false;
        retryPending = false;
        mLeftShellAnimView.setVisibility(View.GONE);
        mRightShellAnimView.setVisibility(View.GONE);

        //执行动画
        startCircleLaunch();
        // 请求数据
        shufflePresenter.startShuffle(this);
    }

    @Override
    public void onResult(BoxContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, so a wiring mistake shows
        // up here and not later in the loop.
        shufflePresenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Visibility changes are forwarded to the presenter; clickRefrashShuffle also calls onShow
        // before it restarts.
        shufflePresenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        shufflePresenter.onHide();
    }

    /**
     * 重绘控件，使新设置的属性生效
     */
    private void invalidateView(View view) {
        view.invalidate();
    }

    /**
     * Raises the circle from rest to circleTravel above it, which is the first stage of the loop
     * and the only point where a ready result is acted on.
     */
    private void startCircleLaunch() {
        circleLaunchAnimator = ObjectAnimator.ofFloat(mCircleAnimView, "translationY",
                circleStartY, -circleTravel);
        circleLaunchAnimator.setInterpolator(new CubicBezierInterpolator(
                launchEaseX1, launchEaseY1, launchEaseX2, launchEaseY2));
        circleLaunchAnimator.setDuration(animDurationMs);
        circleLaunchAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Advances the shared colour index in a cycle. With three colours it runs 1, 2, 0,
                // 1 across launches, because resetShuffle sets it to 0 before the first launch.
                if (colorIndex < AnimResources.colorIds.length - 1) {
                    colorIndex++;
                } else {
                    colorIndex = 0;
                }
            }


            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // showResult only raises retryPending, so the ad replaces the circle at the top of
                // a rise, never in the middle of a stage. If the result arrives during hop, land
                // still finishes, one more 550 ms launch runs, and the ad appears at its end.
                if (retryPending) {
                    resultShown = true;
                    retryPending = false;
                    mShuffleRefreshImg.setVisibility(View.GONE);
                    mShuffleContainRlyt.setVisibility(View.GONE);
                    cancelAnimations();
                    shufflePresenter.getShuffle().show(R.layout.shuffle_ad_layout, mAdLayout);
                }

                // With no pending result the loop goes on with the drop back to rest; after the ad
                // path, resultShown stops it here.
                if (!resultShown) {
                    startCircleReset();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

        });

        circleLaunchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The particle view follows the circle only during the middle of the rise. With a
                // travel of 426.7 px, it follows between 42.7 and 298.7 px above rest and keeps
                // its last position outside that range.
                if (circleTravel * 0.1f < -mCircleAnimView.getTranslationY() &&
                        circleTravel * 0.7 > -mCircleAnimView.getTranslationY()) {
                    mParticleView.setTranslationY(mCircleAnimView.getTranslationY());
                }
            }
        });

        circleLaunchAnimator.start();
    }

    /**
     * 正在加载结果时，重置小圆球位置
     */
    private void startCircleReset() {
        // Drops the circle from the top of its launch back to rest in 200 ms, easing in, and then
        // chains into the hop.
        circleResetAnimator = ObjectAnimator.ofFloat(mCircleAnimView, "translationY",
                -circleTravel, circleStartY);
        circleResetAnimator.setInterpolator(new EaseCircularInInterpolator());
        circleResetAnimator.setDuration(animDelayMs);
        circleResetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The ripple is spawned as the circle reaches rest, before the small hop starts.
                spawnRipple();
                startCircleHop();

            }
        });

        circleResetAnimator.start();
    }

    /**
     * 小圆球等待请求结果阶段的，上下跳动动画
     */
    private void startCircleHop() {
        // A short 200 ms hop to circleHopDistance above rest, easing out; its end starts the
        // landing.
        circleHopAnimator = ObjectAnimator.ofFloat(mCircleAnimView,
                "translationY", circleStartY, -circleHopDistance);
        circleHopAnimator.setInterpolator(new EaseQuadOutInterpolator());
        circleHopAnimator.setDuration(animDelayMs);
        circleHopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startCircleLand();
            }
        });
        circleHopAnimator.start();
    }

    private void startCircleLand() {
        // Brings the circle back from the hop in 200 ms, easing in; its end closes the loop by
        // starting a new launch.
        circleLandAnimator = ObjectAnimator.ofFloat(mCircleAnimView,
                "translationY", -circleHopDistance, circleStartY);
        circleLandAnimator.setInterpolator(new EaseQuadInInterpolator());
        circleLandAnimator.setDuration(animDelayMs);
        circleLandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // spawnRipple runs before the recolour, so this landing's ripple still uses the
                // previous colour.
                spawnRipple();
                showShells();

                // colorIndex was advanced when the previous launch started, so the circle takes
                // its next colour just before it launches again.
                mCircleAnimView.setMPaintColor(getResources().getColor(AnimResources.colorIds[colorIndex]));


                if (mCircleAnimView != null) {
                    invalidateView(mCircleAnimView);
                }

                startCircleLaunch();
            }
        });

        circleLandAnimator.start();
    }

    /**
     * Alpha is set back to 1 because the previous fade left both shells at 0.
     */
    private void showShells() {
        if (mLeftShellAnimView == null || mRightShellAnimView == null) {
            return;
        }

        mLeftShellAnimView.setAlpha(1);
        mRightShellAnimView.setAlpha(1);

        mLeftShellAnimView.setVisibility(View.VISIBLE);
        mRightShellAnimView.setVisibility(View.VISIBLE);

        animateShellsOpen();
    }

    private void animateShellsOpen() {
        // With a hop of 170.7 px, the left shell moves X from -5 to -85.3 and Y from -42.7 to
        // 85.3, and rotates from -5 to -70 degrees; the right shell mirrors the X movement and the
        // rotation.
        ObjectAnimator leftPosAnimX = ObjectAnimator.ofFloat(mLeftShellAnimView, "translationX", -shellOffsetX, -circleHopDistance * 0.5f);
        ObjectAnimator leftPosAnimY = ObjectAnimator.ofFloat(mLeftShellAnimView, "translationY", -circleHopDistance * 0.25f, circleHopDistance * 0.5f);
        leftPosAnimY.setInterpolator(new CubicBezierInterpolator(shellEaseX1, shellEaseY1, shellEaseX2, shellEaseY2));
        ObjectAnimator leftRotateAnim = ObjectAnimator.ofFloat(mLeftShellAnimView, "rotation", -shellOpenAngle, -shellFadeAngle);
        ObjectAnimator rightPosAnimX = ObjectAnimator.ofFloat(mRightShellAnimView, "translationX", shellOffsetX, circleHopDistance * 0.5f);
        ObjectAnimator rightPosAnimY = ObjectAnimator.ofFloat(mRightShellAnimView, "translationY", -circleHopDistance * 0.25f, circleHopDistance * 0.5f);
        rightPosAnimY.setInterpolator(new CubicBezierInterpolator(shellEaseX1, shellEaseY1, shellEaseX2, shellEaseY2));
        ObjectAnimator rightRotateAnim = ObjectAnimator.ofFloat(mRightShellAnimView, "rotation", shellOpenAngle, shellFadeAngle);

        leftShellOpenSet = new AnimatorSet();
        leftShellOpenSet.play(leftPosAnimX).with(leftPosAnimY).with(leftRotateAnim);
        leftShellOpenSet.setDuration(600);
        rightShellOpenSet = new AnimatorSet();
        rightShellOpenSet.play(rightPosAnimX).with(rightPosAnimY).with(rightRotateAnim);
        rightShellOpenSet.setDuration(600);

        // Only the left set has a listener; both sets last 600 ms, so this single end starts the
        // fade for both shells.
        leftShellOpenSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateShellsFade();
            }
        });

        leftShellOpenSet.start();
        rightShellOpenSet.start();
    }

    private void animateShellsFade() {
        ObjectAnimator leftAlphaAnim = ObjectAnimator.ofFloat(mLeftShellAnimView, "alpha", 1, 0);
        ObjectAnimator leftRotateAnim = ObjectAnimator.ofFloat(mLeftShellAnimView, "rotation", -shellFadeAngle, -110);
        leftRotateAnim.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator rightAlphaAnim = ObjectAnimator.ofFloat(mRightShellAnimView, "alpha", 1, 0);
        ObjectAnimator rightRotateAnim = ObjectAnimator.ofFloat(mRightShellAnimView, "rotation", shellFadeAngle, 110);
        rightRotateAnim.setInterpolator(new DecelerateInterpolator());

        leftShellFadeSet = new AnimatorSet();
        leftShellFadeSet.play(leftRotateAnim).with(leftAlphaAnim);
        leftShellFadeSet.setDuration(400);
        rightShellFadeSet = new AnimatorSet();
        rightShellFadeSet.play(rightRotateAnim).with(rightAlphaAnim);
        rightShellFadeSet.setDuration(400);

        leftShellFadeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The shells copy the circle's colour after they have faded out, so on their next
                // appearance they match the colour it relaunched with.
                if (mCircleAnimView != null) {
                    mLeftShellAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
                    mRightShellAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
                }

                if (mLeftShellAnimView != null && mRightShellAnimView != null) {
                    invalidateView(mLeftShellAnimView);
                    invalidateView(mRightShellAnimView);
                }
            }
        });

        leftShellFadeSet.start();
        rightShellFadeSet.start();
    }

    private void spawnRipple() {
        if (null == mRelativeLayout || null == mCircleAnimView) {
            return;
        }

        // Each call adds a new RippleAnimView to mRelativeLayout, one per reset and one per
        // landing. It is removed again when its fade ends.
        RippleAnimView rippleView = new RippleAnimView(getContext());
        // The ripple takes the circle's current colour when it is created, and later recolours do
        // not change it.
        rippleView.setMPaintColor(mCircleAnimView.getMPaintColor());
        mRelativeLayout.addView(rippleView);

        animateRipple(rippleView);
    }

    private void animateRipple(final View rippleView) {
        // Radii grow from 1 to 300 and 125 density units, and the stroke from 1 to 4 units; at
        // density 3 that is 900 px, 375 px and 3 to 12 px.
        ObjectAnimator radiusXAnim = ObjectAnimator.ofFloat(rippleView, "mRippleRadiusX", 1, density * 300);
        radiusXAnim.setInterpolator(new EaseSineOutInterpolator());
        ObjectAnimator radiusYAnim = ObjectAnimator.ofFloat(rippleView, "mRippleRadiusY", 1, density * 125);
        radiusYAnim.setInterpolator(new EaseQuadOutInterpolator());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rippleView, "alpha", 1, 0);
        alphaAnim.setInterpolator(new EaseSineOutInterpolator());
        // The ripple view removes itself from the layout when its fade ends.
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRelativeLayout != null) {
                    mRelativeLayout.removeView(rippleView);
                }
            }
        });
        ObjectAnimator strokeWidthAnim = ObjectAnimator.ofFloat(rippleView, "mStrokeWidth", density, density * 4);

        // rippleSet is overwritten on every spawn, so it refers only to the newest ripple. Ripples
        // come about 400 and 750 ms apart and each lasts 1200 ms, so up to three can be on screen
        // at once.
        rippleSet = new AnimatorSet();
        rippleSet.play(radiusXAnim).with(radiusYAnim).with(alphaAnim).with(strokeWidthAnim);
        rippleSet.setDuration(1200);
        rippleSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work and then the animators, so that no callback starts a new
        // stage after the fragment is gone.
        shufflePresenter.stopShuffle();
        cancelAnimations();
    }

    /**
     * Covers every animator field, including the shell and ripple sets; a field that has not been
     * created yet is still null and is skipped.
     */
    public void cancelAnimations() {
        cancelAnimator(circleResetAnimator);
        cancelAnimator(circleLaunchAnimator);
        cancelAnimator(circleLandAnimator);
        cancelAnimator(circleHopAnimator);
        cancelAnimator(rightShellOpenSet);
        cancelAnimator(leftShellFadeSet);
        cancelAnimator(rippleSet);
        cancelAnimator(leftShellOpenSet);
        cancelAnimator(rightShellFadeSet);
    }


    public void cancelAnimator(Animator animator) {
        if (animator != null) {
            // Listeners are removed before end(), because end() would otherwise fire
            // onAnimationEnd and start the next stage; for example, the end of land would launch
            // again.
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }

    /***************************************************** 请求结果相关 ************************************************************/

    @OnClick({R.id.shuffle_anim_refresh_img})
    public void clickRefrashShuffle() {
        // With no connection the refresh button stays visible and only the no-network tip is
        // shown.
        if (NetworkUtils.isNetworkConnected()) {
            mShuffleRefreshImg.setVisibility(View.GONE);
            shufflePresenter.onShow();
            resetShuffle();
        } else {
            showTip(R.string.wifi_result_no_network);
        }
    }


    private void showTip(final int resId) {
        mTipText.setVisibility(View.VISIBLE);
        mTipText.setText(resId);
    }

    /************************************************* callback start ************************************************************/

    @Override
    public void showResult() {
        // Called when the result is ready; it only marks it as pending, and the launch end
        // listener consumes it.
        retryPending = true;
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onFailed(String errorMsg) {
        // Stops the loop at once and shows the refresh button with a retry tip; clicking the
        // button runs resetShuffle again.
        mShuffleContainRlyt.setVisibility(View.GONE);
        cancelAnimations();
        mShuffleRefreshImg.setVisibility(View.VISIBLE);
        showTip(R.string.scan_result_cloud_retry);
    }


    /**
     * {@link NativeController.NativeListener}
     */
    @Override
    public void onClicked() {
        // NativeListener callback for an ad click, which closes the hosting activity and logs the
        // click to two analytics services.
        getActivity().finish();
        Analytics.umeng().onEvent("gitbox_shuffle_click");
        Analytics.appsFlyer().onEvent("随机广告点击");
    }

    /************************************************* callback end ************************************************************/


}
