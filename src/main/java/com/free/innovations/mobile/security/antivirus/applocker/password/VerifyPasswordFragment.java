/*
 * Shows either a pattern pad or a four-slot number pad, chosen by the presenter's password type,
 * and checks each finished entry with LockVerifier. A match calls the host
 * BaseVerifyPasswordActivity's initSettings and then onVerifySuccess. A miss posts a delayed
 * runnable that clears the pattern, or rebuilds the digit slots with an error animation. The
 * presenter must arrive through onResult before initViews runs. Both forgot callbacks and a back
 * press leave through exitVerification.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.util.LockVerifier;
import com.free.innovations.mobile.security.antivirus.applocker.view.LockScreenInputView;
import com.free.innovations.mobile.security.antivirus.applocker.view.NumberLockView;
import com.free.innovations.mobile.security.antivirus.applocker.view.PatternLockView;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.List;

/**
 * Verifies the pattern or number lock password.
 */
public class VerifyPasswordFragment extends BaseFragment implements VerifyPasswordContract.VerifyPasswordView, NumberLockView.NumberLockDrawListener,
        PatternLockView.OnDrawFinishedListener, com.github.swipeback.handler.SwipeBackView {

    /**
     * Set by onResult from the presenter's constructor; initViews unboxes its password type, so it
     * must be set, and the type must be non-null, before views are built.
     */
    private VerifyPasswordContract.Presenter presenter;

    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;

    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLlyt;

    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;

    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;

    @BindView(R.id.applock_screen_img)
    ImageView mScreenImg;
    @BindView(R.id.applock_screen_title)
    TextView mScreenTitle;
    @BindView(R.id.applock_screen_rlyt)
    RelativeLayout mScreenRlyt;

    public static VerifyPasswordFragment newInstance() {
        return new VerifyPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the forgot-password item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_input_password_fragment;
    }

    @Override
    protected void initViews(View view) {
        mPatternLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setLockApp(true);
        ((BaseVerifyPasswordActivity) getActivity()).loadData();
        ((BaseVerifyPasswordActivity) getActivity()).setupViews();
        // Type 1 is the number password
        if (1 == presenter.getPasswordType().intValue()) {
            mPatternLockView.setVisibility(View.GONE);
            // Rebuilding first ensures exactly four fresh slots before the number row becomes
            // visible.
            rebuildDigitInputs();
            mNumberLlyt.setVisibility(View.VISIBLE);
        } else {
            mPatternLockView.setVisibility(View.VISIBLE);
            // Any type other than 1, not just 0, falls through to the pattern pad.
            mPatternLockView.setLockApp(true);
            mNumberLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Called through the activity's loadData during initViews to set the header background, icon
     * and title from resource ids; getString needs the fragment to be attached.
     */
    public void updateScreen(int bgRes, int iconRes, int titleRes) {
        mScreenRlyt.setBackgroundResource(bgRes);
        mScreenImg.setBackgroundResource(iconRes);
        mScreenTitle.setText(getString(titleRes));
    }

    @Override
    public void onResume() {
        // Each resume clears the title and hides the up arrow, the opposite of what
        // MemoQuestionFragment sets.
        super.onResume();
        ((BaseVerifyPasswordActivity) getActivity()).setToolbarTitle("");
        ((BaseVerifyPasswordActivity) getActivity()).setHomeAsUpEnabled(false);
    }

    @Override
    public void onResult(VerifyPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.applock_forget_password_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The forgot-password item hands over to the activity's showPatternFragment and logs
            // the tap to both analytics services; other items go straight to super.
            case R.id.applock_forget_password_menu:
                ((BaseVerifyPasswordActivity) getActivity()).showPatternFragment();
                Analytics.umeng().onEvent("open_app_lock_forget");
                Analytics.appsFlyer().onEvent("\u5e94\u7528\u9501\u89e3\u9501\u65f6\u70b9\u51fb\u5fd8\u8bb0\u5bc6\u7801");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 重新构建4位数字输入
     */
    private void rebuildDigitInputs() {
        // Clearing first keeps exactly four children however often this runs; digitIndex always
        // equals i, so the slots are added at positions 0 to 3 in order.
        mDigitLinear.removeAllViews();
        int digitIndex = 0;
        for (int i = 0; i < 4; i++) {
            LockScreenInputView lockScreenInputView = new LockScreenInputView(getContext());
            lockScreenInputView.setLockStyle(true);
            mDigitLinear.addView(lockScreenInputView, digitIndex++);
        }
    }

    @Override
    public boolean onNumberDrawFinished(List<Integer> pattern) {
        return verifyPassword(false, pattern);
    }

    @Override
    public void onDigitAdded(int pos) {
        // pos indexes the rebuilt slots and must be 0 to 3; outside that range getChildAt returns
        // null and the next call throws NullPointerException.
        LockScreenInputView inputView = (LockScreenInputView) mDigitLinear.getChildAt(pos);
        inputView.setLockApp(true);
        inputView.setLockStyle(true);
        inputView.refresh();
    }

    @Override
    public void onDigitRemoved(int pos) {
        final LockScreenInputView inputView = (LockScreenInputView) mDigitLinear.getChildAt(pos);
        inputView.setLockApp(false);
    }

    @Override
    public void onNumberForgot() {
        exitVerification();
    }

    @Override
    public boolean onPatternDrawFinished(List<Integer> pattern) {
        return verifyPassword(true, pattern);
    }

    private boolean verifyPassword(boolean isPattern, List<Integer> pattern2) {
        // One LockVerifier check serves both pads; isPattern only picks which reset to post on
        // failure.
        boolean verified = LockVerifier.verify(getContext(), pattern2);
        if (verified) {
            ((BaseVerifyPasswordActivity) getActivity()).initSettings();
            ((BaseVerifyPasswordActivity) getActivity()).onVerifySuccess();
        } else {
            if (isPattern) {
                // The reset is posted on the pad's own view, so it runs on the UI thread after the
                // delay and the wrong entry stays visible meanwhile: 300 ms for a pattern, 100 ms
                // for digits.
                mPatternLockView.postDelayed(VerifyPatternResetRunnable.create(this), 300);
            } else {
                mNumberLockView.postDelayed(VerifyNumberResetRunnable.create(this), 100);
            }
        }
        // The result goes back to the lock view as the return value of its draw-finished callback.
        return verified;
    }

    /**
     * Reset pattern view.
     */
    final void resetPatternView() {
        mPatternLockView.clearPattern();
    }

    final void resetNumberView() {
        // Fresh slots replace the old four before LockVerifier.playErrorAnimation works on the
        // container.
        rebuildDigitInputs();
        LockVerifier.playErrorAnimation(mDigitLinear);
    }

    @Override
    public void onPatternForgot() {
        // Same exit path as onNumberForgot and a back press.
        exitVerification();
    }

    @Override
    public boolean onBackPressed() {
        exitVerification();
        return true;
    }

    //退出用户验证
    private void exitVerification() {
        ((BaseVerifyPasswordActivity) getActivity()).initPresenter();
        // initPresenter runs first, so in VerifyPasswordActivity the visible FlagHolder is posted
        // to the bus before the activity finishes.
        getActivity().finish();
    }
}
