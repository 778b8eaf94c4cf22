/*
 * Sets up a two-delegate list whose position 0 is a header and whose remaining positions are app
 * rows.
 */
package com.free.innovations.mobile.security.antivirus.cpu.adapter;

import android.content.Context;

import com.fast.android.boostlibrary.model.AppItem;
import com.d.a.adapter.DelegateRecyclerAdapter;

import java.util.List;

public class CpuAppListAdapter extends DelegateRecyclerAdapter<AppItem> {

    public CpuAppListAdapter(Context context, List<AppItem> data) {
        super(context, data);

        // Slot 0 is the header, so three items give a count of 2. The count is fixed at
        // construction.
        addDelegate(new CpuTitleDelegate()
                .setAppCount(data.size()-1));

        addDelegate(new CpuAppItemDelegate());
    }


}
