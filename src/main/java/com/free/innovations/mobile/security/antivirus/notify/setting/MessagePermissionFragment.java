/*
 * Shows the prompt that asks for notification access, in either a full-screen or an embedded
 * layout chosen by a creation argument. The hosting screen supplies a presenter through onResult.
 * Show and hide are reported to that presenter on resume and pause, and it drives the item
 * animation and the guide tip through the view methods. Tapping the button switches the hosting
 * MessageSettingActivity to its app list when access is already granted; otherwise it opens the
 * system access settings.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.view.NotifyLayout;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyAccessChecker;

public class MessagePermissionFragment extends BaseFragment implements NotifyPermissionContract.NotifyPermissionView {
    @BindView(R.id.notify_permission_btn)
    Button mPermissionBtn;
    @BindView(R.id.notify_permission_notify_layout)
    NotifyLayout mNotifyLayout;
    @BindView(R.id.notify_permission_many_tv)
    TextView mManyTv;
    @BindView(R.id.notify_permission_many_content_tv)
    TextView mManyContentTv;
    @BindView(R.id.notify_permission_close_img)
    ImageView mCloseImg;

    private NotifyPermissionContract.NotifyPermissionPresenter presenter;
    private boolean fullScreen = false;

    /**
     * The flag travels in the arguments bundle, so it survives the framework recreating the
     * fragment.
     */
    public static MessagePermissionFragment newInstance(boolean fullScreen) {
        MessagePermissionFragment fragment = new MessagePermissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_FULLSCREEN", fullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the fragment's view is created, so fullScreen is set before
        // getLayoutResId picks the layout. Without arguments it stays false.
        final Bundle args = getArguments();
        if (args != null) {
            fullScreen = args.getBoolean("EXTRA_IS_FULLSCREEN");
        }
    }

    @Override
    public void onResult(NotifyPermissionContract.NotifyPermissionPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return fullScreen ? R.layout.notify_permission_top_fragment : R.layout.notify_permission_fragment;
    }

    @Override
    protected void initViews(View view) {
        mNotifyLayout.showMessageItems(R.dimen.layout_dimens_32, R.dimen.layout_dimens_6);

        mPermissionBtn.setText(R.string.common_enable);
        mManyTv.setText(R.string.safe_message_security);
        mManyContentTv.setText(R.string.safe_message_password_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @OnClick(R.id.notify_permission_btn)
    public void clickPermission() {
        Analytics.umeng().onEvent("message_security_open_click");
        // A second analytics event is sent for the same tap, under a second event name.
        Analytics.appsFlyer().onEvent("\u70b9\u51fb\u5f00\u542f\u4fe1\u606f\u5b89\u5168");
        // When access is already granted, the activity shows its app section, which also sets the
        // helper enabled, and then reloads the switch state. Otherwise the presenter is told
        // first, and then the settings open.
        if (NotifyAccessChecker.isEnabled(getContext())) {
            ((MessageSettingActivity) getActivity()).showAppLayout(true);
            ((MessageSettingActivity) getActivity()).refreshAppList();
        } else {
            presenter.onPermissionRequested();
            NotifyAccessChecker.openSettings(getActivity(), 33);
            ((MessageSettingActivity) getActivity()).postLevelEvent();
            // In full-screen mode the activity is finished right after the settings open.
            // MessageSettingActivity.finish then starts the manager screen if the helper reports
            // enabled.
            if (fullScreen) {
                clickClose();
            }
        }
    }

    @OnClick(R.id.notify_permission_close_img)
    public void clickClose() {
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
        MessageNotifyHelper.getInstance(getContext()).showScrollEnableTip();
    }
}
