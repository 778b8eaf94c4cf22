/*
 * Describes the browser data service. Network requests for hot-word details, speed-dial config,
 * search URL config and report submission each return an RxJava Observable that the caller
 * subscribes to. The other methods are synchronous accessors for stored state, such as the token,
 * update time, cache size and flags, and for the cached speed-dial items and hot-word groups.
 */
package com.free.innovations.mobile.security.antivirus.browser.api;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.SearchConfig;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialResponse;

import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Fetch methods return Observables; the remaining methods read or store tokens, timestamps,
 * flags and cached results.
 */
public interface BrowserApi {
    Observable<HotWordResponse> fetchDetails();

    Observable<SpeedDialResponse> getConfigList();

    Observable<SearchConfig> getUrlList();

    /**
     * Returns the raw OkHttp body, which the subscriber should close after reading it.
     */
    Observable<ResponseBody> submitReport(String guid, String sub, String reason,
                                       String details, boolean status);

    void refresh();

    String getToken();

    void setToken(String token);

    long getLastUpdateTime();

    void setUpdateTime(long updateTime);

    long getCacheSize();

    void setExpireTime(long expireTime);

    boolean isUpdating();

    void setEnabled(boolean enabled);

    boolean isSyncing();

    void setNotify(boolean enabled);

    boolean isValid();

    void setFlag(boolean flagEnabled);

    HotWordGroups getDatabase();

    int getCount();

    List<SpeedDialItem> getItems();

    void setSetting(SpeedDialResponse response);

    String encodeParams(boolean encode, String key, String value);

    String buildUrl(String url, HotWord hotword);

    void setDetail(HotWordResponse response);

    void setConfig(SearchConfig config);

    /**
     * Each inner list is one group of speed-dial items.
     */
    List<List<SpeedDialItem>> getGroups();

    String getUserId();
}
