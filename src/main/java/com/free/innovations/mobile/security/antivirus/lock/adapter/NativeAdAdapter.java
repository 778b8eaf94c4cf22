/*
 * Concrete native-ad adapter that inflates one of four card layouts, chosen by how many ads it
 * holds, and binds each LockConfig to a NativeAdViewHolder.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;

public class NativeAdAdapter extends BaseNativeAdAdapter {


    public NativeAdAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored; the layout depends on nativeAds.size() when the holder is created.
        // Above 6 uses the than_more layout, 3 to 6 the more layout, exactly 2 the two layout, and
        // 0 or 1 the one layout. The 3-column threshold matches createLayoutManager.
        if (nativeAds.size() > 2){
            if (nativeAds.size() > 6){

                return new NativeAdViewHolder(
                        inflater.inflate(R.layout.screen_lock_main_ad_item_than_more, parent, false));

            } else {

                return new NativeAdViewHolder(
                        inflater.inflate(R.layout.screen_lock_main_ad_item_more, parent, false));

            }

        } else {
            if (nativeAds.size() == 2){

                return new NativeAdViewHolder(
                        inflater.inflate(R.layout.screen_lock_main_ad_item_two, parent, false));

            } else {

                return new NativeAdViewHolder(
                        inflater.inflate(R.layout.screen_lock_main_ad_item_one, parent, false));

            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // What the card shows depends on the flags already set on this config, not only on the
        // controller.
        final LockConfig config = nativeAds.get(position);

        holder.itemView.setTag(position);

        if (holder instanceof NativeAdViewHolder){
            ((NativeAdViewHolder) holder).bind(config, listener);
        }
    }



}
