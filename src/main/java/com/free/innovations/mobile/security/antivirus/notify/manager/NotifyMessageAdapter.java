/*
 * Fills the nested list of one app row with that app's messages, newest first, each shown as
 * title:content with a formatted time. A tap opens the notification through NotifyAccessChecker
 * and then reports to NotifyMessageAdapterListener. If more rows remain, the row is removed and
 * onMessageDismissed fires. If it was the last row, onMessagesEmpty fires instead.
 * NotifyAppAdapter supplies the listener and keeps the app's own message list in step.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;
import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotifyMessageAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;

    private int viewType = 0;

    /**
     * This is a separate copy, so removals here do not touch the list passed to replaceMessages.
     */
    private List<NotifyMessage> messages = new ArrayList<>();
    private NotifyMessageAdapterListener listener;
    public NotifyMessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(NotifyMessageAdapterListener listener) {
        this.listener = listener;
    }

    public void replaceMessages(List<NotifyMessage> apps) {
        messages.clear();

        // The caller's list is sorted in place before it is copied, so the caller's list ends up
        // newest first as well.
        Collections.sort(apps, NotifyMessageTimeComparator.getInstance());
        messages.addAll(apps);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast is unchecked. It relies on onCreateViewHolder only building
        // NotifyMessageViewHolder.
        NotifyMessageViewHolder holder = (NotifyMessageViewHolder)h;
        NotifyMessage message = messages.get(position);

        View itemView = h.itemView;
        itemView.setTag(message);
        holder.bind(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notify_message_item, parent, false);
        return new NotifyMessageViewHolder(view);
    }

     /**
      * A newer time sorts first: times 5 and 9 return 1, which puts 9 ahead. Equal times return
      * 0.
      */
     static int compareByTimeDesc(NotifyMessage left, NotifyMessage right) {
        return left.getTime() < right.getTime() ? 1 : (left.getTime() == right.getTime() ? 0 : -1);
    }

    public interface NotifyMessageAdapterListener {
        void onMessagesEmpty();
        void onMessageDismissed(NotifyMessage messageInfo);
    }
     /**
      * This is an inner class so dismissMessage can reach the adapter's context, messages and
      * listener.
      */
     class NotifyMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView timeView;

        public NotifyMessageViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.notify_message_content);
            timeView = (TextView) itemView.findViewById(R.id.notify_message_time);
        }

        void bind(View itemView) {
            NotifyMessage message = (NotifyMessage) itemView.getTag();
            // The listener captures this message, so a tap acts on the message bound at that time.
            itemView.setOnClickListener(NotifyMessageClickListener.of(this, message));
            // Title and content are joined by a colon, so title "Mail" and content "Hi" give
            // "Mail:Hi".
            contentView.setText(message.getTitle() + ":" + message.getContent());
            timeView.setText(NotifyUtil.formatTime(message.getTime()));
        }

        final void dismissMessage(NotifyMessage message, View view) {
            // The notification is opened first, whichever branch follows.
            NotifyAccessChecker.openNotification(context, message.getPackageName(), message.getNotifyId());

            // For the last message the row stays and only onMessagesEmpty fires, leaving removal
            // of the whole app to the listener. With two or more messages, the message is removed
            // before notifyItemRemoved so the item count agrees.
            if (messages.size() == 1) {
                if (listener != null) {
                    listener.onMessagesEmpty();
                }
            } else {
                messages.remove(message);
                notifyItemRemoved(getAdapterPosition());
                if (listener != null) {
                    listener.onMessageDismissed(message);
                }
            }
        }
    }
}
