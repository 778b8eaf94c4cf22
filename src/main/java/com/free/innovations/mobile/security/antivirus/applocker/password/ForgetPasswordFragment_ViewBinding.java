/*
 * Butter Knife view binding for ForgetPasswordFragment: the constructor looks up each bound view
 * in the source layout, casts it into the fragment's field, and routes clicks on the answer button
 * to clickBtnMemo. unbind reverses this by nulling the fields, removing the click listener and
 * dropping the target, so each binding can be unbound once.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own field is nulled.
     */
    private View viewProtectBtn;

    public ForgetPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so
        // layout changes must keep these ids and types.
        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.applock_common_head_title_txt, "field 'mCommonHeadTitle'", TextView.class);
        target.mCommonHeadDescription = Utils.findRequiredViewAsType(source, R.id.applock_common_head_description_txt, "field 'mCommonHeadDescription'", TextView.class);
        target.mMemoTipNumber = Utils.findRequiredViewAsType(source, R.id.applock_memo_tip_number, "field 'mMemoTipNumber'", TextView.class);
        target.mMemoResultEdt = Utils.findRequiredViewAsType(source, R.id.applock_memo_result_edt, "field 'mMemoResultEdt'", EditText.class);
        target.mMemoQuestionSpinner = Utils.findRequiredViewAsType(source, R.id.applock_memo_question_spinner, "field 'mMemoQuestionSpinner'", Spinner.class);
        target.mMemoQuestionTv = Utils.findRequiredViewAsType(source, R.id.applock_memo_question_tv, "field 'mMemoQuestionTv'", TextView.class);
        View view;
        // The button is looked up once and used for both the field and the click handler; the
        // description string names both uses in any lookup error.
        view = Utils.findRequiredView(source, R.id.applock_memo_btn, "field 'mProtectBtn' and method 'clickBtnMemo'");
        target.mProtectBtn = Utils.castView(view, R.id.applock_memo_btn, "field 'mProtectBtn'", Button.class);
        viewProtectBtn = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so rapid taps reach clickBtnMemo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnMemo();
            }
        });
        target.mMemoDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.applock_memo_description_txt, "field 'mMemoDescriptionTxt'", TextView.class);
        target.mMemoLlyt = Utils.findRequiredViewAsType(source, R.id.fragment_applock_memo_llyt, "field 'mMemoLlyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommonHeadImg = null;
        target.mCommonHeadTitle = null;
        target.mCommonHeadDescription = null;
        target.mMemoTipNumber = null;
        target.mMemoResultEdt = null;
        target.mMemoQuestionSpinner = null;
        target.mMemoQuestionTv = null;
        target.mProtectBtn = null;
        target.mMemoDescriptionTxt = null;
        target.mMemoLlyt = null;

        // Removing the listener drops the view's reference to the fragment held through the
        // anonymous listener.
        viewProtectBtn.setOnClickListener(null);
        viewProtectBtn = null;

        this.target = null;
    }
}
