/*
 * Manages which apps' notifications are handled, using one RecyclerView whose rows are three
 * header views on top of switchAdapter, which starts with an empty list. The headers are the
 * master manager switch, the allowed apps section and the disturb apps section, and each section
 * holds its own nested RecyclerView and AppSwitchAdapter. The presenter is injected through
 * onResult and told when the fragment shows and hides. It pushes data back through setAllowedApps,
 * setDisturbApps, showLoading and the switch and mask setters. User toggles flow the other way, to
 * presenter.setEnabled, onTextChanged or onQueryChanged, and when the notify process is running
 * they also reach it through NotifyStateSetter.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.ToastUtil;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.quick.android.notifylibrary.core.NotifyStateSetter;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class NotifyAppFragment extends BaseFragment implements NotifyAppContract.NotifyAppView{
    /**
     * Set by onResult. onResume, touchMask and every listener below dereference it, so onResult
     * must be called before the fragment resumes or any switch is touched.
     */
    private NotifyAppContract.NotifyAppPresenter presenter;

    @BindView(R.id.notify_app_manager_mask_layout)
    FrameLayout mMaskLayout;

    @BindView(R.id.notify_app_manager_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;

    /**
     * Outer adapter that wraps switchAdapter and places the section views as headers, in the order
     * they are added.
     */
    private HeaderFooterAdapter adapter;

    private View headerView;
    /**
     * Inner content of the outer adapter; it is created empty and this fragment never fills it.
     */
    private AppSwitchAdapter switchAdapter;

    private View allowedAppsView;
    /**
     * Backs the nested list inside allowedAppsView; only setAllowedApps refills it.
     */
    private AppSwitchAdapter allowedAdapter;

    private View disturbAppsView;
    /**
     * Backs the nested list inside disturbAppsView; only setDisturbApps refills it.
     */
    private AppSwitchAdapter disturbAdapter;

    public static NotifyAppFragment newInstance() {
        return new NotifyAppFragment();
    }

    @Override
    public void onResult(NotifyAppContract.NotifyAppPresenter presenter) {
        // Guava's checkNotNull throws a NullPointerException on a null presenter, so the error
        // shows up here and not later in onResume.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.notify_app_fragment;
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Must exist before HeaderFooterAdapter wraps it further down.
        switchAdapter = new AppSwitchAdapter(getContext(), new ArrayList<>(), false, null);
        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // header adapter adds the view itself.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.notify_switch_item, mRecyclerView, false);
        initManagerSwitch();

        allowedAppsView = LayoutInflater.from(getContext()).inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
        initAllowedList();

        disturbAppsView = LayoutInflater.from(getContext()).inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
        initDisturbList();

        // Header order sets row order: manager switch first, then allowed apps, then disturb apps.
        adapter = new HeaderFooterAdapter<>(switchAdapter);
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(allowedAppsView);
        adapter.addHeaderView(disturbAppsView);
        mRecyclerView.setAdapter(this.adapter);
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

    private void initManagerSwitch() {
        SwitchCompat managerSwitch = (SwitchCompat) ButterKnife.findById(headerView, R.id.notify_app_manager_switch);
        managerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The mask shows while the switch is off and covers the app lists. setChecked from
                // setManagerSwitchChecked also fires this listener when the state changes, so
                // presenter-driven updates come back through setEnabled.
                setMaskVisible(!isChecked);

                presenter.setEnabled(isChecked);

                // Pass the new state on to the notify process if it is running
                if (AppIconHelper.isProcessRunning(getContext(), "com.free.innovations.mobile.security.antivirus:notify")) {
                    NotifyStateSetter.setState(getContext(), isChecked, 1);
                }
            }
        });
        managerSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on finger-up and only while notification access is missing. It opens
                // the system settings with 33 and has the host re-run initSettings; the cast fails
                // if the host is not NotifySettingActivity.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && !NotifyAccessChecker.isEnabled(getContext())) {
                    NotifyAccessChecker.openSettings(getActivity(), 33);
                    ((NotifySettingActivity) getActivity()).initSettings();
                }
                // Returning false leaves the event unconsumed, so the switch still handles the
                // touch and toggles as usual.
                return false;
            }
        });
    }

    private void initAllowedList() {
        // Both the whole section and its inner switch layout start hidden until setAllowedApps
        // receives a non-empty list.
        allowedAppsView.setVisibility(View.GONE);
        ButterKnife.findById(allowedAppsView, R.id.notify_app_switch_layout).setVisibility(View.GONE);

        TextView headerTv = (TextView) ButterKnife.findById(allowedAppsView, R.id.notify_app_switch_title_tv);
        RecyclerView recyclerView = (RecyclerView) ButterKnife.findById(allowedAppsView, R.id.notify_app_switch_recycler);

        headerTv.setText(R.string.notify_allow_app);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        allowedAdapter = new AppSwitchAdapter(getContext(), new ArrayList<NotifyAppInfo>(), false, new AppSwitchContract.AppSwitchListener() {
            @Override
            public void onAppAllowed(String packageName) {
                // Toasts the app's name, then passes the package to presenter.onTextChanged.
                ToastUtil.showText(getContext().getString(R.string.notify_app_open, AppIconHelper.getAppName(packageName)));
                presenter.onTextChanged(packageName);
            }

            @Override
            public void onAppDisallowed(String packageName) {
                ToastUtil.showText(getContext().getString(R.string.notify_app_off, AppIconHelper.getAppName(packageName)));
                presenter.onQueryChanged(packageName);

                // After a disallow, the running notify process is sent true whatever the per-app
                // choice was.
                if (AppIconHelper.isProcessRunning(getContext(), "com.free.innovations.mobile.security.antivirus:notify")) {
                    NotifyStateSetter.setState(getContext(), true, 1);
                }
            }
        });
        recyclerView.setAdapter(allowedAdapter);
    }

    private void initDisturbList() {
        disturbAppsView.setVisibility(View.GONE);
        ButterKnife.findById(disturbAppsView, R.id.notify_app_switch_layout).setVisibility(View.GONE);

        TextView headerTv = (TextView) ButterKnife.findById(disturbAppsView, R.id.notify_app_switch_title_tv);
        RecyclerView recyclerView = (RecyclerView) ButterKnife.findById(disturbAppsView, R.id.notify_app_switch_recycler);

        // The disturb section reuses the allowed section's row layout, with its own title and the
        // description text colour.
        headerTv.setText(R.string.notify_disturb_app);
        headerTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_description_color));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The listener mirrors the allowed list, so a toggle in either section reaches the
        // presenter and the notify process the same way.
        disturbAdapter = new AppSwitchAdapter(getContext(), new ArrayList<NotifyAppInfo>(), false, new AppSwitchContract.AppSwitchListener() {

            @Override
            public void onAppAllowed(String packageName) {
                ToastUtil.showText(getContext().getString(R.string.notify_app_open, AppIconHelper.getAppName(packageName)));
                presenter.onTextChanged(packageName);
            }

            @Override
            public void onAppDisallowed(String packageName) {
                ToastUtil.showText(getContext().getString(R.string.notify_app_off, AppIconHelper.getAppName(packageName)));
                presenter.onQueryChanged(packageName);

                if (AppIconHelper.isProcessRunning(getContext(), "com.free.innovations.mobile.security.antivirus:notify")) {
                    NotifyStateSetter.setState(getContext(), true, 1);
                }
            }
        });
        recyclerView.setAdapter(disturbAdapter);
    }

    @OnTouch(R.id.notify_app_manager_mask_layout)
    public boolean touchMask() {
        // Returns true to consume the touch while the presenter reports notify off, so taps don't
        // reach the lists under the mask; when it is on, the touch passes through.
        return !presenter.isNotifyOn();
    }

    @Override
    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no space.
        mManagerPb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAllowedApps(List<NotifyAppInfo> apps) {
        // An empty list only hides the section; the inner adapter keeps its previous apps because
        // updateItems is not called.
        if (apps.size() > 0) {
            allowedAppsView.setVisibility(View.VISIBLE);
            ButterKnife.findById(allowedAppsView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);

            allowedAdapter.updateItems(apps);
            // The outer adapter is notified as well, because this section lives inside one of its
            // header rows.
            adapter.notifyDataSetChanged();
        } else {
            allowedAppsView.setVisibility(View.GONE);
            ButterKnife.findById(allowedAppsView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void setDisturbApps(List<NotifyAppInfo> apps) {
        // An empty list only hides the section; the inner adapter keeps its previous apps because
        // updateItems is not called.
        if (apps.size() > 0) {
            disturbAppsView.setVisibility(View.VISIBLE);
            ButterKnife.findById(disturbAppsView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);

            disturbAdapter.updateItems(apps);
            // As in setAllowedApps, the outer adapter is refreshed because the section sits in a
            // header row.
            adapter.notifyDataSetChanged();
        } else {
            disturbAppsView.setVisibility(View.GONE);
            ButterKnife.findById(disturbAppsView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void setManagerSwitchChecked(boolean checked) {
        // Looked up in headerView on each call because the switch is not a bound field.
        SwitchCompat managerSwitch = (SwitchCompat)ButterKnife.findById(headerView, R.id.notify_app_manager_switch);
        managerSwitch.setChecked(checked);
    }

    @Override
    public void setManagerSwitchClickable(boolean clickable) {
        SwitchCompat managerSwitch = (SwitchCompat)ButterKnife.findById(headerView, R.id.notify_app_manager_switch);
        managerSwitch.setClickable(clickable);
    }

    @Override
    public void setMaskVisible(boolean visible) {
        // The master switch listener calls this with the inverse of its checked state, and the
        // presenter may also call it.
        mMaskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
