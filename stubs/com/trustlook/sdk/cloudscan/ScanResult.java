// Stand-in for the TrustLook cloud-scan SDK (not served): the answer to one cloudScan call.
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

public class ScanResult {

    private final boolean success;
    private final List<AppInfo> list;
    private final int error;

    ScanResult(boolean success, List<AppInfo> list, int error) {
        this.success = success;
        this.list = list;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<AppInfo> getList() {
        return list;
    }

    public int getError() {
        return error;
    }
}
