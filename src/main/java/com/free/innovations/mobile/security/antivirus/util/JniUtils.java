package com.free.innovations.mobile.security.antivirus.util;

/**
 * Holder of the cloud-scan SDK key.
 */
public class JniUtils {

    private static final JniUtils instance = new JniUtils();

    public static JniUtils getInstance() {
        return instance;
    }

    public String getTrustLookKey() {
        return "YOUR_TRUSTLOOK_KEY";
    }
}
