/*
 * Thin presenter that registers itself with its view and passes each loadUrl request straight back
 * to that view; show and hide do nothing.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

public class SafePresenterImpl implements SafeContract.SafePresenter {
    private SafeContract.SafeView view;

    public SafePresenterImpl(SafeContract.SafeView view) {
        this.view = view;
        this.view.onResult(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void loadUrl(String url) {
        view.loadUrl(url);
    }
}
