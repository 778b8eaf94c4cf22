/*
 * Grid adapter for one date group's photos; it registers a single IntruderPhotoDelegate and hands
 * each photo tap to the listener supplied by DatePhotoDelegate.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;

import java.util.List;

public class IntruderPhotoAdapter extends DelegateRecyclerAdapter<IntruderPhoto> {

    public IntruderPhotoAdapter(Context context, List<IntruderPhoto> items,
            IntruderPhotoDelegate.OnPhotoClickListener listener) {
        super(context, items);
        this.addDelegate(new IntruderPhotoDelegate().setListener(listener));
    }
}
