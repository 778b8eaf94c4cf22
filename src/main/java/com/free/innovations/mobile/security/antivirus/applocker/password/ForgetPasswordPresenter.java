/*
 * Backs the forgotten-password screen by reading and writing two values on an AppLockView model:
 * the contract's password maps to the memo answer and its password type to the memo position.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    private AppLockView model;
    private ForgetPasswordContract.ForgetPasswordView view;
    private rx.subscriptions.CompositeSubscription disposables;

    public ForgetPasswordPresenter(AppLockView baseModel,
                                   ForgetPasswordContract.ForgetPasswordView baseView) {
        model = com.google.common.base.Preconditions.checkNotNull(baseModel);
        view = com.google.common.base.Preconditions.checkNotNull(baseView);
        disposables = new rx.subscriptions.CompositeSubscription();
        // Called last so the view gets the presenter only after model and view are assigned; a
        // null model or view has already thrown NullPointerException from checkNotNull.
        view.onResult(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
    }

    @Override
    public String getPassword() {
        return model.getMemoAnswer();
    }

    @Override
    public void setPassword(String password) {
        model.setMemoAnswer(password);
    }


    @Override
    public int getPasswordType() {
        return model.getMemoPosition();
    }

    @Override
    public void setPasswordType(int passwordType) {
        model.setMemoPosition(passwordType);
    }
}
