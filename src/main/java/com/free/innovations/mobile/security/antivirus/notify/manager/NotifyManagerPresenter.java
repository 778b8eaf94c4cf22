/*
 * Loads from NotifyHelper the apps that have notifications for the manager screen and drives its
 * view. onShow starts a load unless one is pending. It can show the empty state, then stamps the
 * open time and resets the unread count. Each load subscribes on the io scheduler and shows the
 * spinner through ShowLoadingAction. HandleResultAction delivers the result on the main thread to
 * onMessagesLoaded. The loading flag and the CompositeSubscription link these steps, and onHide
 * resets both.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import rx.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotifyManagerPresenter implements NotifyManagerContract.Presenter{
    private final NotifyHelper notifyModel;
    /**
     * This is read only in onShow, to check whether the safe message lock is enabled.
     */
    private final AppLockView appLockModel;
    private final NotifyManagerContract.View view;
    private final SchedulerProvider schedulers;

    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * This is set by loadMessages and cleared by onMessagesLoaded or onHide. It blocks repeat
     * loads in onShow and gates the spinner in onLoadTimeout.
     */
    private boolean loading;
    private rx.Subscription refreshSubscription;

    public NotifyManagerPresenter(NotifyHelper notifyModel, AppLockView appLockModel, NotifyManagerContract.View view, SchedulerProvider schedulers) {
        this.notifyModel = com.google.common.base.Preconditions.checkNotNull(notifyModel);
        this.appLockModel = appLockModel;
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.onResult(this);
    }
    @Override
    public void onShow() {
        if (!loading) {
            loadMessages();
        }
        // This reads the stored time before setLastOpenTime below overwrites it. With a stored 0
        // and the lock off, the empty state is shown even though a load may have just started.
        if (notifyModel.getLastOpenTime() == 0 && !appLockModel.isSafeMessageLockEnabled()) {
            view.showEmptyState();
        }

        // Every onShow stamps the current time and resets the unread count to 0, whether or not a
        // load started.
        notifyModel.setLastOpenTime(System.currentTimeMillis());
        notifyModel.setUnreadCount(0);
    }
    @Override
    public void onHide() {
        loading = false;
        // clear unsubscribes pending loads but leaves the composite usable for the next
        // loadMessages.
        subscriptions.clear();
    }
    @Override
    public void refresh() {
        // There is no loading check here, so a refresh during a pending load starts a second one.
        loadMessages();
    }

    @Override
    public void addMessages(List<NotifyMessage> messages) {
        notifyModel.addMessages(messages);
    }

    @Override
    public void removeMessage(NotifyMessage message) {
        notifyModel.removeMessage(message);
    }

    @Override
    public void clearAll() {
        notifyModel.clearAll();
    }
    @Override
    public void scheduleRefresh(long delay) {
        // delay is in milliseconds. Only the latest schedule is kept; an earlier one is cancelled.
        cancelScheduledRefresh();
        // The single item completes after the delay. onCompleted then calls showRefreshing on the
        // main thread.
        refreshSubscription = Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.showRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @Override
    public void cancelScheduledRefresh() {
        // The field is null before the first schedule. A schedule that has already finished or
        // been cancelled is left alone.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }

    private void loadMessages() {
        loading = true;

        // ShowLoadingAction runs at subscription on the calling thread because doOnSubscribe sits
        // below subscribeOn. The list returns on the main thread.
        subscriptions.add(notifyModel.getNotifyApps()
                .subscribeOn(schedulers.io())
                .doOnSubscribe(ShowLoadingAction.of(this)).observeOn(schedulers.mainThread())
                .subscribe(HandleResultAction.of(this)));
    }

    final void onLoadTimeout() {
        // This is called from doOnSubscribe at the start of each load, not after a wait.
        if (loading) {
            this.view.setLoadingVisible(true);
        }
    }

        /**
     * 获取信息的回调
     *
     * @param messages 消息
     */
    final void onMessagesLoaded(List messages) {
        // Cleared first, so a late onLoadTimeout no longer shows the loading spinner.
        loading = false;

        /* 排序 */
        Collections.sort(messages, NotifyManagerGroupComparator.getInstance());

        // The list was just sorted in place, larger counts first and ties in loaded order, so
        // counts 1, 4, 1 reach the view as 4, 1, 1. An empty result shows the no-info view and the
        // title and disables clean.
        if (messages.size() > 0) {
            this.view.showMessages(true, messages);
            this.view.setNoInfoVisible(false);
            this.view.setTitleVisible(false);
            this.view.setCleanEnabled(true);
        } else {
            this.view.showMessages(false, messages);
            this.view.setNoInfoVisible(true);
            this.view.setTitleVisible(true);
            this.view.setCleanEnabled(false);
        }
        // The loading spinner is hidden whatever the result.
        this.view.setLoadingVisible(false);
    }

    /**
     * A larger count sorts first: counts 3 and 7 return 1, which puts 7 ahead. Equal counts return
     * 0.
     */
    static int compareByCount(NotifyApp left, NotifyApp right) {
        return left.getCount() < right.getCount() ? 1 : (left.getCount() == right.getCount() ? 0 : -1);
    }
}
