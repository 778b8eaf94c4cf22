package com.free.innovations.mobile.security.antivirus.service.source;

import rx.Observable;

/**
 * Counters and times of the resident service's reminders, besides the app state it shares.
 */
public interface ServicePreferences extends AppSettings {

    int getAutoUpdateNotifyCount();

    void setAutoUpdateNotifyCount(int count);

    int getNotifyToolNotifyCount();

    void setNotifyToolNotifyCount(int count);

    long getLowMemoryBoostTime();

    void setLowMemoryBoostTime(long time);

    long getSendRegularScanNotificationTime();

    void setSendRegularScanNotificationTime(long time);

    long getTransparentShowTime();

    void setTransparentShowTime(long time);

    long getVirusUpdateTime();

    void setVirusUpdateTime(long time);

    boolean isFirstStart();

    void setFirstStart(boolean firstStart);

    void setConfigRequestTime(long time);

    /**
     * Emits 0, 1, 2, ... every 250 ms.
     */
    Observable<Long> observeTicker();
}
