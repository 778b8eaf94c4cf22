// Stand-in for the maker's clean library (not served): the service that runs a junk scan for a
// bound screen, or, when started with KEY_CLEAN_LIBRARY_GET_SIZE, scans in the background and
// broadcasts the total junk size.
package com.superx.android.cleanlibrary.clean;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class CleanService extends Service {

    public static final String ACTION_NOTIFY = "com.superx.android.cleanlibrary.clean.notify";
    public static final String KEY_GET_SIZE = "KEY_CLEAN_LIBRARY_GET_SIZE";
    public static final String KEY_TOTAL_SIZE = "KEY_CLEAN_LIBRARY_TOTAL_SIZE";

    public interface ScanCallback {
        void onScanFinished();
    }

    public class LocalBinder extends Binder {
        public CleanService getService() {
            return CleanService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    private JunkScanner scanner;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Scans on a worker thread, skipping the given packages, and reports every group on the main
     * thread: sizes first, then items (or empty), then the ad junk (none), then the scan callback.
     */
    public void scanJunk(List<String> skippedPackages, final JunkScanner.ResultListener results,
                         final JunkScanner.SizeListener sizes, final JunkScanner.StateListener states) {
        final JunkScanner current = new JunkScanner(this, skippedPackages);
        scanner = current;
        new Thread(() -> {
            current.scan(results, mainHandler);
            mainHandler.post(() -> {
                if (!current.isCancelled()) {
                    report(current, results, sizes);
                    states.onAdEmpty();
                    states.onAdScanEnd();
                    if (scanCallback != null) {
                        scanCallback.onScanFinished();
                    }
                }
            });
        }).start();
    }

    private static void report(JunkScanner scanner, JunkScanner.ResultListener results, JunkScanner.SizeListener sizes) {
        long tempSize = JunkScanner.sizeOf(scanner.tempJunks);
        long residualSize = JunkScanner.sizeOf(scanner.residualJunks);
        long cacheSize = JunkScanner.sizeOf(scanner.cacheJunks);
        long appJunkSize = JunkScanner.sizeOf(scanner.appJunks);
        sizes.onTempJunkSize(tempSize);
        sizes.onResidualSize(residualSize);
        sizes.onCacheSize(cacheSize);
        sizes.onAppJunkSize(appJunkSize);
        if (scanner.tempJunks.isEmpty()) {
            results.onTempJunkEmpty();
        } else {
            results.onTempJunkFound(scanner.tempJunks, tempSize);
        }
        if (scanner.residualJunks.isEmpty()) {
            results.onResidualEmpty();
        } else {
            results.onResidualFound(scanner.residualJunks, residualSize);
        }
        if (scanner.cacheJunks.isEmpty() && scanner.appJunks.isEmpty()) {
            results.onCacheEmpty();
        } else {
            results.onCacheFound(scanner.cacheJunks, cacheSize);
            results.onAppJunkFound(scanner.appJunks, appJunkSize);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && intent.getBooleanExtra(KEY_GET_SIZE, false)) {
            final JunkScanner sizeScanner = new JunkScanner(this, Collections.singletonList(getPackageName()));
            new Thread(() -> {
                sizeScanner.scan(null, null);
                mainHandler.post(() -> {
                    sendBroadcast(new Intent(ACTION_NOTIFY).putExtra(KEY_TOTAL_SIZE, sizeScanner.totalSize()));
                    stopSelf(startId);
                });
            }).start();
        }
        return START_NOT_STICKY;
    }

    /** Also called by a bound screen that leaves: the running scan stops reporting. */
    @Override
    public void onDestroy() {
        if (scanner != null) {
            scanner.cancel();
        }
        super.onDestroy();
    }
}
