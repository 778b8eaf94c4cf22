// Stand-in for the maker's boost library (not served): running apps from the running processes.
package com.fast.android.boostlibrary.core;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class LegacyRunningAppScanner extends RunningAppScanner {

    public LegacyRunningAppScanner(Context context) {
        super(context);
    }

    @Override
    protected void collect(Map<String, List<Integer>> pidsByPackage) {
        addProcesses(pidsByPackage);
    }
}
