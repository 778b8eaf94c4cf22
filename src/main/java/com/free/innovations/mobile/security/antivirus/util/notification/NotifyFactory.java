/*
 * Maps a notification id to a new item of the matching class and wraps it in a NotifyManager, the
 * handle callers use to set data, post and cancel. Case values line up with getNotifyId. For
 * example, 300001 creates RiskyNotify, whose getNotifyId returns 300001 and so selects its style
 * by the same number.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

public class NotifyFactory {
    /**
     * Each call makes a fresh item, so its cached style and data start empty. An id with no case
     * leaves the item null, and NotifyManager's constructor reads its context, so only the listed
     * ids can be used.
     */
    public static NotifyManager createNotify(int id) {
        BaseNotify _return = null;
        switch (id) {
            case 300001:
                _return = new RiskyNotify();
                break;
            case 400001:
                _return = new ProgressNotify();
                break;
            case 400002:
                _return = new AppListNotify();
                break;
            case 100001:
                _return = new MessageNotify();
                break;
            case 900001:
                _return = new AppNameNotify();
                break;
            case 900002:
                _return = new VirusCountNotify();
                break;
            case 900003:
                _return = new ProgressNotification();
                break;
            case 900004:
                _return = new MemoryNotification();
                break;
            case 900005:
                _return = new StyledNotification();
                break;
            case 200001:
                _return = new TextNotification();
                break;
            case 500001:
                _return = new VirusDangerNotification();
                break;
            case 600001:
                _return = new VirusSafeNotification();
                break;
            case 600002:
                _return = new VirusUpdateNotification();
                break;
            case 900006:
                _return = new JunkSizeNotify();
                break;
            case 800001:
                _return = new WifiAutoScanNotification();
                break;
            case 900007:
                _return = new SafeBarNotify();
                break;
        }
        return new NotifyManager(_return);
    }
}
