/*
 * Click listener for the delete image of an app row. It keeps the holder and the app captured when
 * the row was bound. A click asks that holder to dismiss that app, which removes the row and
 * informs the adapter's listener.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.view.View;

import com.quick.android.notifylibrary.data.entity.NotifyApp;

final class NotifyAppDismissClickListener implements View.OnClickListener {
    private final NotifyAppAdapter.NotifyAppViewHolder holder;
    private final NotifyApp app;

    private NotifyAppDismissClickListener(NotifyAppAdapter.NotifyAppViewHolder holder, NotifyApp app) {
        this.holder = holder;
        this.app = app;
    }

    public static View.OnClickListener of(NotifyAppAdapter.NotifyAppViewHolder holder, NotifyApp app) {
        return new NotifyAppDismissClickListener(holder, app);
    }

    @Override
    public void onClick(View v) {
        holder.dismissApp(app, v);
    }
}
