/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: a platform
 * android.webkit.WebResourceResponse under the X5 name.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
