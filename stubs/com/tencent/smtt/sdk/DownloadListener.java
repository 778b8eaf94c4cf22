/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: the same callback as
 * android.webkit.DownloadListener, to which sdk/WebView hands it on.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
