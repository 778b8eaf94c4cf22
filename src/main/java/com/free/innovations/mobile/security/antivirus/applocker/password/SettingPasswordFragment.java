/*
 * Fragment for setting an app-lock password as a pattern or a PIN shown with four digit
 * indicators, entered twice to confirm. initViews picks the starting mode from the setup flags and
 * the presenter's stored question index, then shows the matching input. Both lock views pass
 * finished input to handleInput, which keeps the first entry as a string in firstPattern and
 * compares the second with it. On a match it tells the host activity, saves through LockVerifier
 * and records the input type with the presenter; on a mismatch it shows an error and posts a
 * delayed restore. inputType and inputStep track which input is visible and which entry is
 * expected.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.util.LockVerifier;
import com.free.innovations.mobile.security.antivirus.applocker.view.LockScreenInputView;
import com.free.innovations.mobile.security.antivirus.applocker.view.NumberLockView;
import com.free.innovations.mobile.security.antivirus.applocker.view.PatternLockView;
import com.free.innovations.mobile.security.antivirus.base.BaseActionActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.List;

public class SettingPasswordFragment extends BaseFragment implements SettingPasswordContract.SettingPasswordView, NumberLockView.NumberLockDrawListener, PatternLockView.OnDrawFinishedListener, com.github.swipeback.handler.SwipeBackView {
    /**
     * A value of 1 selects the bookmarks wording in the pattern setup header; any other value uses
     * the default description.
     */
    private int entryPoint;
    private SettingPasswordContract.Presenter presenter;
    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;
    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;
    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLockLlyt;
    @BindView(R.id.applock_change_password_textview)
    TextView mChangeNumberPasswordTextView;
    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;
    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;
    @BindView(R.id.applock_common_head_title_txt)
    TextView mCommonHeadTitle;
    @BindView(R.id.applock_common_head_description_txt)
    TextView mCommonHeadDescription;
    @BindView(R.id.applock_common_head_hint)
    TextView mCommonHeadHint;
    // 1: PIN code, 2: pattern
    private int inputType = 2;
    private boolean resetting;
    /**
     * When set, initViews forces mode 0, which shows the pattern input and makes a confirmed entry
     * call loadData on the host activity.
     */
    private boolean skipSetup;
    private boolean changingPassword;
    /**
     * 1 while waiting for the first entry, 2 while waiting for the confirmation.
     */
    private int inputStep = 1;
    /**
     * First entry as a LockVerifier string; an empty value means no first entry yet.
     */
    private String firstPattern;
    /**
     * 0 during initial setup, otherwise the starting input type; only 1 starts on PIN input, every
     * other value starts on pattern.
     */
    private int mode;

    public static SettingPasswordFragment newInstance() {
        return new SettingPasswordFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_password_fragment;
    }

    @Override
    public void onResult(SettingPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        if (skipSetup) {
            mode = 0;
        } else {
            // This local shadows the field and holds the presenter's stored index, where 1 means
            // PIN.
            final int inputType = presenter.getQuestionIndex();
            // Resetting flips the stored type: a stored 1 starts on pattern (mode 2), any other
            // value starts on PIN (mode 1).
            if (resetting) {
                if (inputType == 1) {
                    mode = 2;
                } else {
                    mode = 1;
                }
            } else {
                mode = inputType;
            }
        }
        // Only mode 1 shows PIN input; modes 0 and 2 show the pattern.
        if (mode == 1) {
            buildDigitViews();
            showNumberInput();
        } else {
            showPatternInput();
        }
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_pattern);
        ((BaseActionActivity) getActivity()).refreshView();
    }

    @OnClick(R.id.applock_change_password_textview)
    public void clickChaneNumberPassword() {
        // Pattern at step 1 or PIN at step 2 goes to PIN input; PIN at step 1 or pattern at step 2
        // goes to pattern. At step 1 the link switches input type, at step 2 it restarts the same
        // type, matching the reset text the confirm headers put on it.
        if ((inputType == 2 && inputStep == 1) || (inputType == 1 && inputStep == 2)) {
            showNumberInput();
        } else if ((inputType == 1 && inputStep == 1) || (inputType == 2 && inputStep == 2)) {
            showPatternInput();
        }
        inputStep = 1;
        firstPattern = "";
    }

    public void showPatternInput() {
        inputStep = 1;
        firstPattern = "";
        inputType = 2;
        mPatternLockView.clearPattern();
        mPatternLockView.setVisibility(View.VISIBLE);
        mNumberLockLlyt.setVisibility(View.GONE);
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_pattern);
        mPatternLockView.setOnDrawFinishedListener(this);
        showPatternSetupHeader();
    }

    public void showNumberInput() {
        inputStep = 1;
        firstPattern = "";
        inputType = 1;
        mNumberLockView.clearInput();
        mPatternLockView.setVisibility(View.GONE);
        mNumberLockLlyt.setVisibility(View.VISIBLE);
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_number);
        showNumberSetupHeader();
    }

    @Override
    public boolean onPatternDrawFinished(List<Integer> pattern) {
        // Patterns of one to three points get a tip toast and a runnable posted 500 ms later, and
        // never reach handleInput; an empty list is not caught here and goes on to handleInput.
        if (!pattern.isEmpty() && pattern.size() <= 3) {
            Toast.makeText(getContext(), R.string.applock_password_one_tip, Toast.LENGTH_SHORT).show();
            mPatternLockView.postDelayed(SettingPasswordSaveRunnable.create(this), 500L);
            return false;
        }
        return handleInput(pattern, 2);
    }

    final void clearPatternView() {
        mPatternLockView.clearPattern();
    }

    @Override
    public void onPatternForgot() {
    }

    @Override
    public boolean onNumberDrawFinished(List<Integer> pattern) {
        return handleInput(pattern, 1);
    }

    /**
     * Shared two-step confirmation; the inputType argument (1 PIN, 2 pattern) shadows the field
     * and picks which view to clear and which texts to show. Returns true only when the second
     * entry matches the first.
     */
    private boolean handleInput(List<Integer> pattern, int inputType) {
        boolean isEquals = false;
        // First entry: keep it and move to step 2. The pattern path sets the confirm header now;
        // the PIN path only clears the input and posts a runnable 100 ms later.
        if (TextUtils.isEmpty(firstPattern)) {
            inputStep = 2;
            firstPattern = LockVerifier.patternToString(pattern);
            if (inputType == 2) {
                mPatternLockView.clearPattern();
                showPatternConfirmHeader();
            } else {
                mNumberLockView.clearInput();
                mPatternLockView.postDelayed(SettingPasswordClearRunnable.create(this), 100L);
            }
        } else {
            // Both entries pass through patternToString, so they match exactly when the two
            // strings are equal.
            if (TextUtils.equals(firstPattern, LockVerifier.patternToString(pattern))) {
                // The host action depends on the flow: mode 0 loads the next setup step, a
                // password change reports to the settings switch, anything else goes back.
                if (mode == 0) {//出初始化页面输入密码
                    Analytics.umeng().onEvent("app_lock_step2");
                    Analytics.appsFlyer().onEvent("\u5b8c\u6210\u5e94\u7528\u9501\u8bbe\u7f6e\u524d\u4e24\u6b65");
                    ((BaseActionActivity) getActivity()).loadData();
                } else if (changingPassword) {//从设置页面修改密码
                    ((BaseActionActivity) getActivity()).onSwitchChanged(false);
                } else {
                    getActivity().onBackPressed();
                }
                // Both fields are reset after the host activity is notified; the presenter then
                // records which input type now protects the lock.
                inputStep = 1;
                firstPattern = "";
                LockVerifier.savePassword(getContext(), pattern);
                presenter.setQuestionIndex(inputType);
                return true;
            } else {
                // Mismatch: red title and error text, plus an error animation on the digit row for
                // PIN. firstPattern and inputStep are kept, so the next attempt is again checked
                // against the first entry.
                mCommonHeadTitle.setTextColor(getResources().getColor(R.color.applock_password_pattern_wrong));
                mCommonHeadDescription.setVisibility(View.GONE);
                if (inputType == 2) {
                    mCommonHeadTitle.setText(R.string.applock_password_wrong_pattern);
                    mCommonHeadHint.setVisibility(View.GONE);
                } else {
                    mCommonHeadTitle.setText(R.string.applock_password_password_not_confirm);
                    //清空点
                    LockVerifier.playErrorAnimation(mDigitLinear);
                }
                final int type = inputType;
                isEquals = false;
                resetAfterError(type);
            }
        }
        return isEquals;
    }

    private void resetAfterError(int inputType) {
        // The runnable is posted to the pattern view even for PIN input, which only supplies its
        // message queue and the 500 ms delay.
        mPatternLockView.postDelayed(SettingPasswordSelectRunnable.create(this, inputType), 500L);
    }

    /**
     * Undoes the error styling and clears the input. Pattern shows the header for the current
     * step; PIN always shows the confirm header, since a mismatch can only occur at step 2.
     */
    final void restoreInputState(int inputType) {
        mCommonHeadDescription.setVisibility(View.VISIBLE);
        mCommonHeadTitle.setTextColor(getResources().getColor(android.R.color.white));
        if (inputType == 2) {
            mPatternLockView.clearPattern();
            if (inputStep == 1) {
                showPatternSetupHeader();
            } else {
                showPatternConfirmHeader();
            }
        } else {
            mNumberLockView.clearInput();
            showNumberConfirmHeader();
        }
    }

    /**
     * Rebuilds exactly four indicators, so onDigitAdded and onDigitRemoved expect an index from 0
     * to 3 into these children.
     */
    private void buildDigitViews() {
        mDigitLinear.removeAllViews();
        for (int i = 0; i < 4; i++) {
            LockScreenInputView lsiv = new LockScreenInputView(getContext());
            lsiv.setLockStyle(true);
            mDigitLinear.addView(lsiv, i);
        }
    }

    @Override
    public void onDigitAdded(int idx) {
        LockScreenInputView lsiv = (LockScreenInputView) mDigitLinear.getChildAt(idx);
        lsiv.setLockApp(true);
        lsiv.setLockStyle(true);
        lsiv.refresh();
    }

    @Override
    public void onDigitRemoved(int idx) {
        final LockScreenInputView child = (LockScreenInputView) mDigitLinear.getChildAt(idx);
        child.setLockApp(false);
    }

    @Override
    public void onNumberForgot() {
    }

    @Override
    public boolean onBackPressed() {
        // At step 2, back restarts the same input from step 1 instead of leaving the screen.
        if (inputStep == 2) {
            if (inputType == 2) {
                showPatternInput();
            } else {
                showNumberInput();
            }
        } else {
            // At step 1, the host call depends on whether the presenter already holds an answer
            // and on changingPassword; back is always consumed.
            String savedPassword = presenter.getAnswer();
            if (!TextUtils.isEmpty(savedPassword)) {
                if (changingPassword) {
                    ((BaseActionActivity) getActivity()).onSwitchChanged(true);
                } else {
                    ((BaseActionActivity) getActivity()).onSecondarySwitchChanged(true);
                }
            } else {
                ((BaseActionActivity) getActivity()).onSecondarySwitchChanged(false);
            }
        }
        return true;
    }

    /**
     * Also runs on every restart of pattern input, resetting the hint and switching the toggle
     * link to the change-to-PIN text.
     */
    private void showPatternSetupHeader() {
        mCommonHeadTitle.setText(getString(R.string.applock_password_one_title));
        if (entryPoint == 1) {
            mCommonHeadDescription.setText(getString(R.string.browse_bookmarks_set_password_title));
        } else {
            mCommonHeadDescription.setText(getString(R.string.applock_password_one_description));
        }
        mCommonHeadHint.setText(getString(R.string.applock_password_one_tip));
        mCommonHeadHint.setVisibility(View.VISIBLE);
        mChangeNumberPasswordTextView.setText(R.string.applock_password_change_to_pin_code);
    }

    private void showPatternConfirmHeader() {
        mCommonHeadHint.setVisibility(View.GONE);
        mCommonHeadTitle.setText(R.string.applock_password_two_title);
        mCommonHeadDescription.setText(R.string.applock_password_two_description);
        mChangeNumberPasswordTextView.setText(R.string.applock_setting_password_reset);
    }

    /**
     * Registers the listener and rebuilds the digit row here, so each switch to PIN input starts
     * with empty indicators.
     */
    private void showNumberSetupHeader() {
        mCommonHeadTitle.setText(getString(R.string.applock_password_one_title));
        mCommonHeadDescription.setText(R.string.applock_password_set_pin_code);
        mCommonHeadHint.setVisibility(View.VISIBLE);
        mCommonHeadHint.setText(R.string.applock_password_at_least_four_numbers);
        mNumberLockView.setOnDrawFinishedListener(this);
        buildDigitViews();
        mChangeNumberPasswordTextView.setText(R.string.applock_password_change_to_pattern);

    }

    /**
     * Also rebuilds the four indicators, emptying those filled during the first entry.
     */
    final void showNumberConfirmHeader() {
        mCommonHeadHint.setVisibility(View.GONE);
        mCommonHeadTitle.setText(R.string.applock_password_two_title);
        mCommonHeadDescription.setText(R.string.applock_password_confirm_number_password);
        mChangeNumberPasswordTextView.setText(R.string.applock_setting_password_reset);
        buildDigitViews();
    }

    /**
     * entryPoint is read whenever the pattern setup header is shown, while resetting and skipSetup
     * only matter if set before initViews runs.
     */
    public void setEntryPoint(int entryPoint) {
        this.entryPoint = entryPoint;
    }

    /**
     * Read on a confirmed match and on back at step 1 to choose the host activity call.
     */
    public void setChangingPassword(boolean changingPassword) {
        this.changingPassword = changingPassword;
    }

    public void setResetting(boolean resetting) {
        this.resetting = resetting;
    }

    public void setSkipSetup(boolean skipSetup) {
        this.skipSetup = skipSetup;
    }
}
