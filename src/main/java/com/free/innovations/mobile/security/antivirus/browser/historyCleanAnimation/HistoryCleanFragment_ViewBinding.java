/*
 * Binds the fragment's three view fields to views looked up by id in the inflated layout, and sets
 * them back to null on unbind. A binding can be unbound only once.
 */
package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class HistoryCleanFragment_ViewBinding<T extends HistoryCleanFragment> implements Unbinder {
    protected T target;

    public HistoryCleanFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or has another type. The quoted field name is
        // used in that error message.
        target.mBrowserHistoryCleanll = Utils.findRequiredViewAsType(source, R.id.browser_history_clean_ll, "field 'mBrowserHistoryCleanll'", RelativeLayout.class);
        target.mIconSecurity = Utils.findRequiredViewAsType(source, R.id.icon_security, "field 'mIconSecurity'", ImageView.class);
        target.mBrowserCleanIcon = Utils.findRequiredViewAsType(source, R.id.browser_clean_icon, "field 'mBrowserCleanIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBrowserHistoryCleanll = null;
        target.mIconSecurity = null;
        target.mBrowserCleanIcon = null;

        this.target = null;
    }
}
