/*
 * Binds an optimize suggestion row. Items whose value is 0 and that are DetailItems get their
 * background, icon, title, description and button text filled in. A tap on the row or on its
 * button reports the same DetailItem to a single listener. OptimizeItemDelegate reuses this
 * binding with a different layout.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.view.View;
import android.widget.Button;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardItem;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.DetailItem;

public class DeviceOptimizeDelegate implements ItemViewDelegate<CardItem> {

    private OptimizeItemClickListener listener;

    public DeviceOptimizeDelegate(OptimizeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_optimize_item;
    }

    @Override
    public boolean isForViewType(CardItem item, int position) {
        // Matching uses the value field alone, while binding also needs a DetailItem, so other
        // value-0 items match but are left unbound.
        return item.getValue() == 0;
    }

    @Override
    public void convert(final ItemViewHolder holder, CardItem item, int position) {
        if (item instanceof DetailItem) {
            final DetailItem detailItem = (DetailItem) item;

            // Fields map onto views as follows: id supplies the background color, score the image
            // resource, name and description the two texts, and url the button label.
            holder.setBackgroundColor(R.id.device_optimize_left_layout, detailItem.getId());
            holder.setImageResource(R.id.device_optimize_item_img, detailItem.getScore());
            holder.setText(R.id.device_optimize_item_title_txt, detailItem.getName());
            holder.setText(R.id.device_optimize_item_desc_txt, detailItem.getDescription());
            Button view = (Button) holder.findView(R.id.device_optimize_item_btn);
            view.setText(detailItem.getUrl());

            // The row and the button get identical handlers; the listener field is read at click
            // time, so with a null listener a tap does nothing.
            holder.setOnClickListener(R.id.device_optimize_item_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptimizeItemClick(detailItem);
                    }
                }
            });

            holder.setOnClickListener(R.id.device_optimize_item_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptimizeItemClick(detailItem);
                    }
                }
            });
        }
    }

    public interface OptimizeItemClickListener {

        void onOptimizeItemClick(DetailItem item);

    }
}
