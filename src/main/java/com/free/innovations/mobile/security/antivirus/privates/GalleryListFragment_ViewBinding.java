/*
 * Binds the fragment's recycler and hide button from the given root view, and routes button clicks
 * to onClickHide; unbind undoes this. Each lookup throws when a required view is missing, and the
 * descriptive strings name the field or method for that message. unbind may run once: a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class GalleryListFragment_ViewBinding<T extends GalleryListFragment> implements Unbinder {
    protected T target;

    private View hideView;

    public GalleryListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.photo_list_hide_btn, "field 'mHideBtn' and method 'onClickHide'");
        target.mHideBtn = Utils.castView(view, R.id.photo_list_hide_btn, "field 'mHideBtn'", Button.class);
        hideView = view;
        // DebouncingOnClickListener drops repeated taps that arrive while a click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHide();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mHideBtn = null;

        // The button is kept in its own field so its click listener can still be removed after the
        // fragment's fields are nulled.
        hideView.setOnClickListener(null);
        hideView = null;

        this.target = null;
    }
}
