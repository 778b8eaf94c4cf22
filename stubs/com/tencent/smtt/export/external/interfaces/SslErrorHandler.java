/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: the called members only, handing
 * on to android.webkit.SslErrorHandler (see sdk/WebView).
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
