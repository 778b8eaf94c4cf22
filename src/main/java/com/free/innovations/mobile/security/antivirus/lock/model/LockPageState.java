package com.free.innovations.mobile.security.antivirus.lock.model;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.lock.ads.AdConfig;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;

/**
 * What the lock screen shows: its ad sections from the remote config, the memory in use, and
 * the hot-word curtain (while the service config's hot-word switch is on, every time, opening no
 * word by itself). The function card has no config behind it and stays hidden.
 */
public class LockPageState {

    private final Context context;

    public LockPageState(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isHotWordFontClick() {
        return false;
    }

    public boolean isHotWordRopeClick() {
        return false;
    }

    public boolean isHotWordBackStageClick() {
        return false;
    }

    public boolean isShowHotWord() {
        return new ConfigRepository(context).getServiceItem().isHotWordEnabled();
    }

    /** Hours between two showings of the rope. */
    public int getHotWordShowTime() {
        return 0;
    }

    public boolean isShowLockAds() {
        return AdConfig.isAdEnabled(context);
    }

    public AdList getAdConfigModel() {
        return new ConfigRepository(context).getLockItemF();
    }

    public AdList getAdConfigBannerModel() {
        return new ConfigRepository(context).getLockItemD();
    }

    public boolean isShowFunction() {
        return false;
    }

    /** 10 protection, 20 CPU, 30 battery, 40 clean; 0 none. */
    public int getFunctionType() {
        return 0;
    }

    public CharSequence getFunctionData() {
        return "";
    }

    public int getMemoryPercent() {
        return new DefaultBoostRepository(context).getMemoryPercent();
    }
}
