// Stand-in for the TrustLook cloud-scan SDK (not served): the verdict on one scanned app.
package com.trustlook.sdk.data;

public class AppInfo {

    private final String packageName;
    private final int score;
    private final String virusNameInCloud;
    private final String[] summary;

    public AppInfo(String packageName, int score, String virusNameInCloud, String[] summary) {
        this.packageName = packageName;
        this.score = score;
        this.virusNameInCloud = virusNameInCloud;
        this.summary = summary;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Risk score from 0 (clean) to 10. */
    public int getScore() {
        return score;
    }

    public String[] getSummary() {
        return summary;
    }

    public String getVirusNameInCloud() {
        return virusNameInCloud;
    }
}
