/*
 * Runs the memory-boost screen opened from a shortcut. It animates while the boost runs, tints the
 * background by memory use, shows how much was freed, and may show a native ad under the result.
 * initData creates the repository, the ad loader and a BoostPresenter. That presenter comes back
 * through onResult, and the lifecycle calls then reach it: onShow on resume and onHide on pause.
 * Pausing also finishes the activity. Events on BusProvider carry index 1 during setup and index 2
 * once the result appears.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostShortCutAnimView;
import com.free.innovations.mobile.security.antivirus.boost.view.TransitionHelper;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.IndexHolder;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public final class BoostShortcutActivity extends BaseActivity implements ShortcutContract.ShortcutView {
    @BindView(R.id.memory_boost_shortcut_bg_view)
    View mBoostShortcutBg;
    @BindView(R.id.memory_boost_shortcut_result_layout)
    View mResultLayout;
    @BindView(R.id.memory_boost_shortcut_result_desc_txt)
    TextView mDescTxt;
    @BindView(R.id.memory_boost_short_cut_anim_view)
    BoostShortCutAnimView mBoostShortCutAnimView;
    @BindView(R.id.memory_boost_shortcut_layout)
    LinearLayout mShortcutLayout;
    @BindView(R.id.memory_boost_shortcut_close_img)
    ImageView mAdCloseImg;

    @BindView(R.id.screenlock_ad_rlyt)
    RelativeLayout mAdContainRlytView;
    @BindView(R.id.screenlock_ad_ps_llyt)
    LinearLayout mAdPsLayout;

    /**
     * Used only by updateBackgroundByLevel, to animate the two-colour background drawables.
     */
    private TransitionHelper animationHelper;
    /**
     * Set only through onResult. onResume, onPause and showResult dereference it without a check,
     * so it must be set before the activity first resumes.
     */
    private ShortcutContract.ShortcutPresenter presenter;

    /**
     * Created in initData and released in onDestroy. showResult polls its readiness instead of
     * waiting for a callback.
     */
    private NativeController adLoader;
    private ServiceState serviceBridge;

    @Override
    protected void initData() {
        animationHelper = new TransitionHelper();

        DefaultBoostRepository model = new DefaultBoostRepository(this);
        AdPageManager pageManager = new AdPageManagerImpl(this);
        serviceBridge = new ConfigRepository(this);

        serviceBridge.getStatusText();
        String[] adUnitId = pageManager.getNativeAdIds(16384);
        adLoader = NativeController.create(BoostShortcutActivity.this, adUnitId);
        // No listener stays attached, so nothing reacts when an ad finishes loading; showResult
        // checks isReady once at the moment the result appears.
        adLoader.clearListener();

        // the presenter registers itself with this view
        new BoostPresenter(model, BoostShortcutActivity.this);
        // The ad area starts hidden and becomes visible only in the ad-ready branch of showResult.
        mAdContainRlytView.setVisibility(View.GONE);
        BusProvider.getInstance().post(new IndexHolder().setIndex(1));
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.memory_boost_shortcut_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_sixty_black;
    }

    @Override
    public void onResult(ShortcutContract.ShortcutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateBackgroundByLevel() {
        // The thresholds work like this. At 85, level is above 80, so the red-to-yellow drawable
        // is set and scheduleTransition gets 2000 ms. At 80 or 70, the second branch sets
        // yellow-to-blue with a 3000 ms transition. At 69 or below, a static blue oval is used
        // with no transition.
        int level = ShortcutUtil.getMemoryUsagePercent();
        if (level > 80) {
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_red_to_yellow_oval_transition);
            animationHelper.scheduleTransition(2000, mBoostShortcutBg);
        } else if (level >= 70) {
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_yellow_to_blue_oval_transition);
            animationHelper.startBackgroundTransition(3000, mBoostShortcutBg);
        } else {
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_scanning_gradient_blue_oval_bg);
        }
    }

    @Override
    public void initSettings() {
        mBoostShortCutAnimView.startAnim();
    }

    @Override
    public void stopAnim() {
        mBoostShortCutAnimView.stopAnim();
    }

    @Override
    public void showResult(String size) {
        // 优化的内存数量有值才显示
        if (TextUtils.isEmpty(size) || "0MB".equals(size)) {
            mDescTxt.setText(R.string.memory_boost_result_no_size);
        } else {
            // The size string goes into the resource format unchanged, so a value such as "120MB"
            // appears exactly as the presenter produced it.
            mDescTxt.setText(getString(R.string.memory_boost_result_size, size));
        }

        showAnim(mShortcutLayout);
        showAnim(mResultLayout);

        BusProvider.getInstance().post(new IndexHolder().setIndex(2));
        // When an ad is ready, the close image is shown and presenter.onResultDisplayed is not
        // called, so the screen waits for the user to tap close. With no ad, the close image is
        // hidden and the presenter is told straight away.
        if (adLoader.isReady()) {
            mAdCloseImg.setVisibility(View.VISIBLE);
            // The delayed transition must start before the visibility change so that the
            // container's appearance is animated inside mShortcutLayout.
            TransitionManager.beginDelayedTransition(mShortcutLayout);
            mAdContainRlytView.setVisibility(View.VISIBLE);
            adLoader.show(R.layout.screen_lock_ad_item, mAdPsLayout);
        } else {
            mAdCloseImg.setVisibility(View.GONE);
            presenter.onResultDisplayed();
        }
    }

    @Override
    public void finishView() {
        // finishView can be reached from both onPause and the close click. The isFinishing guard
        // keeps finish and the transition from running twice.
        if (!isFinishing()) {
            finish();
            FragmentUtils.applyTransition(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is applied after the back press has started finishing the activity.
        FragmentUtils.applyTransition(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onShow();
    }

    /**
     * Fades the view from alpha 0 to 1 over 500 ms. The fade always starts at 0, so a view that
     * was already visible drops to transparent and fades back in.
     */
    public void showAnim(View animView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(alpha);
        animSet.setDuration(500);
        animSet.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is told it is hidden before the activity finishes itself.
        presenter.onHide();
        // the shortcut screen closes as soon as it leaves the foreground
        finishView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData never ran, for example if the activity is destroyed before setup.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentUtils.applyTransition(this);
        Analytics.umeng()
                .onEvent("boost_shortcut_click");

        Analytics.appsFlyer()
                .onEvent("点击加速快捷方式图标");
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.common_fifty_black));
        }
    }

    @OnClick(R.id.memory_boost_shortcut_close_img)
    public void clickAdClose() {
        finishView();
    }
}
