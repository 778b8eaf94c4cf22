/*
 * Builds a browser view on the com.tencent.smtt WebView that sets up its page settings, logs page
 * events and passes them on to one optional WebViewListener. The AttributeSet constructor installs
 * a WebViewClient, a WebChromeClient and a DownloadListener, all held in fields, and then applies
 * initSettings. Each of these clients reads the shared webViewListener field only when an event
 * fires, so a listener set later with setX5WebviewListener still receives the events that follow.
 * Downloads are confirmed in a dialog and then handed to the system DownloadManager. While
 * Logger.isDebug() is true, drawChild paints process and engine details over the page.
 */
package com.free.innovations.mobile.security.antivirus.browser.X5utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
    private static final String TAG = X5WebView.class.getSimpleName();
    private static boolean smallWebViewEnabled = false;
    /**
     * The single receiver of forwarded events. While it is null, events are only logged and SSL
     * errors are cancelled.
     */
    private WebViewListener webViewListener;

    public static void setSmallWebViewEnabled(boolean enabled) {
        smallWebViewEnabled = enabled;
    }

    /**
     * Sets the top margin to the given height truncated to whole pixels (48.7 becomes 48) and sets
     * the other three margins to zero. The view must sit in a RelativeLayout and already have
     * layout params; otherwise the cast throws ClassCastException, or setMargins fails on null
     * params.
     */
    public void setMarginTop(float bookMarkViewHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.setMargins(0, (int) bookMarkViewHeight, 0, 0);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Receives the events forwarded by this view. Each method mirrors a client callback
     * (onPageLoadStarted for onPageStarted, onPageError for onReceivedError, onPageTitleReceived
     * for onReceivedTitle, and so on), and is called only while a listener is set.
     */
    public interface WebViewListener {
        void onPageProgressChanged(WebView webView, int newProgress);

        void onPageError(WebView webView, int i, String s, String s1);

        void onPageSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

        void onPageHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse);

        void onPageTitleReceived(WebView webView, String s);

        void onPageLoadStarted(WebView webView, String s, Bitmap bitmap);

        void onPageLoadFinished(WebView webView, String s);
    }

    /**
     * Used when the view is inflated from XML. The lint check is silenced because initSettings
     * turns JavaScript on. The client fields are created by their initializers right after
     * super(), so they are not null when they are registered here, before any page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(webChromeClient);
        this.setDownloadListener(downloadListener);
        initSettings();

        getView().setClickable(true);
    }

    /**
     * 初始化一些公共设置
     */
    private void initSettings() {
        // Every load bypasses the HTTP cache (LOAD_NO_CACHE), while the application cache stays
        // enabled with no size limit (Long.MAX_VALUE).
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The storage paths are private directories of the application context, opened with mode
        // 0, which getDir creates when they are missing. They therefore do not depend on the
        // context this view was built with.
        webSetting.setAppCachePath(DroidApplication.getAppContext().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(DroidApplication.getAppContext().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(DroidApplication.getAppContext().getDir("geolocation", 0).getPath());
    }

    private WebViewClient webViewClient = new WebViewClient() {
        // With no listener set, the certificate error is refused by cancel() and the load stops.
        // With a listener set, the listener receives the handler and decides what happens.
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Logger.error(TAG, "=============onReceivedSslError=================>>>1:" + webView.getUrl());
            if (webViewListener != null) {
                webViewListener.onPageSslError(webView, sslErrorHandler, sslError);
            } else {
                sslErrorHandler.cancel();
            }
        }

        // Returning false lets the view load every URL itself, so nothing is redirected. Any URL
        // that contains "download" anywhere still loads but is not logged.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.indexOf("download") == -1) {
                Logger.info(TAG, "shouldOverrideUrlLoading url=" + url);
            }
            return false;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
            // Credentials stored for this host and realm are offered when the handler allows it;
            // otherwise the challenge is cancelled so that the load does not hang.
            String[] credentials = httpAuthHandler.useHttpAuthUsernamePassword() ? webView.getHttpAuthUsernamePassword(s, s1) : null;
            if (credentials != null) {
                httpAuthHandler.proceed(credentials[0], credentials[1]);
            } else {
                httpAuthHandler.cancel();
            }
        }

        // Every request goes to the default handling, so no response is replaced.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        // The listener is told about the start before the default handling runs, and receives the
        // URL and favicon bitmap unchanged.
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Logger.info(TAG, "onPageStarted");
            if (webViewListener != null) {
                webViewListener.onPageLoadStarted(webView, url, bitmap);
            }
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            Logger.info(TAG, "onPageFinished url=" + s);
            if (webViewListener != null) {
                webViewListener.onPageLoadFinished(webView, s);
            }

            super.onPageFinished(webView, s);
        }

        // Here the default handling runs first and the listener is told afterwards, which is the
        // reverse order of onPageStarted.
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            if (webViewListener != null) {
                webViewListener.onPageError(webView, i, s, s1);
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            if (webViewListener != null) {
                webViewListener.onPageHttpError(webView, webResourceRequest, webResourceResponse);
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Progress values reach the listener before the default handling runs.
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (webViewListener != null) {
                webViewListener.onPageProgressChanged(webView, newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        // The title is logged and then passed to the listener after the default handling.
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Logger.info(TAG, "title===" + title);
            if (webViewListener != null) {
                webViewListener.onPageTitleReceived(webView, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }
    };

    /**
     * Runs when the view reports a download instead of a page. The file name is guessed from the
     * URL, the Content-Disposition value and the MIME type, and shown in a confirmation dialog.
     * Nothing is fetched unless the positive button is pressed.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Logger.debug(TAG, url + ":\n" + userAgent + ":\n" + contentDisposition + ":\n" + mimetype + ":\n" + contentLength);
            final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.x5webview_download_ok).setMessage(fileName).setPositiveButton(R.string.x5webview_download_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // If the guessed name is empty, the click does nothing.
                            if (!TextUtils.isEmpty(fileName)) {

                                Analytics.umeng().onEvent("safe_brower_down_load");
                                // DownloadManager.Request rejects a URI whose scheme is not http
                                // or https by throwing IllegalArgumentException. Such downloads
                                // are logged and dropped instead of crashing the click handler.
                                try {
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                    // The file is saved in the public Download folder with the guessed name.
                                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName);
                                    ((DownloadManager) DroidApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                                } catch (IllegalArgumentException e) {
                                    Logger.error(TAG, "download not supported for url=" + url);
                                }
                            }

                        }
                    }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                        // Pressing cancel or dismissing the dialog only logs, and no request is
                        // created.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.debug(TAG, "setNegativeButton");
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Logger.debug(TAG, "onCancel");
                        }
                    }).create();
            if (!dialog.isShowing())
                dialog.show();
        }
    };

    /**
     * Used when the view is built in code. Unlike the AttributeSet constructor, it installs no
     * clients, download listener or settings and only sets a background colour.
     */
    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    /**
     * Each child is drawn normally. While Logger.isDebug() is true, four lines of half-transparent
     * red text (alpha 0x7f) follow at x 10 and y 50, 100, 150 and 200: the package name with the
     * process id, the engine line, the manufacturer and the model.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (Logger.isDebug()) {
            // Saving and restoring the canvas keeps the overlay from changing its state for later
            // drawing.
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            // When getX5WebViewExtension() is not null, the second line shows the TBS version from
            // QbSdk. When it is null, the line shows the fixed text "Sys Core".
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(this.getContext()), 10, 100, paint);
            } else {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        // The value from the default drawChild is returned unchanged, whether or not the overlay
        // was drawn.
        return ret;
    }

    /**
     * Passes scroll changes straight to the base implementation without adding behaviour.
     */
    @Override
    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.super_onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * Replaces any earlier listener. Passing null stops forwarding, and SSL errors are then
     * cancelled instead of reported.
     */
    public void setX5WebviewListener(WebViewListener x5WebviewControlListener) {
        webViewListener = x5WebviewControlListener;
    }
}
