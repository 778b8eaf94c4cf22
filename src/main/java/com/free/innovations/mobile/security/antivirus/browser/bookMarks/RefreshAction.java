package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

/**
 * Completion callback for the bookmark load: the presenter passes it to doOnCompleted, and call
 * forwards to notifyLoadFinished, which tells the view that loading is done.
 */
final class RefreshAction implements rx.functions.Action0 {

    private final BookMarksPresenterImpl presenter;

    private RefreshAction(BookMarksPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 of(BookMarksPresenterImpl presenter) {
        return new RefreshAction(presenter);
    }

    @Override
    public void call() {
        presenter.notifyLoadFinished();
    }
}
