/*
 * Row holder hosting a RecyclerView of native ads; the adapter, spacing and layout manager are all
 * chosen from the number of ads passed in. The constructor fills a NativeAdAdapter before it
 * creates the layout manager. refresh either rebinds everything or updates ads one at a time,
 * depending on whether all ads have loaded.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;

import java.util.List;

public class NativeAdRecyclerViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    private BaseNativeAdAdapter adapter;


    private RecyclerView.LayoutManager layoutManager;


    NativeAdRecyclerViewHolder(Context context, View view, List<LockConfig> ads, BaseNativeAdAdapter.NativeAdItemListener listener) {
        super(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.screen_lock_ad_item_recycler);

        int adsCount = ads.size();


        adapter = new NativeAdAdapter(context);
        adapter.setListener(listener);
        adapter.addNativeAds(ads);


        // A single ad, or none, gets no spacing decoration and a linear list.
        if (adsCount > 1) {

            // Holds a dimension resource id, not a pixel value; getDimension resolves it below.
            int itemMargin = R.dimen.ad_item_more_margin;
            if (adsCount == 2){
                itemMargin = R.dimen.ad_item_two_margin;
            }

            // 3 columns above 6 ads and 2 otherwise, the same column counts createLayoutManager
            // picks for this adsCount. includeEdge false puts spacing only between cards.
            if (adsCount > 6){

                recyclerView.addItemDecoration(
                        new GridSpacingDecoration(3,
                                (int) context.getResources().getDimension(itemMargin), false));

            } else {

                recyclerView.addItemDecoration(
                        new GridSpacingDecoration(2,
                                (int) context.getResources().getDimension(itemMargin), false));

            }

        }


        layoutManager = adapter.createLayoutManager(context, adsCount);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Keeps up to adsCount off-screen item views cached.
        recyclerView.setItemViewCacheSize(adsCount);


    }





    public void refresh(){
        // When every ad is loaded, all cards are rebound and only the listeners are reinstalled.
        // Otherwise the loaded cards are rebound now and the rest on their onLoaded callback.
        if (adapter.allAdsLoaded()){
            adapter.notifyDataSetChanged();
            adapter.loadAds(true);
        } else {
            adapter.loadAds(false);
        }
    }



}
