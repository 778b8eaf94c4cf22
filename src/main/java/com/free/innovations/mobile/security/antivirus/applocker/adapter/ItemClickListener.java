/*
 * Click listener for a whole app row in SecurityAdapter. It holds the row's view holder and app,
 * and on click calls onCheckClick, which toggles the row's check image rather than the clicked row
 * view. Instances come only from create.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.view.View;

import com.free.innovations.mobile.security.antivirus.service.source.Security;

final class ItemClickListener implements View.OnClickListener {

    private final SecurityAdapter.AppViewHolder holder;
    private final Security app;

    private ItemClickListener(SecurityAdapter.AppViewHolder holder, Security app) {
        this.holder = holder;
        this.app = app;
    }

    public static View.OnClickListener create(SecurityAdapter.AppViewHolder holder, Security app) {
        return new ItemClickListener(holder, app);
    }

    @Override
    public void onClick(View v) {
        holder.onCheckClick(app, v);
    }
}
