/*
 * Backs the password-setting screen over an AppLockSettings model: the question index is stored as
 * the model's unlock password style and the answer is read from its memo answer. The constructor
 * hands the presenter to the view, and onHide clears held subscriptions.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.quick.android.notifylibrary.helper.NotifyHelper;

/**
 * 解锁密码设置
 */

public class PasswordSettingPresenter implements SettingPasswordContract.Presenter {

    private AppLockSettings model;
    private NotifyHelper notifier;
    private SettingPasswordContract.SettingPasswordView view;
    private rx.subscriptions.CompositeSubscription disposables;

    public PasswordSettingPresenter(AppLockSettings baseModel,
                                 NotifyHelper notifyHelper,
                                 SettingPasswordContract.SettingPasswordView baseView) {
        model = com.google.common.base.Preconditions.checkNotNull(baseModel);
        // Unlike model and view, the notifier is stored without a null check.
        this.notifier = notifyHelper;
        view = com.google.common.base.Preconditions.checkNotNull(baseView);
        disposables = new rx.subscriptions.CompositeSubscription();
        view.onResult(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        // CompositeSubscription.clear unsubscribes everything added so far but leaves the
        // composite usable, so later subscriptions can still be added.
        disposables.clear();
    }

    @Override
    public int getQuestionIndex() {
        return model.getUnlockPasswordStyle();
    }

    @Override
    public void setQuestionIndex(int questionIndex) {
        model.setUnlockPasswordStyle(questionIndex);
    }

    @Override
    public String getAnswer() {
        return model.getMemoAnswer();
    }
}
