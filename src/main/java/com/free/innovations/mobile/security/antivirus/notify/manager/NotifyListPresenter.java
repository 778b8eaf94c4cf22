package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import d.f_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Follows the same loading flow as NotifyManagerPresenter, without the first-open check or the
 * open-time and unread bookkeeping.
 */
public class NotifyListPresenter implements NotifyListContract.Presenter {
    private final NotifyHelper notifyModel;
    private final NotifyListContract.View view;
    private final SchedulerProvider schedulers;

    private d.h.b_2 subscriptions;
    private boolean loading;
    private d.m refreshSubscription;

    public NotifyListPresenter(NotifyHelper notifyModel, NotifyListContract.View view, SchedulerProvider schedulers) {
        this.notifyModel = com.google.a.a.a_2.a(notifyModel);
        this.view = com.google.a.a.a_2.a(view);
        this.schedulers = com.google.a.a.a_2.a(schedulers);
        this.subscriptions = new d.h.b_2();
        this.view.onResult(this);
    }
    @Override
    public void onShow() {
        // A new load is skipped while one is pending.
        if (!loading) {
            loadMessages();
        }
    }
    @Override
    public void getLayoutResId() {
        // Clears loading before calling c on subscriptions, so the next onShow loads again.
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
        // delay is in milliseconds, and only the latest schedule is kept. This version ends in
        // showEmptyState rather than showRefreshing.
        refreshSubscription = f_2.a("")
                .b(delay, TimeUnit.MILLISECONDS)
                .b(SchedulerProviderImpl.getInstance().computation())
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .b(new d.l<String>() {
                    @Override
                    public void s_() {
                        view.showEmptyState();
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
        if (refreshSubscription != null && !refreshSubscription.b()) {
            refreshSubscription.a_();
        }
    }

    private void loadMessages() {
        loading = true;

        subscriptions.a(notifyModel.getNotifyApps()
                .b(schedulers.io())
                .a(ShowListLoadingAction.of(this)).a(schedulers.mainThread())
                .a(HandleListResultAction.of(this)));
    }

    /**
     * Enables clean only while a load is pending. onMessagesLoaded disables it again in every
     * case.
     */
    final void onLoadTimeout() {
        if (loading) {
            this.view.setCleanEnabled(true);
        }
    }

    /**
     * 获取信息的回调
     *
     * @param messages 消息
     */
    final void onMessagesLoaded(List messages) {
        // Cleared first, so a late onLoadTimeout does nothing.
        loading = false;

        /* 排序 */
        Collections.sort(messages, NotifyListGroupComparator.getInstance());

        if (messages.size() > 0) {
            this.view.showMessages(true, messages);
            this.view.setNoInfoVisible(false);
            this.view.setLoadingVisible(true);
        } else {
            this.view.showMessages(false, messages);
            this.view.setNoInfoVisible(true);
            this.view.setLoadingVisible(false);
        }

        this.view.setCleanEnabled(false);
    }

    /**
     * Counts 3 and 7 return 1, which puts 7 first. Equal counts return -1.
     */
    static int compareByCount(NotifyApp left, NotifyApp right) {
        return left.getCount() < right.getCount() ? 1 : -1;
    }
}
