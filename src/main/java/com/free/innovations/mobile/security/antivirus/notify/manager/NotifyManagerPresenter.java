package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import d.f_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotifyManagerPresenter implements NotifyManagerContract.Presenter{
    private final NotifyHelper notifyModel;
    private final AppLockView appLockModel;
    private final NotifyManagerContract.View view;
    private final SchedulerProvider schedulers;

    private d.h.b_2 subscriptions;
    private boolean loading;
    private d.m refreshSubscription;

    /**
     * Hands itself to the view last, once every field is set, so the view can call back right
     * away.
     */
    public NotifyManagerPresenter(NotifyHelper notifyModel, AppLockView appLockModel, NotifyManagerContract.View view, SchedulerProvider schedulers) {
        this.notifyModel = com.google.a.a.a_2.a(notifyModel);
        this.appLockModel = appLockModel;
        this.view = com.google.a.a.a_2.a(view);
        this.schedulers = com.google.a.a.a_2.a(schedulers);
        this.subscriptions = new d.h.b_2();
        this.view.onResult(this);
    }
    @Override
    public void onShow() {
        // A new load is skipped while one is pending, so repeated shows don't stack loads.
        if (!loading) {
            loadMessages();
        }
        // This must run before setLastOpenTime. A last open time of 0 marks the first open, and
        // once the time is set this check fails on later shows.
        if (notifyModel.getLastOpenTime() == 0 && !appLockModel.isNotifyGuideShown()) {
            view.showEmptyState();
        }

        notifyModel.setLastOpenTime(System.currentTimeMillis());
        notifyModel.setUnreadCount(0);
    }
    @Override
    public void getLayoutResId() {
        loading = false;
        subscriptions.c();
    }
    @Override
    public void refresh() {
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
        // delay is in milliseconds. Only the latest schedule is kept in refreshSubscription, so
        // cancelScheduledRefresh can reach only that one.
        refreshSubscription = f_2.a("")
                .b(delay, TimeUnit.MILLISECONDS)
                .b(SchedulerProviderImpl.getInstance().computation())
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .b(new d.l<String>() {
                    @Override
                    public void s_() {
                        view.showRefreshing();
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a(String s) {

                    }
                });
    }

    @Override
    public void cancelScheduledRefresh() {
        // Does nothing when no refresh was ever scheduled.
        if (refreshSubscription != null && !refreshSubscription.b()) {
            refreshSubscription.a_();
        }
    }

    private void loadMessages() {
        // Set before subscribing, so onShow and onLoadTimeout both see the load as pending.
        loading = true;

        subscriptions.a(notifyModel.getNotifyApps()
                .b(schedulers.io())
                .a(ShowLoadingAction.of(this)).a(schedulers.mainThread())
                .a(HandleResultAction.of(this)));
    }

    /**
     * Acts only while a load is pending. After onMessagesLoaded clears loading, it does nothing.
     */
    final void onLoadTimeout() {
        if (loading) {
            this.view.setNoInfoVisible(true);
        }
    }

        /**
     * 获取信息的回调
     *
     * @param messages 消息
     */
    final void onMessagesLoaded(List messages) {
        // Cleared first, so a late onLoadTimeout no longer shows the no-info view.
        loading = false;

        /* 排序 */
        Collections.sort(messages, NotifyManagerGroupComparator.getInstance());

        if (messages.size() > 0) {
            this.view.showMessages(true, messages);
            this.view.setLoadingVisible(false);
            this.view.setListVisible(false);
            this.view.setCleanEnabled(true);
        } else {
            this.view.showMessages(false, messages);
            this.view.setLoadingVisible(true);
            this.view.setListVisible(true);
            this.view.setCleanEnabled(false);
        }
        // The no-info view is hidden whatever the result.
        this.view.setNoInfoVisible(false);
    }

    /**
     * A larger count sorts first: counts 3 and 7 return 1, which puts 7 ahead. Equal counts return
     * -1.
     */
    static int compareByCount(NotifyApp left, NotifyApp right) {
        return left.getCount() < right.getCount() ? 1 : -1;
    }
}
