/*
 * Fills a RecyclerView with one row per NotifyApp. Each row shows the app's name, its icon, a
 * badge with its message count and a nested list of its messages run by its own
 * NotifyMessageAdapter. Binding stores the app in the row view's tag, and the holder reads it back
 * from there. Dismissals travel upward: tapping the delete image drops the whole app, and
 * callbacks from the nested adapter prune the app's messages and recount the badge. Both paths
 * report to the NotifyAppAdapterListener when one is set.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.view.bgabadge.BGABadgeLinearLayout;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

public class NotifyAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;
    private PackageManager packageManager;

    /**
     * This is never changed, so getItemViewType returns 0 for every position and every row uses
     * the same layout.
     */
    private int viewType = 0;

    /**
     * This is the adapter's own list. replaceApps refills it from the caller's list, and
     * dismissals remove entries from it directly.
     */
    private List<NotifyApp> apps = new ArrayList<>();
    private NotifyAppAdapterListener listener;

    public NotifyAppAdapter(Context context) {
        this.context = context;
        this.packageManager = this.context.getPackageManager();
        this.inflater = LayoutInflater.from(context);
    }

    public int getAppCount() {
        return apps.size();
    }

    /**
     * The list is cleared before adding, so calling this again replaces the rows instead of
     * appending to them. notifyDataSetChanged then rebinds every visible row.
     */
    public void replaceApps(List<NotifyApp> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }

    public void setListener(NotifyAppAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getAppCount();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // onCreateViewHolder only builds NotifyAppViewHolder, so holders created by this adapter
        // always pass this check.
        if (h instanceof NotifyAppViewHolder){
            NotifyAppViewHolder holder = (NotifyAppViewHolder)h;
            NotifyApp app = apps.get(position);
            View itemView = h.itemView;
            // bind reads the app back from this tag, so the tag must be set before bind is called.
            itemView.setTag(app);
            holder.bind(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notify_app_message_item, parent, false);
        return new NotifyAppViewHolder(view);
    }

    public interface NotifyAppAdapterListener {
        void onMessageDismissed(NotifyMessage message);
        void onAppDismissed(NotifyApp app);
    }

     class NotifyAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private BGABadgeLinearLayout countBadge;
        private TextView nameView;
        private ImageView deleteView;
        private RecyclerView messageRecycler;
        private NotifyMessageAdapter messageAdapter;

        public NotifyAppViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.notify_message_icon_img);
            countBadge = (BGABadgeLinearLayout) itemView.findViewById(R.id.notify_message_num_tv);
            nameView = (TextView) itemView.findViewById(R.id.notify_message_name_tv);
            deleteView = (ImageView) itemView.findViewById(R.id.notify_message_delete_img);
            messageRecycler = (RecyclerView) itemView.findViewById(R.id.notify_message_recycler);
        }

        /**
         * Each bind creates a new nested adapter and listener and a new delete listener. A
         * recycled holder is therefore rewired to the app it now shows.
         */
        void bind(View itemView) {
            final NotifyApp app = (NotifyApp) itemView.getTag();
            nameView.setText(AppIconHelper.getAppName(app.getPackageName()));
            iconView.setImageDrawable(AppIconHelper.getAppIcon(app.getPackageName()));
            deleteView.setOnClickListener(NotifyAppDismissClickListener.of(this, app));
            int count = app.getMessages().size();

            // The badge caps at two digits: 42 messages show "42", and 100 or more show "99+".
            if (count < 100){
                countBadge.showTextBadge(String.valueOf(count));
            }else {
                countBadge.showTextBadge("99+");
            }

            List<NotifyMessage> messages = app.getMessages();

            messageAdapter = new NotifyMessageAdapter(context);
            messageAdapter.replaceMessages(messages);
            messageAdapter.setListener(new NotifyMessageAdapter.NotifyMessageAdapterListener() {
                @Override
                public void onMessagesEmpty() {
                    // This runs when the last remaining message row is tapped. The app is dropped
                    // from this adapter's list and the listener is told.
                    apps.remove(app);

                    if (listener != null) {
                        listener.onAppDismissed(app);
                    }
                }

                @Override
                public void onMessageDismissed(NotifyMessage message) {
                    // The nested adapter keeps its own copy of the messages, so the app's own list
                    // must be pruned here before the badge is recounted. At 100 → 99 the badge
                    // changes from "99+" to "99".
                    app.getMessages().remove(message);

                    int count = app.getMessages().size();

                    if (count < 100){
                        countBadge.showTextBadge(String.valueOf(count));
                    }else {
                        countBadge.showTextBadge("99+");
                    }
                    if (listener != null) {
                        listener.onMessageDismissed(message);
                    }
                }
            });

            // This nested list never scrolls vertically on its own.
            LinearLayoutManager lm = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            messageRecycler.setLayoutManager(lm);
            messageRecycler.setAdapter(messageAdapter);
        }

        /**
         * The app is removed from the data before notifyItemRemoved, so the item count already
         * agrees with the change. The position used is the holder's current adapter position, not
         * one recorded at bind time.
         */
        final void dismissApp(NotifyApp app, View view) {
            apps.remove(app);
            notifyItemRemoved(getAdapterPosition());
            if (listener != null) {
                listener.onAppDismissed(app);
            }
        }
    }
}
