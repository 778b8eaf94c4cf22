/*
 * Declares both sides of the notification list screen. The View is driven by the presenter through
 * loading, no-info, clean and list states. The Presenter adds message edits and refresh scheduling
 * to the visibility callbacks.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import java.util.List;

public class NotifyListContract {
    interface View
            extends ResultCallback<NotifyListContract.Presenter> {
        void setLoadingVisible(boolean visible);
        void setCleanEnabled(boolean enabled);
        void setNoInfoVisible(boolean visible);
        void showEmptyState();
        void showMessages(boolean success, List<NotifyApp> messages);
    }

    interface Presenter extends VisibilityListener {

        void addMessages(List<NotifyMessage> messages);

        void removeMessage(NotifyMessage message);

        void clearAll();

        void refresh();

        /**
         * NotifyListPresenter takes delay in milliseconds. When the delay passes, it calls
         * showEmptyState.
         */
        void scheduleRefresh(long delay);

        void cancelScheduledRefresh();
    }
}
