/*
 * Butter Knife view binding for SettingPasswordFragment: the constructor resolves nine views from
 * the source layout into the fragment's fields and routes clicks on the change-password text view
 * to clickChaneNumberPassword. unbind nulls those fields, detaches the listener and clears the
 * target, so it can run only once per binding.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.view.NumberLockView;
import com.free.innovations.mobile.security.antivirus.applocker.view.PatternLockView;

public class SettingPasswordFragment_ViewBinding<T extends SettingPasswordFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the fragment field has been nulled.
     */
    private View viewChangePassword;

    public SettingPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so the
        // layout must keep each id with the type shown here.
        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
        target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
        target.mNumberLockLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLockLlyt'", LinearLayout.class);
        View view;
        // The view is looked up once and used for both the field and the click handler; the
        // description string names both uses in any lookup error.
        view = Utils.findRequiredView(source, R.id.applock_change_password_textview, "field 'mChangeNumberPasswordTextView' and method 'clickChaneNumberPassword'");
        target.mChangeNumberPasswordTextView = Utils.castView(view, R.id.applock_change_password_textview, "field 'mChangeNumberPasswordTextView'", TextView.class);
        viewChangePassword = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a double tap cannot toggle the input twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChaneNumberPassword();
            }
        });
        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
        target.mCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.applock_common_head_title_txt, "field 'mCommonHeadTitle'", TextView.class);
        target.mCommonHeadDescription = Utils.findRequiredViewAsType(source, R.id.applock_common_head_description_txt, "field 'mCommonHeadDescription'", TextView.class);
        target.mCommonHeadHint = Utils.findRequiredViewAsType(source, R.id.applock_common_head_hint, "field 'mCommonHeadHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatternLockView = null;
        target.mDigitLinear = null;
        target.mNumberLockLlyt = null;
        target.mChangeNumberPasswordTextView = null;
        target.mCommonHeadImg = null;
        target.mNumberLockView = null;
        target.mCommonHeadTitle = null;
        target.mCommonHeadDescription = null;
        target.mCommonHeadHint = null;

        // Removing the listener drops the view's reference to the fragment held through the
        // anonymous listener.
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;

        this.target = null;
    }
}
