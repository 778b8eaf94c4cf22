// Stand-in for the TrustLook cloud-scan SDK (not served; its server can't be had). The scan runs
// locally on the package files it is given: populatePkgInfo reads each app's APK (identity, size,
// MD5) and cloudScan scores each file from what it holds, finding the EICAR anti-virus test
// signature in the file or, in scan mode 1, in any of its zip entries.
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.util.Log;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;
import com.trustlook.sdk.data.Region;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class CloudScanClient {

    /** A package file that was read by populatePkgInfo could not be read again. */
    public static final int ERROR_IO = 1;

    /** The EICAR test signature, in two parts so that this source is not itself the test file. */
    private static final byte[] EICAR = ("X5O!P%@AP[4\\PZX54(P^)7CC)7}$"
            + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*").getBytes(Charset.forName("US-ASCII"));

    private static final String TAG = "CloudScanClient";

    private final boolean verbose;
    private final boolean deepScan;

    private CloudScanClient(Builder builder) {
        verbose = builder.verbose == 1;
        deepScan = builder.scanMode == 1;
    }

    public PkgInfo populatePkgInfo(String packageName, String apkPath) {
        long size = 0;
        String md5 = null;
        if (apkPath != null) {
            File file = new File(apkPath);
            size = file.length();
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    hex.append(String.format("%02x", b));
                }
                md5 = hex.toString();
            } catch (IOException | NoSuchAlgorithmException e) {
                md5 = null;
            }
        }
        return new PkgInfo(packageName, apkPath, size, md5);
    }

    /**
     * Packages whose file was never readable are left out of the answer. A file that was read
     * before and can't be read now fails the whole scan with ERROR_IO.
     */
    public ScanResult cloudScan(List<PkgInfo> pkgInfos) {
        List<AppInfo> list = new ArrayList<>();
        try {
            for (PkgInfo info : pkgInfos) {
                if (info.getMd5() == null) {
                    continue;
                }
                AppInfo appInfo = holdsEicar(info.getApkPath())
                        ? new AppInfo(info.getPkgName(), 6, "EICAR-Test-File",
                                new String[]{"Contains the EICAR anti-virus test signature."})
                        : new AppInfo(info.getPkgName(), 0, null, new String[0]);
                if (verbose) {
                    Log.d(TAG, info.getPkgName() + " " + info.getMd5() + " " + info.getSize()
                            + " bytes: score " + appInfo.getScore());
                }
                list.add(appInfo);
            }
        } catch (IOException e) {
            return new ScanResult(false, null, ERROR_IO);
        }
        return new ScanResult(true, list, 0);
    }

    private boolean holdsEicar(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            if (contains(in)) {
                return true;
            }
        }
        if (deepScan) {
            try (ZipFile zip = new ZipFile(path)) {
                for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                    try (InputStream in = zip.getInputStream(entries.nextElement())) {
                        if (contains(in)) {
                            return true;
                        }
                    }
                }
            } catch (ZipException notAZip) {
                // Not a zip: its raw bytes were all there was to search.
            }
        }
        return false;
    }

    private static boolean contains(InputStream in) throws IOException {
        byte[] buffer = new byte[8192 + EICAR.length];
        int kept = 0;
        for (int n; (n = in.read(buffer, kept, buffer.length - kept)) > 0; ) {
            int end = kept + n;
            for (int i = 0; i + EICAR.length <= end; i++) {
                int j = 0;
                while (j < EICAR.length && buffer[i + j] == EICAR[j]) {
                    j++;
                }
                if (j == EICAR.length) {
                    return true;
                }
            }
            // Keep the tail that may hold the start of a signature split across two reads.
            kept = Math.min(end, EICAR.length - 1);
            System.arraycopy(buffer, end - kept, buffer, 0, kept);
        }
        return false;
    }

    /**
     * Context, timeouts, channel, region and token address the vendor's server, which this local
     * scan does not use; verbose 1 logs each verdict and scan mode 1 also searches zip entries.
     */
    public static class Builder {
        private int verbose;
        private int scanMode;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setToken(String token) {
            return this;
        }

        public Builder setVerbose(int verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient(this);
        }
    }
}
