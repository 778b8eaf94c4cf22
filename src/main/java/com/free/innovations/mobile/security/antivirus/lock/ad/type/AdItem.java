package com.free.innovations.mobile.security.antivirus.lock.ad.type;

/**
 * One ad slot of the remote config: its unit ids (a waterfall) and the weight of its click roll.
 */
public class AdItem {

    private String[] adId;
    private int clickWeight;

    public String[] getAdId() {
        return adId;
    }

    public AdItem setAdId(String[] adId) {
        this.adId = adId;
        return this;
    }

    public int getClickWeight() {
        return clickWeight;
    }

    public AdItem setClickWeight(int clickWeight) {
        this.clickWeight = clickWeight;
        return this;
    }
}
