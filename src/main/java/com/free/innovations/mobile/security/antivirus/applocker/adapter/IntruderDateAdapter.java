/*
 * Outer list adapter for intruder photos grouped by date; its constructor registers a single
 * DatePhotoDelegate carrying both click listeners, so each item renders as a date header with a
 * photo grid.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;

import java.util.List;

public class IntruderDateAdapter extends DelegateRecyclerAdapter<IntruderDateGroup> {

    public IntruderDateAdapter(
            Context context, List<IntruderDateGroup> items, DatePhotoDelegate.OnPhotoGroupClickListener groupListener,
            DatePhotoDelegate.OnPhotoSelectedListener photoListener) {
        super(context, items);
        this.addDelegate(new DatePhotoDelegate()
                .setGroupListener(groupListener)
                .setPhotoListener(photoListener));
    }

    /**
     * Empties the current items, copies the new groups in and redraws all rows; an empty argument
     * leaves the list blank.
     */
    public void replaceItems(List<IntruderDateGroup> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
