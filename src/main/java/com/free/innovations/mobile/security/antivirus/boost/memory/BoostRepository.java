/*
 * Declares the memory boost operations: running-app scans and process kills returned as RxJava
 * Observables, and getters and setters for persisted values such as the last boost time, scan
 * time, memory sizes and memory percentages. In DefaultBoostRepository the Observables scan or
 * kill when subscribed. The void boost and refresh methods hand their work to TaskRunner and
 * report no result.
 */
package com.free.innovations.mobile.security.antivirus.boost.memory;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.service.source.Security;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract repository for memory boost related data sources
 */
public interface BoostRepository
{
    Observable<List<Security>> killProcesses ( List<Security> list );

    void setMemoryJunkScanTime ( long scanTime );

    Observable<List<Security>> scanMemory ( boolean force );

    long getMemoryJunkScanTime ();

    Observable<List<String>> loadRandomPackages ();

    void refreshRandomPackages ();

    void boostApps ( List<AppItem> appsChecked );

    Observable<List<AppItem>> scanBoostItems (final boolean forceUpdate);

    void refreshMemoryJunkSize ();

    long getLastMemorySize ();

    void recordBoostTime ();

    void clearCache ();

    long getMemoryJunkSize ();

    void setMemoryJunkSize ( long size );

    boolean shouldBoost ();

    int getMemoryPercent ();

    int getRandomMemoryPercent ();

    void setRandomMemoryPercent ( int randomPercent );

    String formatSize ( long totalMemLeft );

    Observable<String> emptyAfterDelay ( int time );

    Observable<ArrayList<String>> getRandomPackages ();

    Observable<List<AppItem>> loadBoostItems (final boolean forceUpdate);

    long getLastBoostTime ();

    boolean isBoostDue ();
}
