/*
 * Binds one banner row. If the ad's controller is ready, the container is shown and the ad is
 * placed in it once, and the LockStyle's ready flag records the placement; if the controller is
 * not ready, the row collapses.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.ads.BannerAdController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    FrameLayout adContainer;


    BannerViewHolder(View itemView) {
        super(itemView);

        adContainer = (FrameLayout) itemView.findViewById(R.id.banner_ad_view);
    }

    void bind(LockStyle style, BannerAdAdapter.AdReadyListener listener){

        BannerAdController controller = style.getTheme();

        if (controller.isReady()){

            // Skipping when the flag is set keeps showIn from running again on each rebind; the
            // container keeps the visibility set by the earlier bind.
            if (!style.isReady()) {

                adContainer.setVisibility(View.VISIBLE);
                style.setReady(true);

                controller.showIn(adContainer);

            }

        } else {
            // GONE rather than INVISIBLE, so an ad that is not ready takes no space.
            adContainer.setVisibility(View.GONE);
        }

    }



}
