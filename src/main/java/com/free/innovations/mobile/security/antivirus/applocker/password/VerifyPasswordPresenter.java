/*
 * Supplies VerifyPasswordFragment with the password type, read as the AppLockView model's unlock
 * password style, and hands itself to that view from the constructor; onHide clears its
 * subscriptions.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;

public class VerifyPasswordPresenter implements VerifyPasswordContract.Presenter {

    private AppLockView model;
    private VerifyPasswordContract.VerifyPasswordView view;
    private rx.subscriptions.CompositeSubscription disposables;

    public VerifyPasswordPresenter(AppLockView baseModel,
                                   VerifyPasswordContract.VerifyPasswordView baseView) {
        model = com.google.common.base.Preconditions.checkNotNull(baseModel);
        view = com.google.common.base.Preconditions.checkNotNull(baseView);
        disposables = new rx.subscriptions.CompositeSubscription();
        // Called after every field is set, so the view's onResult never sees a half-built
        // presenter; a null model or view throws before this point.
        view.onResult(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        disposables.clear();
    }

    @Override
    public Integer getPasswordType() {
        return model.getUnlockPasswordStyle();
    }
}
