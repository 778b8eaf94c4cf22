/*
 * Row holder that hosts a vertical RecyclerView of banner ads inside the shared row layout. The
 * constructor builds a BannerAdAdapter from the given ads and listener. refresh then chooses
 * between a full rebind and per-ad updates, depending on whether every ad has finished loading.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;
import com.free.innovations.mobile.security.antivirus.lock.recycler.MarginItemDecoration;

import java.util.List;

public class BannerRecyclerViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    private BannerAdAdapter adapter;


    BannerRecyclerViewHolder(Context context, View view, List<LockStyle> ads, BannerAdAdapter.AdReadyListener listener) {
        super(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.screen_lock_ad_item_recycler);

        adapter = new BannerAdAdapter(context);
        adapter.addAds(ads);
        adapter.setListener(listener);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only a bottom margin, taken from ad_item_more_margin, separates the stacked banners.
        recyclerView.addItemDecoration(new MarginItemDecoration(0, 0,
                0, (int) context.getResources().getDimension(R.dimen.ad_item_more_margin)));
        recyclerView.setAdapter(adapter);

    }





    public void refresh(){
        // When every ad has finished, all rows are rebound at once and loadAds(true) only
        // reinstalls listeners. Otherwise loadAds(false) rebinds the ads already loaded and leaves
        // the rest to their listeners.
        if (adapter.isAllLoaded()){
            adapter.notifyDataSetChanged();
            adapter.loadAds(true);
        } else {
            adapter.loadAds(false);
        }
    }



}
