/*
 * Click listener for the check image in an app row. create pairs the holder with its app, and
 * onClick passes the clicked view to onRowClick, which toggles that same view's selected state.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.view.View;

import com.free.innovations.mobile.security.antivirus.service.source.Security;

final class ToggleClickListener implements View.OnClickListener {

    private final SecurityAdapter.AppViewHolder holder;
    private final Security app;

    private ToggleClickListener(SecurityAdapter.AppViewHolder holder, Security app) {
        this.holder = holder;
        this.app = app;
    }

    public static View.OnClickListener create(SecurityAdapter.AppViewHolder holder, Security app) {
        return new ToggleClickListener(holder, app);
    }

    @Override
    public void onClick(View v) {
        holder.onRowClick(app, v);
    }
}
