/*
 * Rx callback for NotifyManagerPresenter's load: each list of apps that reaches call is cast and
 * handed to the presenter's onMessagesLoaded.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import java.util.List;

final class HandleResultAction implements rx.functions.Action1 {
    private final NotifyManagerPresenter presenter;

    private HandleResultAction(NotifyManagerPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 of(NotifyManagerPresenter presenter) {
        return new HandleResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        // A value that is not a List fails here with ClassCastException.
        presenter.onMessagesLoaded((List)o);
    }
}
