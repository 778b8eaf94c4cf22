/*
 * Asks the user to grant notification access, in a full-screen or embedded layout chosen by a
 * fragment argument. If access is already granted, the permission button has the hosting
 * NotifySettingActivity show the app list and refresh it. Otherwise it notifies the presenter and
 * opens the system settings, and in full screen it also logs two analytics events and closes the
 * activity. The presenter arrives through onResult, gets onShow and onHide with resume and pause,
 * and calls back to start and stop the item animation or show the guide.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.view.NotifyLayout;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyAccessChecker;

public class NotifyPermissionFragment extends BaseFragment implements NotifyPermissionContract.NotifyPermissionView {
    private NotifyPermissionContract.NotifyPermissionPresenter presenter;

    @BindView(R.id.notify_permission_btn)
    Button mPermissionBtn;

    @BindView(R.id.notify_permission_notify_layout)
    NotifyLayout mNotifyLayout;

    @BindView(R.id.notify_permission_close_img)
    ImageView mCloseImg;

    /**
     * Read in onCreate, before getLayoutResId runs; stays false when the fragment has no
     * arguments.
     */
    private boolean fullScreen = false;

    public static NotifyPermissionFragment newInstance(boolean fullScreen) {
        NotifyPermissionFragment fragment = new NotifyPermissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_FULLSCREEN", fullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getBoolean yields false when the key is absent.
            fullScreen = args.getBoolean("EXTRA_IS_FULLSCREEN");
        }
    }

    @Override
    public void onResult(NotifyPermissionContract.NotifyPermissionPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutResId() {
        // The layout depends on fullScreen, so the argument must be set through newInstance before
        // the view is created.
        return fullScreen ? R.layout.notify_permission_top_fragment : R.layout.notify_permission_fragment;
    }

    @Override
    protected void initViews(View view) {
        mNotifyLayout.showNotifyItems(R.dimen.layout_dimens_32, R.dimen.layout_dimens_6);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onHide in onPause, so the presenter knows whether the view is on screen.
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.onHide();
    }

    @OnClick(R.id.notify_permission_btn)
    public void clickPermission() {
        // If access is already granted, no settings trip is needed: the host switches to the app
        // list and reloads it. These casts fail under any host other than NotifySettingActivity.
        if (NotifyAccessChecker.isEnabled(getContext())) {
            ((NotifySettingActivity)getActivity()).updateVisibility(true);
            ((NotifySettingActivity)getActivity()).refreshApps();
        } else {
            // The presenter hears of the request before the system settings screen opens; 33 is
            // passed to openSettings as given.
            presenter.onPermissionRequested();
            NotifyAccessChecker.openSettings(getActivity(), 33);
            ((NotifySettingActivity)getActivity()).initSettings();

            // Only the full-screen variant logs the click and closes; the embedded variant stays
            // open.
            if (fullScreen) {
                Analytics.umeng().onEvent("notify_manager_dialog_click");
                Analytics.appsFlyer().onEvent("\u6d88\u606f\u901a\u77e5\u5f00\u5c4f\u5f39\u7a97\u70b9\u51fb");
                clickClose();
            }
        }
    }

    @OnClick(R.id.notify_permission_close_img)
    public void clickClose() {
        // Finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void startAnimation() {
        mNotifyLayout.startItemAnimation();
    }

    @Override
    public void stopAnimation() {
        mNotifyLayout.stopItemAnimation();
    }

    @Override
    public void showGuide() {
        NotifyTipManager.getInstance(getContext()).show();
    }
}
