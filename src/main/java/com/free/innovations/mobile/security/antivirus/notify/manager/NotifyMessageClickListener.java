/*
 * Click listener for one message row. It keeps the holder and the message captured when the row
 * was bound. A click asks that holder to dismiss that message, which opens its notification and
 * updates the list.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.view.View;

import com.quick.android.notifylibrary.data.entity.NotifyMessage;

final class NotifyMessageClickListener implements View.OnClickListener {
    private final NotifyMessageAdapter.NotifyMessageViewHolder holder;
    private final NotifyMessage message;

    private NotifyMessageClickListener(NotifyMessageAdapter.NotifyMessageViewHolder holder, NotifyMessage message) {
        this.holder = holder;
        this.message = message;
    }

    public static View.OnClickListener of(NotifyMessageAdapter.NotifyMessageViewHolder holder, NotifyMessage message) {
        return new NotifyMessageClickListener(holder, message);
    }

    @Override
    public void onClick(View v) {
        holder.dismissMessage(message, v);
    }
}
