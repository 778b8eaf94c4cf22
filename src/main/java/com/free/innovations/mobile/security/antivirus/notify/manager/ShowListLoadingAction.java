package com.free.innovations.mobile.security.antivirus.notify.manager;

/**
 * Forwards to onLoadTimeout, which only acts while the presenter's load is still pending.
 */
final class ShowListLoadingAction implements d.c.a_2 {
    private final NotifyListPresenter presenter;

    private ShowListLoadingAction(NotifyListPresenter presenter) {
        this.presenter = presenter;
    }

    public static d.c.a_2 of(NotifyListPresenter presenter) {
        return new ShowListLoadingAction(presenter);
    }

    @Override
    public void a() {
        presenter.onLoadTimeout();
    }
}
