/*
 * Recycler adapter for the boost list. It renders position 0 as a title row and every other
 * position as an app row, and passes the click and check listeners, icon cache and size flag to
 * the row delegate.
 */
package com.free.innovations.mobile.security.antivirus.boost.list;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

public class BoostListAdapter extends DelegateRecyclerAdapter<AppItem> {

    public BoostListAdapter(Context context, List<AppItem> list,
            BoostItemDelegate.ItemClickListener itemClickListener,
            BoostItemDelegate.CheckListener checkListener,
            AppIconCache iconCache, boolean showSize) {

        super(context, list);
        addDelegate(new TitleItemDelegate());
        addDelegate(new BoostItemDelegate().setItemClickListener(itemClickListener)
                .setCheckListener(checkListener).setPathResolver(iconCache)
                .setShowSize(showSize));
    }
}
