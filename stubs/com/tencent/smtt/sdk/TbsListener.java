/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: the X5 core download and install
 * callbacks. No X5 core is ever downloaded here (the platform WebView is used), so none is called.
 */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
