/*
 * Fragment for the security-question screen: the user picks a question from a spinner and types an
 * answer, which is handed to the presenter as password and password type. initViews reads the
 * stored answer and question index from the presenter, so onResult must have supplied the
 * presenter before the views are set up. Whether an answer was already saved decides the layout in
 * updateViewsForMode, what happens after saving, and what back navigation does. The keyboard's
 * done action and the bound button both lead to clickBtnMemo.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActionActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.util.InputMethodUtils;

public class ForgetPasswordFragment extends BaseFragment implements ForgetPasswordContract.ForgetPasswordView, com.github.swipeback.handler.SwipeBackView {
    protected ForgetPasswordContract.Presenter presenter;
    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;
    @BindView(R.id.applock_common_head_title_txt)
    TextView mCommonHeadTitle;
    @BindView(R.id.applock_common_head_description_txt)
    TextView mCommonHeadDescription;
    @BindView(R.id.applock_memo_tip_number)
    TextView mMemoTipNumber;
    @BindView(R.id.applock_memo_result_edt)
    EditText mMemoResultEdt;
    @BindView(R.id.applock_memo_question_spinner)
    Spinner mMemoQuestionSpinner;
    @BindView(R.id.applock_memo_question_tv)
    TextView mMemoQuestionTv;
    @BindView(R.id.applock_memo_btn)
    Button mProtectBtn;
    @BindView(R.id.applock_memo_description_txt)
    TextView mMemoDescriptionTxt;
    @BindView(R.id.fragment_applock_memo_llyt)
    LinearLayout mMemoLlyt;

    /**
     * Read once in initViews; a non-empty value selects edit mode. clickBtnMemo does not update it
     * after saving.
     */
    protected String savedAnswer;

    /**
     * Starts at the presenter's stored type, follows spinner selections, and is saved together
     * with the answer.
     */
    protected int selectedQuestion;

    protected String[] questions;

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_memo_fragment;
    }

    @Override
    protected void initViews(View view) {
        questions = getResources().getStringArray(R.array.questions);
        savedAnswer = presenter.getPassword();
        selectedQuestion = presenter.getPasswordType();
        mMemoResultEdt.setFocusable(true);
        mMemoResultEdt.requestFocus();
        mMemoQuestionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is passed as-is to setPasswordType, so positions and stored
                // indexes share one numbering.
                selectedQuestion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Gives the keyboard a done action, which onEditorAction turns into a submit.
        mMemoResultEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mMemoResultEdt.setOnEditorActionListener(ForgetPasswordActionListener.create(this));
        mMemoResultEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // The counter only updates for lengths 0 to 20; past 20 the label keeps the last
                // value it showed, e.g. typing a 21st character leaves it at 20.
                if (length <= 20) {
                    mMemoTipNumber.setText(getString(R.string.applock_memo_answer_txt, String.valueOf(length)));
                }
            }
        });
        updateToolbar();
    }

    /**
     * Consumes only the done action by returning true; any other action returns false.
     */
    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            clickBtnMemo();
            InputMethodUtils.hideSoftInput(mMemoResultEdt);
            return true;
        }
        return false;
    }

    public void updateToolbar() {
        ((BaseActionActivity) getActivity()).refreshView();
    }

    @Override
    public void onResult(ForgetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCommonHeadImg.setImageResource(R.mipmap.applock_memo_question);
        mCommonHeadDescription.setText(R.string.applock_memo_question_title);
        // The answer field is emptied on every resume, so a half-typed answer is lost after
        // leaving the screen.
        mMemoResultEdt.setText("");
        updateViewsForMode();
    }

    public void updateViewsForMode() {
        // With a saved answer the header title and question label are hidden; otherwise the
        // three-step title is set and the button reads OK.
        if (hasSavedAnswer()) {
            mMemoDescriptionTxt.setText(R.string.applock_memo_question_description);
            mMemoQuestionTv.setVisibility(View.GONE);
            mMemoLlyt.setBackgroundResource(R.color.common_primary_color);
            mCommonHeadTitle.setVisibility(View.GONE);
        } else {
            mCommonHeadTitle.setText(R.string.applock_memo_question_three_step_title);
            mMemoDescriptionTxt.setText(R.string.applock_memo_question_description);
            mProtectBtn.setText(R.string.nav_item_ok);
        }
    }

    @OnClick(R.id.applock_memo_btn)
    public void clickBtnMemo() {
        String result = mMemoResultEdt.getEditableText().toString();
        // Empty input only shows a toast and stores nothing.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_null), Toast.LENGTH_SHORT).show();
        } else {
            // Both branches store the answer and question index; with a saved answer the screen
            // closes through back, otherwise the host activity is told the data changed.
            if (hasSavedAnswer()) {
                presenter.setPassword(result);
                presenter.setPasswordType(selectedQuestion);
                getActivity().onBackPressed();
            } else {
                presenter.setPassword(result);
                presenter.setPasswordType(selectedQuestion);
                ((BaseActionActivity) getActivity()).onDataChanged();
            }
        }
    }

    public boolean hasSavedAnswer() {
        return !TextUtils.isEmpty(savedAnswer);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed, returning true; the host activity call depends on whether an
        // answer was saved when the views were set up.
        if (hasSavedAnswer()) {
            ((BaseActionActivity) getActivity()).onSwitchChanged(true);
        } else {
            ((BaseActionActivity) getActivity()).applyOptions(true, false, false, true);
        }
        return true;
    }

}
