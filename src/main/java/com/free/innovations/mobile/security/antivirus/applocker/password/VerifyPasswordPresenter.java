package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;

public class VerifyPasswordPresenter implements VerifyPasswordContract.Presenter {

    private AppLockView model;
    private VerifyPasswordContract.View2 view;
    private d.h.b_2 disposables;

    public VerifyPasswordPresenter(AppLockView baseModel,
                                   VerifyPasswordContract.View2 baseView) {
        model = com.google.a.a.a_2.a(baseModel);
        view = com.google.a.a.a_2.a(baseView);
        disposables = new d.h.b_2();
        // Last, so the fields are set before the view can call back.
        view.setPresenter(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        disposables.c();
    }

    /**
     * Returns the unlock password style; VerifyPasswordFragment treats 1 as the number password
     * and anything else as a pattern.
     */
    @Override
    public Integer getPasswordType() {
        return model.getUnlockPasswordStyle();
    }
}
