/*
 * Draws one app row with its icon, name and an on/off image, and flips the app's allowed flag when
 * the row is tapped. The appLock flag, fixed at construction, picks between the lock/unlock image
 * pair and the notify open/off image pair. The optional listener is told of each flip, along with
 * the package name.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

public class AppSwitchContract implements ItemViewDelegate<NotifyAppInfo> {

    private AppSwitchListener listener;
    /**
     * Chooses the image pair for every row this delegate binds.
     */
    private boolean appLock;
    public AppSwitchContract(boolean appLock) {
        this.appLock = appLock;
    }

    @Override public int getItemViewLayoutId() {
        return R.layout.notify_app_item;
    }

    /**
     * Accepts every item, so this delegate alone renders every row of an adapter that uses it.
     */
    @Override public boolean isForViewType(NotifyAppInfo item, int position) {
        return true;
    }

    @Override public void convert(final ItemViewHolder holder, final NotifyAppInfo appInfo, int position) {
        // For example, with appLock true an allowed app shows the lock image and a disallowed app
        // shows the unlock image; with appLock false they show the open and off images.
        final int enableResId = appLock ? R.mipmap.applock_item_lock : R.mipmap.notify_open;
        final int disableResId = appLock ? R.mipmap.applock_item_unlock : R.mipmap.notify_off;
        holder.setImageDrawable(R.id.notify_app_icon_img, AppIconHelper.getAppIcon(appInfo.getPackageName()));
        holder.setText(R.id.notify_app_title_tv, appInfo.getAppName());
        holder.setImageResource(R.id.notify_app_off_img, appInfo.isAllowed() ? enableResId : disableResId);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The model object is changed in place, so the new state is still there when this
                // row is bound again; the image is updated directly rather than by rebinding.
                appInfo.setAllowed(!appInfo.isAllowed());
                if (appInfo.isAllowed()) {
                    // The listener is optional; without it, only the model and the image change.
                    if (listener != null) {
                        listener.onAppAllowed(appInfo.getPackageName());
                    }
                    holder.setImageResource(R.id.notify_app_off_img, enableResId);
                } else {
                    if (listener != null) {
                        listener.onAppDisallowed(appInfo.getPackageName());
                    }
                    holder.setImageResource(R.id.notify_app_off_img, disableResId);

                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor, as AppSwitchAdapter does.
     */
    public AppSwitchContract setListener(AppSwitchListener listener) {
        this.listener = listener;
        return this;
    }


    public interface AppSwitchListener {
        void onAppAllowed(String pkgName);

        void onAppDisallowed(String pkgName);
    }
}
