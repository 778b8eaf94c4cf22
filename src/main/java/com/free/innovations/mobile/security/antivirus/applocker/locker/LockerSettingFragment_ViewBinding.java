/*
 * Binds the lock-settings fragment's views with ButterKnife. The constructor looks up each
 * required view in source by id, casts it into a field on target and attaches a listener that
 * forwards to a target method. Views that carry listeners are also kept in this class's own
 * fields. unbind nulls the target fields, removes each listener and drops target, and a second
 * unbind throws. Construct it once with the inflated layout and call unbind once when that layout
 * is torn down.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class LockerSettingFragment_ViewBinding<T extends LockerSettingFragment> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * These view fields exist only so unbind can detach listeners. Each is set once in the
     * constructor.
     */
    private View patternImgView;
    private View numberImgView;
    private View resetPasswordTxtView;
    private View questionTxtView;
    private View intrudersFoundSwtView;
    private View intrudersMarkLayoutView;
    private View addLockSwtView;
    private View addReLockSwtView;
    private View addReLockMarkLayoutView;
    private View addLockLayoutView;
    private View addReLockLayoutView;
    private View intrudersFoundLayoutView;
    private View intrudersWrongLayoutView;

    /**
     * Each lookup throws if its id is missing from source or has the wrong type. The quoted
     * description names the field and method for that error message.
     */
    public LockerSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each lookup. Every view that gets a listener is copied to its own field
        // before the variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.applock_setting_pattern_img, "field 'mSettingPatternImg' and method 'clickPatternImg'");
        target.mSettingPatternImg = Utils.castView(view, R.id.applock_setting_pattern_img, "field 'mSettingPatternImg'", ImageView.class);
        patternImgView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass. A quick double tap therefore calls clickPatternImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPatternImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_number_img, "field 'mSettingNumberImg' and method 'clickNumberImg'");
        target.mSettingNumberImg = Utils.castView(view, R.id.applock_setting_number_img, "field 'mSettingNumberImg'", ImageView.class);
        numberImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumberImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_reset_password_txt, "field 'mSettingResetPasswordTxt' and method 'clickResetPassword'");
        target.mSettingResetPasswordTxt = Utils.castView(view, R.id.applock_setting_reset_password_txt, "field 'mSettingResetPasswordTxt'", TextView.class);
        resetPasswordTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickResetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_question_txt, "field 'mSettingQuestionTxt' and method 'clickQuestionTxt'");
        target.mSettingQuestionTxt = Utils.castView(view, R.id.applock_setting_question_txt, "field 'mSettingQuestionTxt'", TextView.class);
        questionTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQuestionTxt();
            }
        });
        // These views get no listener, so they are bound straight into target and not stored here.
        // unbind only has to null them on target.
        target.mIntrudersLayout = Utils.findRequiredViewAsType(source, R.id.applock_setting_intruders_layout, "field 'mIntrudersLayout'", LinearLayout.class);
        target.mIntrudersShadowView = Utils.findRequiredView(source, R.id.applock_setting_intruders_shadow_view, "field 'mIntrudersShadowView'");
        target.mIntrudersSpaceView = Utils.findRequiredView(source, R.id.applock_setting_intruders_space_view, "field 'mIntrudersSpaceView'");
        // The switch is bound through its checked-change listener, not a click listener.
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_found_swt, "field 'mIntrudersFoundSwt' and method 'checkedChargeMasterChanged'");
        target.mIntrudersFoundSwt = Utils.castView(view, R.id.applock_setting_intruders_found_swt, "field 'mIntrudersFoundSwt'", SwitchCompat.class);
        intrudersFoundSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state. setChecked from code also fires this when the state
                // actually changes.
                target.checkedChargeMasterChanged(p1);
            }
        });
        target.mIntrudersWrongNumTv = Utils.findRequiredViewAsType(source, R.id.applock_setting_intruders_wrong_num_tv, "field 'mIntrudersWrongNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_mark_layout, "field 'mIntrudersMarkLayout' and method 'touchIntrudersMask'");
        target.mIntrudersMarkLayout = Utils.castView(view, R.id.applock_setting_intruders_mark_layout, "field 'mIntrudersMarkLayout'", FrameLayout.class);
        intrudersMarkLayoutView = view;
        // The value from touchIntrudersMask is returned to Android. true consumes the touch, and
        // false lets normal touch handling continue.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.touchIntrudersMask();
            }
        });
        // The add-lock layout, text and spacer views are bound without listeners, like the
        // intruders views above.
        target.mAddLockLayout = Utils.findRequiredViewAsType(source, R.id.applock_setting_add_layout, "field 'mAddLockLayout'", LinearLayout.class);
        target.mAddLockTv = Utils.findRequiredViewAsType(source, R.id.applock_setting_add_lock_tv, "field 'mAddLockTv'", TextView.class);
        target.mAddLockShadowView = Utils.findRequiredView(source, R.id.applock_setting_add_shadow_view, "field 'mAddLockShadowView'");
        target.mAddLockSpaceView = Utils.findRequiredView(source, R.id.applock_setting_add_space_view, "field 'mAddLockSpaceView'");
        view = Utils.findRequiredView(source, R.id.applock_setting_add_lock_swt, "field 'mAddLockSwt' and method 'checkedAddLock'");
        target.mAddLockSwt = Utils.castView(view, R.id.applock_setting_add_lock_swt, "field 'mAddLockSwt'", SwitchCompat.class);
        addLockSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.checkedAddLock(p1);
            }
        });
        // Like the intruders switch, each checked-state change forwards the new value, here to
        // checkedAddReLock.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_swt, "field 'mAddReLockSwt' and method 'checkedAddReLock'");
        target.mAddReLockSwt = Utils.castView(view, R.id.applock_setting_add_re_lock_swt, "field 'mAddReLockSwt'", SwitchCompat.class);
        addReLockSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.checkedAddReLock(p1);
            }
        });
        // The target field mAddReLockLayout holds the re-lock mark FrameLayout. The view with the
        // re-lock layout id below is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_mark_layout, "field 'mAddReLockLayout' and method 'touchAddReLockMask'");
        target.mAddReLockLayout = Utils.castView(view, R.id.applock_setting_add_re_lock_mark_layout, "field 'mAddReLockLayout'", FrameLayout.class);
        addReLockMarkLayoutView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // As with the intruders mask, a true result consumes the touch.
                return target.touchAddReLockMask();
            }
        });
        // A method-only binding: no target field is set, and the view is kept here only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_lock_layout, "method 'clickAddLock'");
        addLockLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddLock();
            }
        });
        // Also method-only, with its click sent to clickAddReLock.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_layout, "method 'clickAddReLock'");
        addReLockLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddReLock();
            }
        });
        // The last two bindings are also method-only, for the intruders found and wrong-count
        // rows.
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_found_layout, "method 'clickIntrudersFound'");
        intrudersFoundLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIntrudersFound();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_wrong_num_layout, "method 'clickIntrudersWrong'");
        intrudersWrongLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIntrudersWrong();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the null check and every later line use one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every view field the constructor set on target. The four method-only views have no
        // target field.
        target.mSettingPatternImg = null;
        target.mSettingNumberImg = null;
        target.mSettingResetPasswordTxt = null;
        target.mSettingQuestionTxt = null;
        target.mIntrudersLayout = null;
        target.mIntrudersShadowView = null;
        target.mIntrudersSpaceView = null;
        target.mIntrudersFoundSwt = null;
        target.mIntrudersWrongNumTv = null;
        target.mIntrudersMarkLayout = null;
        target.mAddLockLayout = null;
        target.mAddLockTv = null;
        target.mAddLockShadowView = null;
        target.mAddLockSpaceView = null;
        target.mAddLockSwt = null;
        target.mAddReLockSwt = null;
        target.mAddReLockLayout = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into target.
        patternImgView.setOnClickListener(null);
        patternImgView = null;
        numberImgView.setOnClickListener(null);
        numberImgView = null;
        resetPasswordTxtView.setOnClickListener(null);
        resetPasswordTxtView = null;
        questionTxtView.setOnClickListener(null);
        questionTxtView = null;
        ((CompoundButton) intrudersFoundSwtView).setOnCheckedChangeListener(null);
        intrudersFoundSwtView = null;
        // Touch listeners are cleared with setOnTouchListener, matching how they were attached.
        intrudersMarkLayoutView.setOnTouchListener(null);
        intrudersMarkLayoutView = null;
        ((CompoundButton) addLockSwtView).setOnCheckedChangeListener(null);
        addLockSwtView = null;
        ((CompoundButton) addReLockSwtView).setOnCheckedChangeListener(null);
        addReLockSwtView = null;
        addReLockMarkLayoutView.setOnTouchListener(null);
        addReLockMarkLayoutView = null;
        // The method-only views are detached the same way as the field-backed ones.
        addLockLayoutView.setOnClickListener(null);
        addLockLayoutView = null;
        addReLockLayoutView.setOnClickListener(null);
        addReLockLayoutView = null;
        intrudersFoundLayoutView.setOnClickListener(null);
        intrudersFoundLayoutView = null;
        intrudersWrongLayoutView.setOnClickListener(null);
        intrudersWrongLayoutView = null;

        // Cleared last, so any later unbind throws IllegalStateException.
        this.target = null;
    }
}
