/*
 * Presenter that runs two clean jobs from a CleanScanner in the background and tells its view when
 * each one ends. Bookmark cleaning ends in onVirusScanFinished and search-history cleaning ends in
 * initSettings. The constructor hands the presenter to the view through onResult, so the view
 * holds it from construction on. Both jobs add their subscriptions to one CompositeSubscription,
 * and the shared isLoading flag decides whether onHide may cancel them. Callbacks are observed on
 * the main thread, so the view is only called there.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.google.common.base.Preconditions;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the scan work and reports completion to the view. isLoading is true from a scan's start
 * until its onError or onCompleted runs.
 */
public class BrowserHistoryCleanPresenter implements ScanContract.ScanPresenterContract {

    private final CleanScanner scanModel;
    private final ScanContract.ScanViewContract view;
    private final SchedulerProvider schedulerProvider;
    /**
     * Holds the subscription of every scan started here; clear in onHide unsubscribes them but
     * leaves the composite usable, so later scans can still add to it.
     */
    private CompositeSubscription subscriptions;
    /**
     * One flag serves both scans: whichever scan ends first sets it false, even if the other is
     * still running.
     */
    private boolean isLoading;

    public BrowserHistoryCleanPresenter(CleanScanner scanModel, ScanContract.ScanViewContract view, SchedulerProvider schedulerProvider) {
        // checkNotNull throws NullPointerException on a null argument, so the presenter never
        // holds a null collaborator.
        this.scanModel = Preconditions.checkNotNull(scanModel);
        this.view = Preconditions.checkNotNull(view);
        this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();
        // Runs after every field is set, so the view may call back into this presenter at once.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        // While a scan runs, hiding keeps it alive so its end callback still reaches the view;
        // otherwise clear unsubscribes everything added so far.
        if (!isLoading) {
            subscriptions.clear();
        }
    }

    // Virus Scan Start
    public void startVirusScan() {
        // Set before subscribing so an onHide during the work does not cancel it; the work runs on
        // SchedulerProviderImpl's computation scheduler and results return on its main-thread
        // scheduler.
        isLoading = true;
        // Runs scanModel.cleanBookmarks(). Emitted items are ignored, and completion or an error
        // reaches the view.
        subscriptions.add(
                scanModel.cleanBookmarks()
                        .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                        .observeOn(SchedulerProviderImpl.getInstance().mainThread())  //UI线程中观察，通知UI更新
                        .subscribe(new Subscriber<Security>() {
                            @Override
                            public void onNext(Security security) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error clears isLoading and ends the scan in the view.
                                isLoading = false;
                                view.onVirusScanFinished();
                            }

                            @Override
                            public void onCompleted() {
                                // Ends exactly like an error, so the view cannot tell a failed
                                // bookmark clean from a finished one.
                                isLoading = false;
                                view.onVirusScanFinished();
                            }
                        })
        );
    }

    // Safe Scan Start
    public void startSafeScan() {
        // Set before subscribing for the same reason as in startVirusScan, so onHide cannot cancel
        // this scan while it runs.
        isLoading = true;
        // Runs scanModel.cleanSearchHistory(). Completion or an error reaches the view, through
        // initSettings.
        subscriptions.add(
                scanModel.cleanSearchHistory()
                        .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                        .observeOn(SchedulerProviderImpl.getInstance().mainThread())        //UI线程中观察，通知UI更新
                        .subscribe(new Subscriber<Security>() {
                            @Override
                            public void onNext(Security security) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                isLoading = false;
                                view.initSettings();
                            }

                            @Override
                            public void onCompleted() {
                                isLoading = false;
                                view.initSettings();
                            }

                        })
        );
    }

}
