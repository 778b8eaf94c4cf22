/*
 * Declares the View and Presenter of the notification manager screen. Unlike the list contract,
 * this View adds a title toggle and showRefreshing, which NotifyManagerPresenter calls when a
 * scheduled refresh fires.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import java.util.List;

public class NotifyManagerContract {
    interface View
            extends ResultCallback<NotifyManagerContract.Presenter> {
        void setTitleVisible(boolean visible);

        void setNoInfoVisible(boolean visible);

        void setCleanEnabled(boolean enabled);

        void setLoadingVisible(boolean visible);

        void showEmptyState();

        void showMessages(boolean success, List<NotifyApp> messages);

        void showRefreshing();
    }

    interface Presenter extends VisibilityListener {

        void addMessages(List<NotifyMessage> messages);

        void removeMessage(NotifyMessage message);

        void clearAll();

        void refresh();

        /**
         * NotifyManagerPresenter takes delay in milliseconds. When the delay passes, the view's
         * showRefreshing is called.
         */
        void scheduleRefresh(long delay);

        void cancelScheduledRefresh();
    }
}
