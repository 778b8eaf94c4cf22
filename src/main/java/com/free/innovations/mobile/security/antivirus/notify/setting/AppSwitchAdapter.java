/*
 * Shows a list of apps in a recycler view, with each row drawn by one AppSwitchContract delegate
 * whose isAppSwitch flag picks lock icons or notification icons.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

import java.util.List;

public class AppSwitchAdapter extends DelegateRecyclerAdapter<NotifyAppInfo> {

    /**
     * The listener is passed to the delegate and receives the package name whenever a row is
     * toggled.
     */
    public AppSwitchAdapter(Context context, List<NotifyAppInfo> datas, boolean isAppSwitch, AppSwitchContract.AppSwitchListener listener) {
        super(context, datas);
        addDelegate(new AppSwitchContract(isAppSwitch).setListener(listener));
    }

    public void updateItems(List<NotifyAppInfo> appInfoList) {
        // Replaces the whole list in place and redraws every row.
        items.clear();
        items.addAll(appInfoList);
        notifyDataSetChanged();
    }
}
