package com.free.innovations.mobile.security.antivirus.boost.list;

import android.content.Context;

import com.d.a.adapter.b_2;
import com.fast.android.boostlibrary.model.BoostApp;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

/**
 * TitleItemDelegate renders row 0 and BoostItemDelegate every other row. The first element is a
 * placeholder whose data the title never reads.
 */
public class BoostListAdapter extends b_2<BoostApp> {

    public BoostListAdapter(Context context, List<BoostApp> list,
            BoostItemDelegate.ItemClickListener itemClickListener,
            BoostItemDelegate.CheckListener checkListener,
            AppIconCache iconCache, boolean showSize) {

        super(context, list);
        a(new TitleItemDelegate());
        // showSize decides whether each row shows its memory size.
        a(new BoostItemDelegate().setItemClickListener(itemClickListener)
                .setCheckListener(checkListener).setPathResolver(iconCache)
                .setShowSize(showSize));
    }
}
