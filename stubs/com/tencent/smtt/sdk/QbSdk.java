/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves. Every web view here is the
 * platform's android.webkit.WebView, so the SDK answers as it does on a phone without an X5 core:
 * the environment is ready at once with the system core, and there is no X5 core version.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /**
         * @param isX5Core false: the system WebView core is used
         */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /**
     * No X5 core is downloaded or installed, so the listener is never called.
     */
    public static void setTbsListener(TbsListener listener) {
    }

    /**
     * @return 0: no X5 core is installed
     */
    public static int getTbsVersion(Context context) {
        return 0;
    }
}
