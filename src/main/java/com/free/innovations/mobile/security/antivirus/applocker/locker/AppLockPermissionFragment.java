/*
 * Lets an app-lock fragment ask for the access permission and react when the user returns.
 * requestAccessPermission shows a dialog whose OK action either requests access or requests the
 * pending PermissionUtil permission, then may show a notify tip. onActivityResult records
 * analytics once access is granted and may request the pending permission again. showAccessHint
 * adds one extra pair of events on that path. getLayoutResId returns 0 and initViews does nothing.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.access.AccessPermissions;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifyTipManager;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;

public class AppLockPermissionFragment extends BaseFragment {

    /**
     * Protected and never set in this class, so it stays false unless a subclass or package code
     * writes it. When true, onActivityResult sends one extra event pair.
     */
    protected boolean showAccessHint;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so every result that reaches this fragment
        // runs this path once access is granted.
        if (AccessPermissions.isGranted(getContext())) {
            if (showAccessHint) {
                Analytics.umeng().onEvent("applock_open_access_permission_click");
                Analytics.appsFlyer().onEvent("\u70b9\u51fb\u5e94\u7528\u9501\u901a\u77e5\u5f00\u542f\u6743\u9650");
            }
            Analytics.umeng().onEvent("applock_open_access_permission");
            Analytics.appsFlyer().onEvent("\u5f00\u542f\u5e94\u7528\u9501\u6743\u9650");
            // With a permission pending, the request is skipped in one case only: the system
            // permission is missing and isPermissionDenied returns true.
            if (PermissionUtil.isPermissionPending()) {
                if (PermissionUtil.hasSystemPermission(getContext())) {
                    PermissionUtil.requestPermission();
                } else if (!PermissionUtil.isPermissionDenied(getContext())) {
                    PermissionUtil.requestPermission();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        //do nothing
    }

    protected void requestAccessPermission(boolean showAccessPermissionNotify, final View.OnClickListener clickListener) {
        // When the flag is false nothing is shown and clickListener is never called.
        if (showAccessPermissionNotify) {
            DialogFactory.forType(2)
                    .setContent(getString(R.string.applock_open_permission_description,
                            getString(R.string.item_applock)))
                    .setCancelable(false)
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            // Any exception in this block goes to clickListener. That includes the
                            // cast to LockerActivity when the host activity is of another type.
                            try {
                                if (!AccessPermissions.isGranted(getContext())) {
                                    AccessPermissions.request(AppLockPermissionFragment.this);
                                    ((LockerActivity) getActivity()).postLockerEvent();
                                } else {
                                    // Access is already granted, so only the pending permission is
                                    // requested.
                                    if (PermissionUtil.isPermissionPending()) {
                                        PermissionUtil.requestPermission();
                                    }
                                }
                                // Checked after either branch, so the tip appears whenever no
                                // permission is pending at this point.
                                if (!PermissionUtil.isPermissionPending()) {
                                    NotifyTipManager.getInstance(getContext())
                                            .showWithTitle(R.string.applock_notify_tip_title);
                                }
                            } catch (Exception e) {
                                // The listener is called with a null view, so its handler must not
                                // rely on the argument.
                                clickListener.onClick(null);
                            }
                        }
                    }).show(getActivity());
        }
    }
}
