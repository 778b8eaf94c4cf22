/*
 * Builds normal and error end-page models from the same four inputs and receives scan state and
 * error code updates; the end-page activities create an EndPageDataBuilder as its implementation.
 */
package com.free.innovations.mobile.security.antivirus.base;

import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;

public interface EndPageCallback {
    EndViewModel createEndViewModel(String pkgName, int action, String content, int puzzleType);

    void onScanStateChanged(int status);

    EndViewModel createErrorEndViewModel(String pkgName, int action, String content, int puzzleType);

    void onErrorCodeChanged(int errorType);
}
