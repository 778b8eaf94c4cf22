/*
 * Rx callback for NotifyListPresenter's load: each list of apps that reaches call is cast and
 * handed to the presenter's onMessagesLoaded.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import java.util.List;

final class HandleListResultAction implements rx.functions.Action1 {
    private final NotifyListPresenter presenter;

    private HandleListResultAction(NotifyListPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 of(NotifyListPresenter presenter) {
        return new HandleListResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        // A value that is not a List fails here with ClassCastException.
        presenter.onMessagesLoaded((List)o);
    }
}
