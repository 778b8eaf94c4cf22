/*
 * Connects a SettingView with a BrowserApi model. It registers itself on the view when
 * constructed. Each time the view is shown it pushes model.getItems() to that view. It forwards a
 * chosen URL to model.setToken.
 */
package com.free.innovations.mobile.security.antivirus.browser.setting;

import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;

/**
 * 设置presenter
 */
public class SettingPresenter implements SettingContract.Presenter {

    private BrowserApi model;
    private SettingContract.SettingView view;
    private rx.subscriptions.CompositeSubscription disposables;

    public SettingPresenter(BrowserApi model, SettingContract.SettingView view) {
        this.model = model;
        this.view = view;
        // disposables is assigned after this call, so anything the view does inside onResult sees
        // it still null.
        this.view.onResult(this);

        disposables = new rx.subscriptions.CompositeSubscription();
    }

    private void loadHistory() {
        // Items are read synchronously from the model on every show; nothing is cached here.
        view.showSearchHistory(model.getItems());
    }

    @Override
    public void onShow() {
        loadHistory();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void saveSearch(String token) {
        model.setToken(token);
    }
}
