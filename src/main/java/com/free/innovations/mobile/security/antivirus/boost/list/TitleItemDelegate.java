/*
 * Renders the list's header at position 0 with a fixed string resource, ignoring the AppItem
 * placed there.
 */
package com.free.innovations.mobile.security.antivirus.boost.list;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;

public class TitleItemDelegate implements ItemViewDelegate<AppItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.boost_list_title;
        }

        @Override
        public boolean isForViewType(AppItem item, int position) {
            return position == 0;
        }

        @Override
        public void convert(ItemViewHolder holder, AppItem item, int position) {
            // The title text is read from the application context on each bind, and the item and
            // position are not used.
            holder.setText(R.id.boost_list_item_title, DroidApplication.getContext().getString(R.string.wifi_speed_running_apps));
        }
}
