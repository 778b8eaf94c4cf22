/*
 * Lists banner ads, one row per LockStyle, and tracks each ad's load state through flags on the
 * LockStyle. loadAds installs a BannerAdController listener on each ad's controller. When an ad
 * loads, the listener sets the active flag and asks for a rebind of that ad's row, and
 * BannerViewHolder.bind then places the ad once. The list starts empty and is filled through
 * addAds, and isAllLoaded reports when every ad's callback has finished.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.ads.BannerAdController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;

import java.util.ArrayList;
import java.util.List;

public class BannerAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected Context context;

    protected final LayoutInflater inflater;

    protected List<LockStyle> ads;

    /**
     * Optional and may stay null; onOpened checks it before each call.
     */
    protected AdReadyListener listener = null;


    public BannerAdAdapter(Context context) {
        this.ads = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(inflater.inflate(R.layout.screen_lock_main_banner_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ads.get throws if position is past the list. The list only grows through addAds, which
        // also calls notifyDataSetChanged.
        final LockStyle style = ads.get(position);

        holder.itemView.setTag(position);

        if (holder instanceof BannerViewHolder){
            ((BannerViewHolder) holder).bind(style, listener);
        }
    }


    @Override
    public int getItemCount() { return ads == null ? 0 : ads.size(); }


    public void setListener(AdReadyListener listener){
        this.listener = listener;
    }

    public void addAds(List<LockStyle> ads){
        this.ads.addAll(ads);
        notifyDataSetChanged();
    }

    /**
     * True when every LockStyle has isActive set. loadAds sets that flag on both a load and a
     * failure, so true means every ad has finished, not that every ad succeeded. An empty list
     * gives true.
     */
    public boolean isAllLoaded(){
        for (LockStyle ad : ads){
            if (!ad.isActive()) return false;
        }

        return true;
    }


    /**
     * With skip false, ads already active get their row rebound right away; with skip true only
     * the listeners are installed. getLevel() is used as the adapter position of the ad's row,
     * here and in onLoaded.
     */
    public void loadAds(boolean skip){
        for (final LockStyle style : ads){
            if (!skip) {
                if (style.isActive())
                    notifyItemChanged(style.getLevel());
            }

            style.getTheme().setListener(new BannerAdController.BannerListener() {
                @Override
                public void onLoaded(View view) {
                    style.setActive(true);
                    notifyItemChanged(style.getLevel());
                }

                @Override
                public void onOpened() {
                    if (listener != null) listener.onAdReady(style);
                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onFailed(String s) {
                    // A failure also sets active, so isAllLoaded can become true with nothing to
                    // show. The row is not rebound here.
                    style.setActive(true);
                }
            });

        }
    }


    /**
     * Called from onOpened of an ad's controller, with the LockStyle whose ad opened.
     */
    public interface AdReadyListener{
        void onAdReady(LockStyle style);
    }

}
