/*
 * Shows a fixed two-row list: row 0 holds a nested grid of native ads and row 1 a nested list of
 * banner ads. The constructor copies both ad lists and stores both listeners. onCreateViewHolder
 * hands each list and its listener to a nested holder, which builds its own inner adapter. Each
 * bind asks that holder to refresh, which checks load state and re-registers load listeners on the
 * ads.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;

import java.util.ArrayList;
import java.util.List;

public class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected Context context;

    protected final LayoutInflater inflater;

    /**
     * View type per row. It is always [0, 1] after construction, so getItemCount is 2 and
     * getItemViewType maps position 0 to the native row and 1 to the banner row.
     */
    private List<Integer> itemTypes = new ArrayList<>();

    private List<LockConfig> nativeAds = new ArrayList<>();

    private List<LockStyle> bannerAds = new ArrayList<>();

    private BaseNativeAdAdapter.NativeAdItemListener nativeListener;

    private BannerAdAdapter.AdReadyListener bannerListener;


    public AdListAdapter(Context context,
                         List<LockConfig> nativeAds,
                         List<LockStyle> bannerAds,
                         BaseNativeAdAdapter.NativeAdItemListener nativeListener,
                         BannerAdAdapter.AdReadyListener bannerListener
    )
    {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.nativeListener = nativeListener;
        this.bannerListener = bannerListener;

        // The order here decides the row order, because the types are read by position in
        // getItemViewType and onBindViewHolder.
        itemTypes.add(0);
        itemTypes.add(1);

        // addAll copies the elements into this adapter's own lists, so later changes to the
        // caller's lists are not seen here.
        this.nativeAds.addAll(nativeAds);
        this.bannerAds.addAll(bannerAds);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the banner holder. Both holders inflate the same row layout
        // and look up their inner RecyclerView in it.
        return viewType == 0 ? new NativeAdRecyclerViewHolder(context,
               inflater.inflate(R.layout.screen_lock_main_ad_recycle_item, parent, false), nativeAds, nativeListener)
               : new BannerRecyclerViewHolder(context,
               inflater.inflate(R.layout.screen_lock_main_ad_recycle_item, parent, false), bannerAds, bannerListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Integer type = itemTypes.get(position);

        holder.itemView.setTag(position);

        if (holder instanceof NativeAdRecyclerViewHolder){

            NativeAdRecyclerViewHolder vh = (NativeAdRecyclerViewHolder) holder;

            // refresh runs on every bind, so a row scrolled back into view repeats the load-state
            // check and listener registration.
            vh.refresh();

        } else if (holder instanceof BannerRecyclerViewHolder){

            BannerRecyclerViewHolder vh = (BannerRecyclerViewHolder) holder;

            vh.refresh();

        }

    }



    @Override
    public int getItemCount() {
        return itemTypes == null ? 0 : itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }
}
