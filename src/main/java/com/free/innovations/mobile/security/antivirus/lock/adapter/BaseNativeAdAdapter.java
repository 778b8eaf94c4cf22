/*
 * Base adapter for a list of native ads backed by LockConfig items; subclasses create and bind the
 * views. It picks a layout manager by ad count and uses span lookups so the last row of a grid is
 * filled. Load state lives in each LockConfig's locked flag: loadAds installs a NativeController
 * listener on each ad that sets the flag and asks for a rebind of that row, and allAdsLoaded and
 * anyAdLoaded read the flags. preloadAds calls destroy on every ad's source.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected Context context;

    protected final LayoutInflater inflater;

    protected List<LockConfig> nativeAds;

    protected NativeAdItemListener listener = null;


    public BaseNativeAdAdapter(Context context) {
        this.nativeAds = new ArrayList<>();

        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Returns the span of the item at 1-based pos in a 3-column grid of size items, where
     * remainder is size % 3. Only the last item widens, to fill what its row leaves. Example: 7
     * items give remainder 1, so pos 7 spans 3 and sits alone; 8 items give remainder 2, so pos 8
     * spans 2 beside pos 7 with span 1.
     */
    public static int getSpanSizeForThreeColumns(int remainder, int pos, int size) {
        int span = 1;
        if (remainder == 1) {
            if (pos == size)
                span = 3;
        } else if (remainder == 2) {
            if (pos == size) span = 2;
        }

        return span;
    }

    /**
     * Two-column form: with an odd count the last item (pos == size) spans both columns, so 5
     * items put pos 5 alone on the third row. An even count leaves every span at 1.
     */
    public static int getSpanSizeForTwoColumns(int remainder, int pos, int size) {
        int span = 1;
        if (remainder == 1) {
            if (pos == size)
                span = 2;
        }

        return span;
    }



    @Override
    public int getItemCount() { return nativeAds == null ? 0 : nativeAds.size(); }


    public void setListener(NativeAdItemListener listener){
        this.listener = listener;
    }

    public void addNativeAds(List<LockConfig> ads){
        this.nativeAds.addAll(ads);
        notifyDataSetChanged();
    }


    /**
     * Counts above 6 get 3 columns, 2 to 6 get 2 columns, and 0 or 1 get a plain vertical list.
     * The span lookups read nativeAds.size() at layout time rather than adsCount. They add 1 to
     * the 0-based position to get the 1-based pos the helpers expect.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context, int adsCount) {

        RecyclerView.LayoutManager manager;
        if (adsCount > 1) {

            if (adsCount > 6) {
                manager = new GridLayoutManager(context, 3);
                ((GridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getSpanSizeForThreeColumns(nativeAds.size() % 3, position+1, nativeAds.size());
                    }
                });

            } else {
                manager = new GridLayoutManager(context, 2);
                ((GridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getSpanSizeForTwoColumns(nativeAds.size() % 2, position+1, nativeAds.size());
                    }
                });

            }
        }

        else {
            manager = new LinearLayoutManager(context);
        }
        return manager;
    }



    /**
     * True only when every ad has its locked flag set; onLoaded sets the flag and onFailed clears
     * it. An empty list gives true.
     */
    public boolean allAdsLoaded(){
        for (LockConfig ad : nativeAds){
            if (!ad.isLocked()) return false;
        }

        return true;
    }


    /**
     * True as soon as one ad is flagged; an empty list gives false.
     */
    public boolean anyAdLoaded(){
        for (LockConfig ad : nativeAds){
            if (ad.isLocked()) return true;
        }

        return false;
    }


    /**
     * With skip false, ads already flagged get their row rebound at once. getTimeout() is passed
     * as the adapter position of the ad's row, here and in onLoaded. Each call installs a new
     * listener on every source.
     */
    public void loadAds(final boolean skip){
        for (final LockConfig config : nativeAds){
            if (!skip) {
                if (config.isLocked())
                    notifyItemChanged(config.getTimeout());
            }

            config.getSource().setListener(new NativeController.NativeListener() {
                @Override
                public void onLoaded() {
                    config.setLocked(true);
                    notifyItemChanged(config.getTimeout());
                }

                @Override
                public void onFailed(String s) {
                    config.setLocked(false);
                }

                @Override
                public void onClicked() {
                    // A click reports the ad with loaded set to false.
                    if (listener != null) listener.onAdStateChanged(config, false);
                }
            });


        }
    }


    /**
     * Calls destroy on the source of every ad, by index, in list order.
     */
    public void preloadAds(){
        for (int i=0; i<nativeAds.size(); i++){
            nativeAds.get(i).getSource().destroy();
        }
    }



    /**
     * onAdStateChanged receives true after NativeAdViewHolder shows an ad and false after a click.
     * onBtnViewAnimation receives the ad's action button when the button has text.
     */
    public interface NativeAdItemListener{
        void onAdStateChanged(LockConfig config, boolean loaded);

        void onBtnViewAnimation(View view);
    }


}
