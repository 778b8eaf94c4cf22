// Stand-in for the TrustLook cloud-scan SDK (not served): one installed app's package file, as
// CloudScanClient.populatePkgInfo reads it.
package com.trustlook.sdk.data;

public class PkgInfo {

    private final String pkgName;
    private final String apkPath;
    private final long size;
    private final String md5;

    public PkgInfo(String pkgName, String apkPath, long size, String md5) {
        this.pkgName = pkgName;
        this.apkPath = apkPath;
        this.size = size;
        this.md5 = md5;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public long getSize() {
        return size;
    }

    /** Hex MD5 of the package file, or null when it could not be read. */
    public String getMd5() {
        return md5;
    }
}
