/*
 * Declares what the end page screen can be asked to do: render the end page model or a scan
 * result, show a plain or titled message, and close.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;

public interface EndPageView {

    void showEndPage(EndViewModel model);

    void showScanResult(ScanResult scanResult);

    void showMessage(String msg);

    void showTitledMessage(String msg, String title);

    void close();

}
