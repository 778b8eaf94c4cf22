/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: hands on to
 * android.webkit.WebStorage.
 */
package com.tencent.smtt.sdk;

public class WebStorage {
    private static final WebStorage INSTANCE = new WebStorage();

    public static WebStorage getInstance() {
        return INSTANCE;
    }

    public void deleteAllData() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
