package com.free.innovations.mobile.security.antivirus.notify.manager;

import java.util.List;

/**
 * Casts the delivered object to List for onMessagesLoaded. Any other type throws
 * ClassCastException.
 */
final class HandleListResultAction implements d.c.b_2 {
    private final NotifyListPresenter presenter;

    private HandleListResultAction(NotifyListPresenter presenter) {
        this.presenter = presenter;
    }

    public static d.c.b_2 of(NotifyListPresenter presenter) {
        return new HandleListResultAction(presenter);
    }

    @Override
    public void a(Object o) {
        presenter.onMessagesLoaded((List)o);
    }
}
