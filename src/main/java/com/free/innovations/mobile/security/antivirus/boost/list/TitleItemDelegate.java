package com.free.innovations.mobile.security.antivirus.boost.list;

import com.d.a.adapter.delegate.a_2;
import com.d.a.adapter.delegate.c_2;
import com.fast.android.boostlibrary.model.BoostApp;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;

/**
 * Header row at position 0. Its text is fixed, and the BoostApp at that position is ignored.
 */
public class TitleItemDelegate implements a_2<BoostApp> {

        @Override
        public int a() {
            return R.layout.boost_list_title;
        }

        @Override
        public boolean a(BoostApp item, int position) {
            return position == 0;
        }

        @Override
        public void a(c_2 holder, BoostApp item, int position) {
            // The text comes from a string resource, never from the item.
            holder.a(R.id.boost_list_item_title, DroidApplication.getContext().getString(R.string.wifi_speed_running_apps));
        }
}
