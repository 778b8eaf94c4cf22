/*
 * Loads from NotifyHelper the apps that have notifications and drives the list view. onShow starts
 * a load unless one is pending. The work runs on the io scheduler, and ShowListLoadingAction
 * checks the spinner at subscription. HandleListResultAction then delivers the result on the main
 * thread to onMessagesLoaded, which sorts it and updates the view. The loading flag and the
 * CompositeSubscription link these steps, and onHide resets both. Message edits go straight to
 * NotifyHelper and do not reload.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import rx.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotifyListPresenter implements NotifyListContract.Presenter {
    private final NotifyHelper notifyModel;
    private final NotifyListContract.View view;
    private final SchedulerProvider schedulers;

    /**
     * onHide calls clear, which unsubscribes pending loads. Unlike unsubscribe, it leaves the
     * composite usable for the next load.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * This is true from loadMessages until onMessagesLoaded or onHide runs. While it is true,
     * onShow does not start another load and onLoadTimeout shows the spinner.
     */
    private boolean loading;
    private rx.Subscription refreshSubscription;

    public NotifyListPresenter(NotifyHelper notifyModel, NotifyListContract.View view, SchedulerProvider schedulers) {
        this.notifyModel = com.google.common.base.Preconditions.checkNotNull(notifyModel);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // This runs last, after every field is assigned, so the view receives a fully built
        // presenter.
        this.view.onResult(this);
    }
    @Override
    public void onShow() {
        if (!loading) {
            loadMessages();
        }
    }
    @Override
    public void onHide() {
        loading = false;
        subscriptions.clear();
    }
    @Override
    public void refresh() {
        // Unlike onShow, this does not check loading, so a refresh during a pending load adds a
        // second subscription.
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
        cancelScheduledRefresh();
        // The single item completes once the delay has passed. onCompleted then shows the empty
        // state on the main thread, while onNext and onError do nothing.
        refreshSubscription = Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.showEmptyState();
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

        // doOnSubscribe sits below subscribeOn, so ShowListLoadingAction runs on the calling
        // thread as soon as subscribe is called, before the io work starts.
        subscriptions.add(notifyModel.getNotifyApps()
                .subscribeOn(schedulers.io())
                .doOnSubscribe(ShowListLoadingAction.of(this)).observeOn(schedulers.mainThread())
                .subscribe(HandleListResultAction.of(this)));
    }

    /**
     * Shows the spinner only while a load is pending. onMessagesLoaded hides it again in every
     * case.
     */
    final void onLoadTimeout() {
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
        // Clearing the flag lets a later onShow load again. The list is then sorted in place with
        // larger counts first. Collections.sort is stable, so apps with equal counts keep their
        // loaded order: counts 2, 5, 2 become 5, 2, 2.
        loading = false;

        /* 排序 */
        Collections.sort(messages, NotifyListGroupComparator.getInstance());

        if (messages.size() > 0) {
            this.view.showMessages(true, messages);
            this.view.setNoInfoVisible(false);
            this.view.setLoadingVisible(false);
        } else {
            this.view.showMessages(false, messages);
            this.view.setNoInfoVisible(true);
            this.view.setLoadingVisible(false);
        }

        // Clean is enabled only when at least one app was loaded.
        this.view.setCleanEnabled(messages.size() > 0);
    }

    /**
     * Counts 3 and 7 return 1, which puts 7 first. Equal counts return 0.
     */
    static int compareByCount(NotifyApp left, NotifyApp right) {
        return left.getCount() < right.getCount() ? 1 : (left.getCount() == right.getCount() ? 0 : -1);
    }
}
