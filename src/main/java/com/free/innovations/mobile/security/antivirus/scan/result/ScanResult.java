/*
 * Gathers one scan's outcome as lists of Security entries, one per category (virus apps, all apps,
 * internet and search history, clipboard contents, memory and cache junk), plus three flags, and
 * derives from them whether there is a virus risk or a privacy issue. Instances are assembled by
 * the nested builder, whose build copies every reference in and then calls mergeJunks. Lists are
 * held by reference rather than copied: getters return the live lists, so changes made through
 * them, or to lists handed to the builder, show up in the result.
 */
package com.free.innovations.mobile.security.antivirus.scan.result;

import com.free.innovations.mobile.security.antivirus.service.source.Security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanResult implements Serializable {

    private List<Security> virusApps = new ArrayList<>();

    private List<Security> allApps = new ArrayList<>();

    private List<Security> internetHistories = new ArrayList<>();

    private List<Security> searchHistories = new ArrayList<>();

    private List<Security> clipContents = new ArrayList<>();

    private List<Security> memoryJunks = new ArrayList<>();

    private List<Security> cacheJunks = new ArrayList<>();

    /**
     * Filled only by mergeJunks; it has a getter but no setter, and the builder has no matching
     * field because build derives it.
     */
    private List<Security> allJunks = new ArrayList<>();

    /**
     * When false, hasVirusRisk reports a risk even if no virus apps were found.
     */
    private boolean realTime;

    private boolean isNetWork;

    /**
     * When true, hasPrivacyIssue reports an issue regardless of the three privacy lists.
     */
    private boolean isBatteryLock;

    /**
     * Walks the whole list and keeps the index of the last matching package name, so with
     * duplicates only the last one is removed; with no match the list is left unchanged. An entry
     * whose package name is null throws NullPointerException.
     */
    public void removeVirusApp(String packageName) {
        int targetIndex = -1;
        for (int i = 0; i < virusApps.size(); ++i) {
            Security security = virusApps.get(i);
            if (security.getPackageName().equals(packageName)) {
                targetIndex = i;
            }
        }
        if (targetIndex >= 0) {
            // targetIndex is an int, so this resolves to List.remove(int index), not
            // remove(Object).
            virusApps.remove(targetIndex);
        }
    }


    public List<Security> getVirusApps() {
        return virusApps;
    }

    public void setVirusApps(List<Security> virusApps) {
        this.virusApps = virusApps;
    }

    /**
     * Returns the first entry with a matching package name, whereas removeVirusApp removes the
     * last; returns null when none matches.
     */
    public Security findVirusApp(String packageName) {
        for (Security security : virusApps) {
            if (security.getPackageName().equals(packageName)) {
                return security;
            }
        }
        return null;
    }

    public List<Security> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<Security> allApps) {
        this.allApps = allApps;
    }

    public List<Security> getInternetHistories() {
        return internetHistories;
    }

    public void setInternetHistories(List<Security> internetHistories) {
        this.internetHistories = internetHistories;
    }

    public List<Security> getSearchHistories() {
        return searchHistories;
    }

    public void setSearchHistories(List<Security> searchHistories) {
        this.searchHistories = searchHistories;
    }

    public List<Security> getClipContents() {
        return clipContents;
    }

    public void setClipContents(List<Security> clipContents) {
        this.clipContents = clipContents;
    }

    public List<Security> getMemoryJunks() {
        return memoryJunks;
    }

    public void setMemoryJunks(List<Security> memoryJunks) {
        this.memoryJunks = memoryJunks;
    }

    public List<Security> getCacheJunks() {
        return cacheJunks;
    }

    public void setCacheJunks(List<Security> cacheJunks) {
        this.cacheJunks = cacheJunks;
    }

    public List<Security> getAllJunks() {
        return allJunks;
    }


    /**
     * Appends cache junk and then memory junk without clearing allJunks first, so each further
     * call adds the same entries again, and later calls to setCacheJunks or setMemoryJunks do not
     * update it.
     */
    public void mergeJunks() {
        allJunks.addAll(getCacheJunks());
        allJunks.addAll(getMemoryJunks());
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public boolean isNetWork() {
        return isNetWork;
    }

    public void setNetWork(boolean netWork) {
        isNetWork = netWork;
    }

    public boolean isBatteryLock() {
        return isBatteryLock;
    }

    public void setBatteryLock(boolean batteryLock) {
        isBatteryLock = batteryLock;
    }

    /**
     * True when at least one virus app was recorded or realTime is off; for example, an empty
     * virus list with realTime false still counts as a risk.
     */
    public boolean hasVirusRisk() {
        return (getVirusApps() != null && getVirusApps().size() > 0) || !isRealTime();
    }

    /**
     * True when any of the internet, search or clipboard lists is non-empty, or when isBatteryLock
     * is set; a null list here throws NullPointerException.
     */
    public boolean hasPrivacyIssue() {
        return getInternetHistories().size() > 0 || getSearchHistories().size() > 0
                || getClipContents().size() > 0 || isBatteryLock();
    }

    /**
     * Each method stores its argument and returns this so calls can be chained; lists that are
     * never set default to new empty lists, and flags default to false.
     */
    public static class ScanResultBuilder {

        private List<Security> virusApps = new ArrayList<>();

        private List<Security> allApps = new ArrayList<>();

        private List<Security> internetHistories = new ArrayList<>();

        private List<Security> searchHistories = new ArrayList<>();

        private List<Security> clipContents = new ArrayList<>();

        private List<Security> memoryJunks = new ArrayList<>();

        private List<Security> cacheJunks = new ArrayList<>();

        private boolean realTime;

        private boolean isNetWork;

        private boolean isBatteryLock;


        public ScanResultBuilder virusApps(List<Security> virusApps) {
            this.virusApps = virusApps;
            return this;
        }

        public ScanResultBuilder allApps(List<Security> allApps) {
            this.allApps = allApps;
            return this;
        }

        public ScanResultBuilder internetHistories(List<Security> internetHistories) {
            this.internetHistories = internetHistories;
            return this;
        }

        public ScanResultBuilder searchHistories(List<Security> searchHistories) {
            this.searchHistories = searchHistories;
            return this;
        }

        public ScanResultBuilder clipContents(List<Security> clipContents) {
            this.clipContents = clipContents;
            return this;
        }

        public ScanResultBuilder memoryJunks(List<Security> memoryJunks) {
            this.memoryJunks = memoryJunks;
            return this;
        }

        public ScanResultBuilder cacheJunks(List<Security> cacheJunks) {
            this.cacheJunks = cacheJunks;
            return this;
        }

        public ScanResultBuilder realTime(boolean realTime) {
            this.realTime = realTime;
            return this;
        }

        public ScanResultBuilder isNetWork(boolean netWork) {
            isNetWork = netWork;
            return this;
        }

        public ScanResultBuilder isBatteryLock(boolean batteryLock) {
            isBatteryLock = batteryLock;
            return this;
        }

        /**
         * Each call creates a new ScanResult, but results built from the same builder share the
         * same list objects.
         */
        public ScanResult build() {
            ScanResult scanResult = new ScanResult();
            scanResult.setVirusApps(virusApps);
            scanResult.setAllApps(allApps);
            scanResult.setInternetHistories(internetHistories);
            scanResult.setSearchHistories(searchHistories);
            scanResult.setClipContents(clipContents);
            scanResult.setMemoryJunks(memoryJunks);
            scanResult.setCacheJunks(cacheJunks);
            scanResult.setRealTime(realTime);
            scanResult.setNetWork(isNetWork);
            scanResult.setBatteryLock(isBatteryLock);
            // Must follow setCacheJunks and setMemoryJunks, or allJunks would be built from the
            // result's default empty lists; the new result's allJunks starts empty, so it is
            // merged exactly once.
            scanResult.mergeJunks();
            return scanResult;
        }
    }
}
