/*
 * Action0 passed to doOnSubscribe in NotifyListPresenter's load. At subscription it calls
 * onLoadTimeout, which shows the spinner only while loading is still set.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

final class ShowListLoadingAction implements rx.functions.Action0 {
    private final NotifyListPresenter presenter;

    private ShowListLoadingAction(NotifyListPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 of(NotifyListPresenter presenter) {
        return new ShowListLoadingAction(presenter);
    }

    @Override
    public void call() {
        presenter.onLoadTimeout();
    }
}
