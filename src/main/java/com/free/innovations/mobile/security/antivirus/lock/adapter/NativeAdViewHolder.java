/*
 * Binds one native ad card. When the ad's controller is ready and the LockConfig's vibrate flag is
 * not yet set, it shows the ad in the card, records the result in that flag and reports success to
 * the listener. After that it looks up the action button inside the card and passes it to the
 * listener if it has text.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout adContainer;


    NativeAdViewHolder(View itemView) {
        super(itemView);

        adContainer = (RelativeLayout) itemView.findViewById(R.id.ad_card_view);
    }

    void bind(LockConfig config, BaseNativeAdAdapter.NativeAdItemListener listener){

        NativeController controller = config.getSource();

        if (controller.isReady()){

            if (!config.isVibrate()) {

                adContainer.setVisibility(View.VISIBLE);

                // show returns whether the ad was placed. Storing that result means a failed
                // attempt is retried on the next bind, while a success is not repeated.
                boolean shown = controller.show(config.getHeight(), adContainer);
                config.setVibrate(shown);
                if (!shown) adContainer.setVisibility(View.GONE);

                if (shown && listener != null) listener.onAdStateChanged(config, true);

            }

        } else {
            adContainer.setVisibility(View.GONE);
        }


        // Looked up after showing, inside adContainer; null when the ad has not put such a button
        // there.
        Button button = (Button) adContainer.findViewById(R.id.immersive_lib_ads_action_text);
        if (button != null && !TextUtils.isEmpty(button.getText())){
            if (listener != null) listener.onBtnViewAnimation(button);
        }

    }



}
