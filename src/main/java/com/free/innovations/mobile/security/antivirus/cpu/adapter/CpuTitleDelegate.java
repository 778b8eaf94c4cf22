/*
 * Renders position 0 as a header line by formatting the cpu_app_list_title string with a count.
 * That count must be supplied through setAppCount before the row is bound.
 */
package com.free.innovations.mobile.security.antivirus.cpu.adapter;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;

public class CpuTitleDelegate implements ItemViewDelegate<AppItem> {

    /**
     * Stays 0 until setAppCount is called.
     */
    private int appCount;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cpu_list_item_title;
    }

    @Override
    public boolean isForViewType(AppItem item, int position) {
        return position == 0;
    }

    @Override
    public void convert(ItemViewHolder holder, AppItem item, int position) {
        holder.setText(R.id.cpu_list_item_title, DroidApplication.getContext().getString(R.string.cpu_app_list_title, appCount));
    }

    /**
     * Returns this so it can be chained onto the constructor, as CpuAppListAdapter does.
     */
    public CpuTitleDelegate setAppCount(int appCount) {
        this.appCount = appCount;
        return this;
    }

}
