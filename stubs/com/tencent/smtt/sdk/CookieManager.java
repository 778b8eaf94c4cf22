/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: hands on to
 * android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

import android.webkit.ValueCallback;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void removeAllCookie() {
        platform().removeAllCookie();
    }

    public void removeSessionCookie() {
        platform().removeSessionCookie();
    }

    public void removeExpiredCookie() {
        platform().removeExpiredCookie();
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        platform().removeSessionCookies(callback);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        platform().removeAllCookies(callback);
    }
}
