/*
 * Connects MessageManagerFragment's five view fields to views found under the fragment's root view
 * and routes clicks on the clean button to clickClean; unbind reverses all of it.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class MessageManagerFragment_ViewBinding<T extends MessageManagerFragment>
        implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the fragment's mCleanBtn field has been
     * nulled.
     */
    private View cleanButtonView;

    public MessageManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.safe_message_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb,
                "field 'mManagerPb'", CircularProgressView.class);
        target.mTitleTv =
                Utils.findRequiredViewAsType(source, R.id.safe_message_title_tv, "field 'mTitleTv'",
                        TextView.class);
        target.mNoInfoView =
                Utils.findRequiredView(source, R.id.common_no_info_layout, "field 'mNoInfoView'");
        // A single lookup serves both the mCleanBtn field and the click method; castView then
        // requires that view to be a Button.
        View view = Utils.findRequiredView(source, R.id.safe_message_clean_btn,
                "field 'mCleanBtn' and method 'clickClean'");
        target.mCleanBtn = Utils.castView(view, R.id.safe_message_clean_btn, "field 'mCleanBtn'",
                Button.class);
        cleanButtonView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach clickClean, in
        // addition to the fragment's own isCleaning guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClean();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding works once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mManagerPb = null;
        target.mTitleTv = null;
        target.mNoInfoView = null;
        target.mCleanBtn = null;

        // Clearing the listener drops the anonymous listener's reference to the fragment.
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;
    }
}
