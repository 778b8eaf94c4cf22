/*
 * Checks the typed answer to the saved security question on the forgotten-password screen. On an
 * exact match the host activity runs initSettings and then onVerifySuccess; on a mismatch a toast
 * is shown. updateViewsForMode reshapes the inherited views: the header title and the question
 * spinner are hidden, the chosen question is shown as text, and the button reads OK. A back press
 * asks the activity to show the verify screen again.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

/**
 *  找回解锁密码
 */

public class MemoQuestionFragment extends ForgetPasswordFragment implements ForgetPasswordContract.ForgetPasswordView {

    public static MemoQuestionFragment create() {
        return new MemoQuestionFragment();
    }

    @Override
    public void updateViewsForMode() {
        ((BaseVerifyPasswordActivity) getActivity()).setHomeAsUpEnabled(true);
        ((BaseVerifyPasswordActivity) getActivity()).setToolbarTitle(getString(R.string.applock_forget_password_title));
        mCommonHeadTitle.setVisibility(View.GONE);
        // The question is fixed to selectedQuestion and shown as plain text, which is why the
        // spinner used to pick one is hidden.
        mMemoQuestionTv.setText(questions[selectedQuestion]);
        mMemoQuestionSpinner.setVisibility(View.GONE);
        mMemoDescriptionTxt.setText(R.string.applock_memo_question_new);
        mProtectBtn.setText(R.string.nav_item_ok);
    }

    @Override
    public void clickBtnMemo() {
        // An empty field stops here with a prompt toast; when hasSavedAnswer is false, a non-empty
        // entry leads to nothing further.
        if (TextUtils.isEmpty(mMemoResultEdt.getEditableText().toString())) {
            Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_null), Toast.LENGTH_SHORT).show();
            return;
        }
        String memoResult = mMemoResultEdt.getText().toString();
        if (hasSavedAnswer()) {
            // String.equals is exact and case-sensitive: with a saved answer "abc", typing "ABC"
            // or "abc " shows the wrong-answer toast.
            if (!TextUtils.isEmpty(memoResult) && memoResult.equals(savedAnswer)) {
                Analytics.umeng().onEvent("open_app_lock_answer_succeed");
                Analytics.appsFlyer().onEvent("\u5fd8\u8bb0\u5bc6\u7801\u540e\u56de\u7b54\u5bc6\u4fdd\u95ee\u9898\u6b63\u786e");
                ((BaseVerifyPasswordActivity) getActivity()).initSettings();
                ((BaseVerifyPasswordActivity) getActivity()).onVerifySuccess();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        ((BaseVerifyPasswordActivity) getActivity()).showVerifyFragment(true);
        return true;
    }

    @Override
    public void updateToolbar() {
        ((BaseVerifyPasswordActivity) getActivity()).setupViews();
    }
}
