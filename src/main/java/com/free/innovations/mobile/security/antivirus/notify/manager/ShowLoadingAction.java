/*
 * Action0 passed to doOnSubscribe in NotifyManagerPresenter's load. At subscription it calls
 * onLoadTimeout, which shows the spinner only while loading is still set.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

final class ShowLoadingAction implements rx.functions.Action0 {
    private final NotifyManagerPresenter presenter;

    private ShowLoadingAction(NotifyManagerPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 of(NotifyManagerPresenter presenter) {
        return new ShowLoadingAction(presenter);
    }

    @Override
    public void call() {
        presenter.onLoadTimeout();
    }
}
