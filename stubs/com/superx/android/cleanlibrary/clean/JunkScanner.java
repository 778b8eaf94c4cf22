// Stand-in for the maker's clean library (not served). It walks the external storage and sorts
// what it finds: temp files (.tmp, .temp, .log), residual folders under Android/data and
// Android/obb of apps no longer installed, the cache folders of installed apps, and app junk
// (installer .apk files left on the storage). Each item starts checked.
package com.superx.android.cleanlibrary.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JunkScanner {

    public interface ResultListener {
        void onTempJunkFound(List<BaseJunk> junks, long totalSize);

        void onTempJunkEmpty();

        void onResidualFound(List<BaseJunk> junks, long totalSize);

        void onResidualEmpty();

        void onCacheFound(List<BaseJunk> junks, long totalSize);

        /** Neither caches nor app junk were found. */
        void onCacheEmpty();

        void onAppJunkFound(List<BaseJunk> junks, long totalSize);

        void onScanPath(String path);
    }

    public interface SizeListener {
        void onTempJunkSize(long size);

        void onResidualSize(long size);

        void onCacheSize(long size);

        void onAppJunkSize(long size);

        void onAdSize(long size);
    }

    /** Ad-junk states: this stand-in holds no ad-junk rules, so its ad scan always ends empty. */
    public interface StateListener {
        void onAdEmpty();

        void onAdScanEnd();
    }

    final List<BaseJunk> tempJunks = new ArrayList<>();
    final List<BaseJunk> residualJunks = new ArrayList<>();
    final List<BaseJunk> cacheJunks = new ArrayList<>();
    final List<BaseJunk> appJunks = new ArrayList<>();

    private final PackageManager packageManager;
    private final List<String> skippedPackages;
    private volatile boolean cancelled;

    JunkScanner(Context context, List<String> skippedPackages) {
        this.packageManager = context.getPackageManager();
        this.skippedPackages = skippedPackages;
    }

    /** Each folder entered is posted to listener.onScanPath through handler, when both are given. */
    void scan(ResultListener listener, Handler handler) {
        File root = Environment.getExternalStorageDirectory();
        File appData = new File(root, "Android/data");
        for (File dataDir : new File[]{appData, new File(root, "Android/obb")}) {
            File[] appDirs = dataDir.listFiles();
            for (int i = 0; appDirs != null && i < appDirs.length && !cancelled; i++) {
                String packageName = appDirs[i].getName();
                if (!appDirs[i].isDirectory() || skippedPackages.contains(packageName)) {
                    continue;
                }
                reportPath(listener, handler, appDirs[i]);
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                    if (dataDir.equals(appData)) {
                        add(cacheJunks, String.valueOf(info.loadLabel(packageManager)), packageName,
                                new File(appDirs[i], "cache"), info.loadIcon(packageManager));
                    }
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    add(residualJunks, packageName, packageName, appDirs[i], null);
                }
            }
        }
        walk(root, new File(root, "Android"), listener, handler);
    }

    private void walk(File dir, File skipped, ResultListener listener, Handler handler) {
        File[] files = dir.listFiles();
        if (files == null || cancelled) {
            return;
        }
        reportPath(listener, handler, dir);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (!file.equals(skipped)) {
                    walk(file, skipped, listener, handler);
                }
            } else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
                add(tempJunks, file.getName(), null, file, null);
            } else if (name.endsWith(".apk")) {
                PackageInfo archive = packageManager.getPackageArchiveInfo(file.getPath(), 0);
                add(appJunks, file.getName(), archive != null ? archive.packageName : file.getName(), file, null);
            }
        }
    }

    private void reportPath(final ResultListener listener, Handler handler, final File dir) {
        if (listener != null && handler != null) {
            handler.post(() -> listener.onScanPath(dir.getPath()));
        }
    }

    /** Empty or missing folders hold nothing to clean and are left out. */
    private static void add(List<BaseJunk> group, String name, String packageName, File path, Drawable icon) {
        long size = sizeOf(path);
        if (size > 0) {
            BaseJunk junk = new BaseJunk();
            junk.setName(name);
            junk.setPackageName(packageName);
            junk.setPath(path.getPath());
            junk.setSize(size);
            junk.setIcon(icon);
            junk.setChecked(true);
            group.add(junk);
        }
    }

    static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    static long sizeOf(List<BaseJunk> junks) {
        long size = 0;
        for (BaseJunk junk : junks) {
            size += junk.getSize();
        }
        return size;
    }

    long totalSize() {
        return sizeOf(tempJunks) + sizeOf(residualJunks) + sizeOf(cacheJunks) + sizeOf(appJunks);
    }

    boolean isCancelled() {
        return cancelled;
    }

    void cancel() {
        cancelled = true;
    }
}
