/*
 * Binds the rate row shown for items with value 1. It formats the protect-day, scan and problem
 * counts into string resources. Any tap on the row or its button logs an analytics event, opens
 * the store page for this app's package name, and then tells the optional listener which RateItem
 * was tapped. OptimizeRateDelegate reuses this with another layout.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.view.View;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardItem;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.RateItem;
import com.free.innovations.mobile.security.antivirus.util.AppLauncher;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class DeviceRateDelegate implements ItemViewDelegate<CardItem> {

    private RateItemClickListener listener;

    public DeviceRateDelegate(RateItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_optimize_rate_item;
    }

    @Override
    public boolean isForViewType(CardItem item, int position) {
        // Value 1 routes items here and value 0 routes them to the optimize delegate; an item is
        // bound only if it is also a RateItem.
        return item.getValue() == 1;
    }

    @Override
    public void convert(ItemViewHolder holder, CardItem item, final int position) {
        if (item instanceof RateItem) {
            final RateItem rateItem = (RateItem) item;

            // Each count becomes a string through "" + value before formatting, so a protect-day
            // count of 7 reaches the resource's format argument as "7".
            holder.setText(R.id.device_optimize_rate_protect_txt, DroidApplication.getAppContext().getString(R.string.device_optimize_item_protect_days, "" + rateItem.getProtectDays()));
            holder.setText(R.id.device_optimize_rate_scan_txt, DroidApplication.getContext().getString(R.string.device_optimize_item_scan_times, "" + rateItem.getScanTimes()));
            holder.setText(R.id.device_optimize_rate_problems_txt, DroidApplication.getContext().getString(R.string.device_header_found_problems_num, "" + rateItem.getProblemsNum()));

            // The event is logged and the store opened before the listener runs, and both happen
            // even when the listener is null.
            holder.setOnClickListener(R.id.device_optimize_rate_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.umeng().onEvent("liftpage_click_rate");
                    AppLauncher.openStore(DroidApplication.getAppContext().getPackageName());
                    if (listener != null) {
                        listener.onRateItemClick(rateItem);
                    }
                }
            });

            // The button runs the same sequence as the row handler, so both behave identically.
            holder.setOnClickListener(R.id.device_optimize_rate_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.umeng().onEvent("liftpage_click_rate");
                    AppLauncher.openStore(DroidApplication.getAppContext().getPackageName());
                    if (listener != null) {
                        listener.onRateItemClick(rateItem);
                    }
                }
            });
        }
    }

    public interface RateItemClickListener {

        void onRateItemClick(RateItem item);

    }
}
