/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: the called callbacks of
 * android.webkit.WebChromeClient with the X5 view as their argument (sdk/WebView hands them on).
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }
}
