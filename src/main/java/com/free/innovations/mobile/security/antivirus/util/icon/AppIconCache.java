/*
 * Keeps a disk cache of app icons as PNG files named package_updateTime.png in an appIcons folder
 * under the app cache directory, and fills icons into AppItem lists. loadIcons runs on the
 * computation scheduler: it compares each cached file's timestamp with the package's current
 * update time and writes icons that are missing or out of date. It then reports on the main thread
 * through IconLoadCallback. getIconPath builds the file name that a current icon would have. Every
 * background job goes into one CompositeSubscription, so cancel stops pending deliveries.
 */
package com.free.innovations.mobile.security.antivirus.util.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.ImageUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import com.fast.android.boostlibrary.model.AppItem;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppIconCache {
    /**
     * Resolved once when the class loads, so the application context must already exist the first
     * time this class is used.
     */
    private static final String cacheDir = DroidApplication.getAppContext().getCacheDir().getAbsolutePath();
    /**
     * Collects every job. clear() in cancel unsubscribes them, and the composite stays usable for
     * later loads.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    /**
     * Set by each loadIcons call but used only for its immediate failure path; the subscriber
     * calls the callback parameter it captured, which shadows this field.
     */
    private IconLoadCallback callback;
    private PackageManager packageManager;

    public AppIconCache(Context context) {
        ensureIconDir();
        packageManager = context.getPackageManager();
    }

    private String getIconDir() {
        return cacheDir + File.separator + "appIcons";
    }

    private void ensureIconDir() {
        File iconDir = new File(getIconDir());
        // If creation fails, loadIcons later finds no folder and reports onIconsFailed.
        if (!iconDir.exists() || !iconDir.isDirectory()) {
            iconDir.mkdirs();
        }
    }

    public void loadIcons(final List<String> packageNames, IconLoadCallback callback) {
        this.callback = callback;
        // The folder is checked again here, so if it disappears after construction this call fails
        // at once without starting a job.
        File iconDir = new File(getIconDir());
        if (!iconDir.exists() || !iconDir.isDirectory()) {
            if (this.callback != null) {
                this.callback.onIconsFailed();
            }
            return;
        }
        // work on a copy so the caller may change its list meanwhile
        final List<String> packages = new ArrayList<>();
        packages.addAll(packageNames);
        Subscription subscription =
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Read once per job, giving one entry per package; if two files exist for
                        // the same package, whichever is listed last wins.
                        Map<String, Long> times = readCachedIconTimestamps();
                        for (String pkg : packages) {
                            if (!TextUtils.isEmpty(pkg)) {
                                long updateTime = AppIconHelper.getUpdateTime(packageManager, pkg);
                                Long iconTime = times.get(pkg);
                                // Each package falls into one of three cases. No cached file saves
                                // a new one. A different timestamp deletes the old file and saves
                                // a new one. An equal timestamp does nothing. For example, a
                                // cached com.a_100.png with update time 200 is replaced by
                                // com.a_200.png.
                                if (iconTime == null) {//add new icon
                                    Drawable appIcon = AppIconHelper.getAppIcon(packageManager, pkg);
                                    saveIcon(appIcon, pkg, updateTime);
                                } else if (iconTime != updateTime) {//find old icon and replace with new one
                                    Drawable appIcon = AppIconHelper.getAppIcon(packageManager, pkg);
                                    File oldFile = new File(getIconFile(pkg, iconTime));
                                    oldFile.delete();// drop out dated icon
                                    saveIcon(appIcon, pkg, updateTime);
                                }
                            }
                        }
                        // The emitted string carries nothing; the onNext(String) handler below ignores
                        // its argument.
                        subscriber.onNext("");
                        // Completing triggers onIconsLoaded. An exception thrown in the loop
                        // instead reaches onError and onIconsFailed.
                        subscriber.onCompleted();
                    }
                }).subscribeOn(SchedulerProviderImpl.getInstance().computation())
                        .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                if (callback != null) {
                                    callback.onIconsLoaded();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onIconsFailed();
                                }
                            }

                            @Override
                            public void onNext(String s) {
                            }
                        });
        disposables.add(subscription);
    }

    /**
     * Sets each item's icon in place on a background thread, skipping empty package names, then
     * calls onItemIconsLoaded on the main thread. Unlike loadIcons it iterates the caller's list
     * directly, so that list must not change while the job runs.
     */
    public void fillItemIcons(final List<AppItem> items, IconLoadCallback callback) {
        Subscription subscription =
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        for (final AppItem item : items) {
                            String pkg = item.getPackageName();
                            if (!TextUtils.isEmpty(pkg)) {
                                final Drawable appIcon = AppIconHelper.getAppIcon(packageManager, pkg);
                                item.setIcon(appIcon);
                            }
                        }
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                }).subscribeOn(SchedulerProviderImpl.getInstance().computation())
                        .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                if (callback != null) {
                                    callback.onItemIconsLoaded();
                                }
                            }

                            // An error ends the job without calling any callback, so the caller
                            // hears nothing in that case.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {

                            }
                        });
        disposables.add(subscription);
    }

    /**
     * Unsubscribes every pending job so no further callbacks are delivered; files already written
     * and icons already set stay as they are.
     */
    public void cancel() {
        disposables.clear();
    }

    /**
     * Non-icon files are skipped. list() returns null when the folder can't be read, which gives
     * an empty map.
     */
    private Map<String, Long> readCachedIconTimestamps() {
        String[] icons = (new File(getIconDir())).list();
        Map<String, Long> timestamps = new HashMap<>();
        if (icons != null) {
            for (String file : icons) {
                if (isIconFile(file)) {
                    timestamps.put(parsePackageName(file), parseIconTimestamp(file));
                }
            }
        }

        return timestamps;
    }

    private void saveIcon(Drawable icon, final String packageName, long updateTime) {
        File file = new File(getIconFile(packageName, updateTime));
        ImageUtils.saveDrawable(icon, file);
    }

    /**
     * For example, package com.a with update time 123 gives the file com.a_123.png inside the icon
     * folder.
     */
    private String getIconFile(String packageName, long updateTime) {
        return getIconDir() + File.separator + packageName + "_" + updateTime + ".png";
    }

    /**
     * Returns the path for the package's current update time whether or not that file exists yet;
     * a null or empty name gives an empty string.
     */
    public String getIconPath(String packageName) {
        return TextUtils.isEmpty(packageName) ? "" : getIconFile(packageName, AppIconHelper.getUpdateTime(packageManager, packageName));
    }

    /**
     * Splits at the last underscore only, so underscores inside a package name survive:
     * com.my_app_123.png gives com.my_app.
     */
    private String parsePackageName(String filename) {
        if (filename.contains("_")) {
            String[] split = filename.replace(".png", "").split("_(?=[^_]*$)");
            if (split.length == 2) {
                return split[0];
            }
        }
        return "";
    }

    /**
     * Uses the same split and parses the part after the last underscore. A name like a_b.png makes
     * parseLong throw, which in loadIcons ends in onIconsFailed. A name with no underscore gives
     * -1.
     */
    private long parseIconTimestamp(String filename) {
        if (filename.contains("_")) {
            String[] split = filename.replace(".png", "").split("_(?=[^_]*$)");
            if (split.length == 2) {
                String time = split[1];
                if (!TextUtils.isEmpty(time)) {
                    return Long.parseLong(time);
                }
            }
        }
        return -1;
    }

    /**
     * Any .png name with an underscore counts, so the parse methods can still meet non-numeric
     * timestamps.
     */
    private boolean isIconFile(String filename) {
        return filename.contains("_") && filename.endsWith(".png");
    }

    /**
     * The jobs above call these on the main thread; onIconsFailed is also called directly by
     * loadIcons, on the caller's thread, when the folder is missing.
     */
    public interface IconLoadCallback {
        void onIconsLoaded();

        void onIconsFailed();

        void onItemIconsLoaded();
    }
}
