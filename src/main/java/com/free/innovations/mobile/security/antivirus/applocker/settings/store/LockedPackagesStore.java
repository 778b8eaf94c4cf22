package com.free.innovations.mobile.security.antivirus.applocker.settings.store;

import java.util.ArrayList;
import java.util.List;

/**
 * The locked package names, stored as JSON. An empty list is kept as one, never as null.
 */
public class LockedPackagesStore {
    private List<String> packages = new ArrayList<>();

    public List<String> getPackages() {
        return packages;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }
}
