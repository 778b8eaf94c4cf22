/*
 * Maps a numeric dialog type to a fresh builder and wraps it in a new ConfiguredDialog, so each
 * call yields an independent dialog. Callers then configure it with the fluent setters and call
 * show.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

public class DialogFactory {
    public static ConfiguredDialog forType(int type) {

        BaseDialogBuilder baseDialogBuilder = null;
        // Types 0 to 12 each map to one builder; 5 and 6 use the same feedback layout with
        // different parts visible. Any other value leaves the builder null and still returns a
        // ConfiguredDialog that wraps null.
        switch (type) {
            case 0:
                baseDialogBuilder = new ScanQuitDialog();
                break;
            case 1:
                baseDialogBuilder = new CommonMasterDialog();
                break;
            case 2:
                baseDialogBuilder = new AppLockPermissionDialog();
                break;
            case 3:
                baseDialogBuilder = new CleanInstallGuideDialog();
                break;
            case 4:
                baseDialogBuilder = new ForceUpdateDialog();
                break;
            case 5:
                baseDialogBuilder = new FeedbackStarsDialog();
                break;
            case 6:
                baseDialogBuilder = new FeedbackRateDialog();
                break;
            case 7:
                baseDialogBuilder = new VirusDialog();
                break;
            case 8:
                baseDialogBuilder = new DeleteConfirmDialog();
                break;
            case 9:
                baseDialogBuilder = new BrowseSetDefaultDialog();
                break;
            case 10:
                baseDialogBuilder = new BrowseNotifyBarDialog();
                break;
            case 11:
                baseDialogBuilder = new IntruderDialog();
                break;
            case 12:
                baseDialogBuilder = new ExitJunkCleanDialog();
                break;
            default:
                break;
        }
        // Nothing is inflated or shown here; the layout is built on the first show call.
        return new ConfiguredDialog(baseDialogBuilder);
    }
}
