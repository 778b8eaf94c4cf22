package com.free.innovations.mobile.security.antivirus.service.source.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters sent with every config request. Unset values are left out of the map.
 */
public class RequestParams {

    private final Map<String, Object> params = new HashMap<>();

    public void setCountry(String country) {
        put("country", country);
    }

    public void setPackageName(String packageName) {
        put("packageName", packageName);
    }

    public void setAppVersion(String appVersion) {
        put("appVersion", appVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        put("sdkVersion", sdkVersion);
    }

    public void setTimestamp(String timestamp) {
        put("timestamp", timestamp);
    }

    public void setChannelId(String channelId) {
        put("channelId", channelId);
    }

    public void setDeviceId(String deviceId) {
        put("deviceId", deviceId);
    }

    public void setOtherId(String otherId) {
        put("otherId", otherId);
    }

    private void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(params);
    }
}
