/*
 * Keeps the app-lock configuration in Tray AppPreferences. The locked package list and the
 * intruder photo list are stored as Gson JSON strings, and the password, memo, intruder and
 * per-feature lock flags are plain typed values. Every change to the locked list goes through
 * getLockedPackages and persistLockedPackages, which share one key. saveLockedApps and
 * toggleLockedPackage do their work only when subscribed, through OnSubscribe helpers that call
 * back into doSaveLockedApps or doToggleLockedPackage. Each photo method reloads the whole
 * PhotoSelection, changes its list and writes it all back.
 */
package com.free.innovations.mobile.security.antivirus.applocker.settings;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.access.AccessPermissions;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.PhotoSelection;
import com.free.innovations.mobile.security.antivirus.applocker.settings.store.LockedPackagesStore;
import com.free.innovations.mobile.security.antivirus.base.common.BaseVisibility;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
import com.free.innovations.mobile.security.antivirus.util.FileSaver;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLockSettings extends BaseVisibility implements AppLockView {
    /**
     * Used for the activity service, the permission check and app file deletion; the constructor
     * rejects null.
     */
    private Context context;
    private net.grandcentrix.tray.AppPreferences preferences;
    /**
     * Serializes LockedPackagesStore and PhotoSelection to and from their JSON preference values.
     */
    private com.google.gson.Gson gson;

    public AppLockSettings(Context context) {
        // checkNotNull throws NullPointerException for a null context before any preferences are
        // created.
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        this.preferences = new net.grandcentrix.tray.AppPreferences(this.context);
        this.gson = new com.google.gson.Gson();
    }

    public Observable<List<String>> loadInstalledApps() {
        return Observable.from(AppIconHelper.getInstalledPackages()).toList();
    }

    public Observable<Boolean> saveLockedApps(boolean lockForFirstTime, List<Security> list) {
        // Nothing is written until subscription, and each new subscription runs doSaveLockedApps
        // again with the same arguments.
        return Observable.create(SaveAppListAction.create(this, lockForFirstTime, list));
    }

    /**
     * With lockForFirstTime true, it copies the package name of each Security in list into a new
     * store. With false, it persists a store whose packages were never set, which overwrites the
     * stored list. Elements must be Security, or the cast throws ClassCastException.
     */
    void doSaveLockedApps(boolean lockForFirstTime, List list, Subscriber subscriber) {
        ArrayList<String> array = new ArrayList<>();
        LockedPackagesStore store = new LockedPackagesStore();
        if (lockForFirstTime) {
            int i = 0, available = list.size();
            while (i < available) {
                array.add(((Security) list.get(i)).getPackageName());
                i++;
            }
            store.setPackages(array);
        }
        persistLockedPackages(store);
        subscriber.onNext(true);
        subscriber.onCompleted();
    }

    public Observable<List<String>> toggleLockedPackage(boolean locked, String packageName) {
        return Observable.create(ToggleAppLockAction.create(this, locked, packageName));
    }

    void doToggleLockedPackage(boolean locked, String packageName, Subscriber subscriber) {
        // The list is read at subscription time. Locking a package that is already present appends
        // a second copy, and unlocking removes only the first matching entry.
        List<String> packages = getLockedPackages();
        if (locked)  {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        LockedPackagesStore store = new LockedPackagesStore();
        store.setPackages(packages);
        persistLockedPackages(store);
        // Emits the same list that was just persisted.
        subscriber.onNext(packages);
        subscriber.onCompleted();
    }

    @Override
    public int getUnlockPasswordStyle() {
        // Defaults to 0 until a style is stored; getPassword likewise returns an empty string
        // until one is set.
        return preferences.getInt("unlock_password_style", 0);
    }

    public void setUnlockPasswordStyle(int passwordStyle) {
        preferences.put("unlock_password_style", passwordStyle);
    }

    @Override
    public String getPassword() {
        return preferences.getString("unlock_password", "");
    }

    @Override
    public void setPassword(String password) {
        preferences.put("unlock_password", password);
    }

    @Override
    public boolean isLockedAndNotSelf(String currentApp, String pkgName) {
        // True only when pkgName is in the locked list, both names are non-empty, and they differ.
        // For example, with "b" locked, currentApp "a" and pkgName "b" give true, while currentApp
        // "b" gives false.
        List<String> list = getLockedPackages();
        return list != null
                && list.contains(pkgName)
                && !TextUtils.isEmpty(currentApp) && !TextUtils.isEmpty(pkgName)
                && !currentApp.equals(pkgName);
    }

    @Override
    public String getForegroundPackage() {
        // "activity" is the value of Context.ACTIVITY_SERVICE. A null top component yields an
        // empty string rather than null.
        ComponentName name = AccessPermissions.getTopActivity(context, (ActivityManager) context.getSystemService("activity"));
        return name != null ? name.getPackageName() : "";
    }

    @Override
    public boolean isPermissionGranted() {
        return PermissionUtil.hasPermission(context);
    }

    /**
     * Whichever branch a stored memo answer selects, the Observable emits one List and completes.
     * The candidate branch keeps candidate order.
     */
    public Observable<List<String>> getAppListForLock() {
        // Memo answer set: use the stored locked packages
        if (!TextUtils.isEmpty(getMemoAnswer())) {
            return Observable.from(getLockedPackages()).toList();
        }

        // No memo answer yet: keep only the available candidate packages
        List<String> apps = new ArrayList<>();
        for (String app : AppIconHelper.getCandidatePackages()) {
            if (AppIconHelper.isAppInstalled(app)) {
                apps.add(app);
            }
        }

        return Observable.from(apps).toList();
    }

    public List<String> getLockedPackages() {
        List<String> list = new ArrayList<>();
        // A missing or empty value yields a new empty list. Otherwise the JSON is parsed into a
        // LockedPackagesStore and its list is returned, which doToggleLockedPackage changes and
        // persists back.
        String str = this.preferences.getString("applock_lock_pkgname", "");
        if (!TextUtils.isEmpty(str)) {
            return this.gson.fromJson(str, LockedPackagesStore.class).getPackages();
        }
        return list;
    }

    /**
     * Moves every entry of list1 to the front of packages, which changes the caller's list.
     * removeAll comes first so those entries are not left twice. Example: packages [a, b, c] with
     * list1 [c] becomes [c, a, b], and only c's Security is locked.
     */
    public Observable<Security> reorderLockedPackages(List<String> packages, List<String> list1) {
        packages.removeAll(list1);
        packages.addAll(0, list1);
        return Observable.from(packages).flatMap(PackageSecurityMapper.create(list1));
    }

    /**
     * Sets lock only when the package is in list; otherwise the Security keeps its default lock
     * value.
     */
    static Observable createSecurityItem(List list, String packageName) {
        Security security = new Security();
        if (list.contains(packageName)) {
            security.setLock(true);
        }
        security.setPackageName(packageName);
        security.setAppName(AppIconHelper.getAppName(packageName));
        return Observable.just(security);
    }

    /**
     * Writes only when lockForFirstTime is true; in both cases the Observable emits one empty
     * string.
     */
    public Observable<String> saveLockedPackages(List<String> packages, boolean lockForFirstTime) {
        if (lockForFirstTime) {
            LockedPackagesStore store = new LockedPackagesStore();
            store.setPackages(packages);
            persistLockedPackages(store);
        }
        return Observable.just("");
    }

    private void persistLockedPackages(LockedPackagesStore store) {
        // Overwrites the whole stored list with the store's JSON.
        this.preferences.put("applock_lock_pkgname", this.gson.toJson(store));
    }

    @Override
    public String getMemoAnswer() {
        return preferences.getString("memo_answer", "");
    }

    @Override
    public void setMemoAnswer(String answer) {
        preferences.put("memo_answer", answer);
    }

    @Override
    public int getMemoPosition() {
        return preferences.getInt("memo_position", 0);
    }

    @Override
    public void setMemoPosition(int pos) {
        preferences.put("memo_position", pos);
    }

    @Override
    public boolean isUsageAccessSettingsIgnored() {
        // Defaults to true, so this reads as ignored until false is stored.
        return this.preferences.getBoolean("no_action_usage_access_settings", true);
    }

    @Override
    public void setUsageAccessSettingsIgnored(boolean z) {
        this.preferences.put("no_action_usage_access_settings", z);
    }

    @Override
    public boolean isIntrudersSwitchOn() {
        return this.preferences.getBoolean("APP_LOCK_INTRUDERS_SWITCH", false);
    }

    public void setIntrudersSwitch(boolean flag) {
        preferences.put("APP_LOCK_INTRUDERS_SWITCH", flag);
    }

    @Override
    public int getIntrudersWrongNum() {
        // Defaults to 2 when no count has been stored.
        return preferences.getInt("APP_LOCK_INTRUDERS_WRONG_NUM", 2);
    }

    public void setIntrudersWrongNum(int num) {
        preferences.put("APP_LOCK_INTRUDERS_WRONG_NUM", num);
    }

    public void savePrivatePhotoConfig(PhotoSelection config) {
        // Every photo change ends by storing the entire configuration as one JSON string.
        this.preferences.put("APP_LOCK_PHOTO", this.gson.toJson(config));
    }

    public PhotoSelection getPrivatePhotoConfig() {
        // With no stored value, a new PhotoSelection is returned instead of null.
        String jsonValue =  preferences.getString("APP_LOCK_PHOTO", "");
        if (TextUtils.isEmpty(jsonValue)) {
            return new PhotoSelection();
        } else {
            return this.gson.fromJson(jsonValue, PhotoSelection.class);
        }
    }

    public void updatePhotoItem(IntruderPhoto photoItem) {
        PhotoSelection config = getPrivatePhotoConfig();
        List<IntruderPhoto> photos = config.getPhotos();
        // Matching uses IntruderPhoto equality, so the stored element equal to photoItem is
        // replaced by photoItem. The config is saved even when nothing matched.
        if (photos.contains(photoItem)) {
            int index = photos.indexOf(photoItem);
            photos.set(index, photoItem);
        }
        savePrivatePhotoConfig(config);
    }

    public void removePhotoItem(IntruderPhoto photoItem) {
        PhotoSelection config = getPrivatePhotoConfig();
        List<IntruderPhoto> photos = config.getPhotos();
        // The image, thumbnail and app file are deleted only when the item was in the list; the
        // config is written back in both cases.
        if (photos.contains(photoItem)) {
            photos.remove(photoItem);
            FileSaver.deleteFile(photoItem.getPath());
            FileSaver.deleteFile(photoItem.getThumbPath());
            FileSaver.deleteAppFile(context, photoItem.getFileName());
        }
        savePrivatePhotoConfig(config);
    }

    @Override
    public void addPhotoItem(IntruderPhoto photo) {
        PhotoSelection config = getPrivatePhotoConfig();
        List<IntruderPhoto> photos = config.getPhotos();
        photos.add(photo);
        // Keeps the stored list newest first, which getPhotoAlbums relies on for the order of its
        // albums.
        Collections.sort(photos, BlockedTimeComparator.getInstance());
        savePrivatePhotoConfig(config);
    }

    /**
     * A larger time sorts first. For times 100 and 200, compare(100, 200) gives +1, so 200 comes
     * before 100. Equal times give 0.
     */
    static int comparePhotoItemsDesc(IntruderPhoto now, IntruderPhoto last) {
        return now.getTime() < last.getTime() ? +1 : (now.getTime() == last.getTime() ? 0 : -1);
    }

    /**
     * Groups photos by the DateUtil.formatDate string of their time. Albums follow the order of
     * each key's first photo, and photos keep list order within an album. dates ensures each key
     * is built once, though each new key rescans the full list. Example: photos on days D2, D2, D1
     * give two albums: D2 with two photos, then D1 with one.
     */
    public List<IntruderDateGroup> getPhotoAlbums() {
        List<IntruderDateGroup> photoAlbums = new ArrayList<>();
        List<String> dates = new ArrayList<>();

        List<IntruderPhoto> photos = getPrivatePhotoConfig().getPhotos();
        for (IntruderPhoto photo : photos) {
            String key = DateUtil.formatDate(photo.getTime());
            if (!dates.contains(key)) {
                dates.add(key);
                IntruderDateGroup.Builder builder = new IntruderDateGroup.Builder();
                List<IntruderPhoto> matchingBlockedInfo = new ArrayList<>();
                for (int i = 0, size = photos.size(); i < size; i++) {
                    IntruderPhoto info = photos.get(i);
                    if (TextUtils.equals(key, DateUtil.formatDate(info.getTime()))) {
                        matchingBlockedInfo.add(info);
                    }
                }
                if (matchingBlockedInfo.size() > 0) {
                    // The album date is the time of its first matching photo, which is the newest
                    // of that day when the list is sorted.
                    builder.setItems(matchingBlockedInfo).setDate(matchingBlockedInfo.get(0).getTime());
                    photoAlbums.add(builder.build());
                }
            }
        }
        return photoAlbums;
    }

    @Override
    public long getIntrudersActivityShowTime() {
        return preferences.getLong("APP_LOCK_INTRUDERS_ACTIVITY_SHOW_TIME", 0L);
    }

    public void setIntrudersActivityShowTime(long showTime) {
        preferences.put("APP_LOCK_INTRUDERS_ACTIVITY_SHOW_TIME", showTime);
    }

    @Override
    public int getIntrudersNewPhotoCount() {
        return preferences.getInt("APP_LOCK_INTRUDERS_NEW_PHOTO", 0);
    }

    @Override
    public void setIntrudersNewPhotoCount(int num) {
        preferences.put("APP_LOCK_INTRUDERS_NEW_PHOTO", num);
    }

    @Override
    public boolean isPrivatePhotoLockEnabled() {
        // The private photo and safe message flags below all default to false until set.
        return preferences.getBoolean("IS_LOCK_PRIVATE_PHOTO", false);
    }

    public void setPrivatePhotoLockEnabled(boolean enabled) {
        preferences.put("IS_LOCK_PRIVATE_PHOTO", enabled);
    }

    @Override
    public boolean isPrivatePhotoLockScreenOff() {
        return preferences.getBoolean("IS_LOCK_PRIVATE_PHOTO_SCREEN_OFF", false);
    }

    public void setPrivatePhotoLockScreenOff(boolean value) {
        preferences.put("IS_LOCK_PRIVATE_PHOTO_SCREEN_OFF", value);
    }

    @Override
    public boolean isPrivatePhotoUnlockEnabled() {
        return preferences.getBoolean("IS_UNLOCK_PRIVATE_PHOTO", false);
    }

    @Override
    public void setPrivatePhotoUnlockEnabled(boolean enabled) {
        preferences.put("IS_UNLOCK_PRIVATE_PHOTO", enabled);
    }

    @Override
    public boolean isSafeMessageLockEnabled() {
        return preferences.getBoolean("IS_LOCK_SAFE_MESSAGE", false);
    }

    public void setSafeMessageLockEnabled(boolean enabled) {
        preferences.put("IS_LOCK_SAFE_MESSAGE", enabled);
    }

    @Override
    public boolean isSafeMessageLockScreenOff() {
        return preferences.getBoolean("IS_LOCK_SAFE_MESSAGE_SCREEN_OFF", false);
    }

    public void setSafeMessageLockScreenOff(boolean value) {
        preferences.put("IS_LOCK_SAFE_MESSAGE_SCREEN_OFF", value);
    }

    @Override
    public boolean isSafeMessageUnlockEnabled() {
        return preferences.getBoolean("IS_UNLOCK_SAFE_MESSAGE", false);
    }

    @Override
    public void setSafeMessageUnlockEnabled(boolean enabled) {
        preferences.put("IS_UNLOCK_SAFE_MESSAGE", enabled);
    }
}
