/*
 * Shows the notification-filtering settings screen as one vertical list whose rows are all header
 * views: a master on/off switch, then a section of apps listed by setAllowedApps, then a section
 * listed by setDisturbApps. These headers are wrapped around an inner adapter that starts empty.
 * The hosting screen passes in a controller through onResult. The fragment forwards switch flips
 * and per-app toggles to that controller, and gets back list data, loading state, switch state and
 * mask visibility through the presenter-interface methods. A mask over the list is shown while the
 * master switch is off, and it consumes touches while the controller reports filtering off.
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
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.quick.android.notifylibrary.core.NotifyStateSetter;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageAppFragment extends BaseFragment implements NotifySettingContract.Presenter {
    @BindView(R.id.notify_app_manager_mask_layout)
    FrameLayout mMaskLayout;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;
    @BindView(R.id.notify_app_manager_recycler)
    RecyclerView mRecyclerView;

    /**
     * Backs the inner list of the first section, and is filled only by setAllowedApps.
     */
    private AppSwitchAdapter protectedAppAdapter;
    /**
     * Backs the inner list of the second section, and is filled only by setDisturbApps.
     */
    private AppSwitchAdapter allowedAppAdapter;
    /**
     * Inner adapter of the outer wrapper, created with an empty list and no listener. Nothing here
     * adds items to it, so the visible rows come from the three header views.
     */
    private AppSwitchAdapter managerAdapter;
    private NotifySettingContract.Controller presenter;
    /**
     * Outer adapter set on mRecyclerView. Both set methods call notifyDataSetChanged on it after
     * updating a section, so the header rows are rebound.
     */
    private HeaderFooterAdapter protectedAdapter;
    private View managerView;
    private View protectedView;
    private View allowedView;

    public static MessageAppFragment newInstance() {
        return new MessageAppFragment();
    }

    @Override
    public void onResult(NotifySettingContract.Controller presenter) {
        // Must run before onResume, because onResume, onPause, the switch listeners and touchMask
        // all dereference presenter. A null controller fails here at once.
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

        managerAdapter = new AppSwitchAdapter(getContext(), new ArrayList<NotifyAppInfo>(), true, null);
        // init manager view
        managerView = LayoutInflater.from(getContext()).inflate(R.layout.notify_switch_item, mRecyclerView, false);
        // Each header is inflated against mRecyclerView to get its layout params, but is not
        // attached, because the wrapper adapter attaches it. Each setup call must follow its
        // inflate, since it looks up children of that view.
        setupManagerSwitch();
        // init protected app list
        protectedView = LayoutInflater.from(getContext()).inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
        setupProtectedSection();
        // init allowed app list
        allowedView = LayoutInflater.from(getContext()).inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
        setupAllowedSection();

        // Headers are shown in the order they are added: master switch first, then the
        // setAllowedApps section, then the setDisturbApps section.
        protectedAdapter = new HeaderFooterAdapter<>(managerAdapter);
        protectedAdapter.addHeaderView(managerView);
        protectedAdapter.addHeaderView(protectedView);
        protectedAdapter.addHeaderView(allowedView);
        mRecyclerView.setAdapter(protectedAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume is matched by an onHide in onPause, so the controller sees one show/hide
        // pair per visible period.
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    private void setupManagerSwitch() {
        ((TextView) ButterKnife.findById(managerView, R.id.notify_app_manager_tv)).setText(R.string.safe_message_enable);
        // init switch action
        SwitchCompat managerSwitch = (SwitchCompat) ButterKnife.findById(managerView, R.id.notify_app_manager_switch);
        managerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mask goes up when the switch turns off and down when it turns on. A
                // setChecked call from setManagerSwitchChecked changes the state too, so it runs
                // this same listener.
                setMaskVisible(!isChecked);
                presenter.setEnabled(isChecked);
                // The state is pushed only when the separate ':notify' process is running;
                // otherwise only the controller learns of the change.
                if (AppIconHelper.isProcessRunning(getContext(),
                        "com.free.innovations.mobile.security.antivirus:notify")) {
                    NotifyStateSetter.setState(getContext(), isChecked, 2);
                }
            }
        });
        // Returning false lets the switch handle the touch as usual. The request runs once per
        // tap, on its last touch event, as long as access is missing.
        managerSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ask for notification access before the switch can be used
                if (event.getAction() == MotionEvent.ACTION_UP && !NotifyAccessChecker.isEnabled(getContext())) {
                    // The hosting activity must be MessageSettingActivity, or the cast below
                    // throws ClassCastException. After opening settings it posts a level event on
                    // the bus.
                    NotifyAccessChecker.openSettings(getActivity(), 33);
                    ((MessageSettingActivity) getActivity()).postLevelEvent();
                }
                return false;
            }
        });
    }

    /**
     * The section and its inner switch layout both start hidden. They appear only when
     * setAllowedApps gets a non-empty list.
     */
    private void setupProtectedSection() {
        protectedView.setVisibility(View.GONE);
        ButterKnife.findById(protectedView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        TextView protectedTipTv = (TextView) ButterKnife.findById(protectedView, R.id.notify_app_switch_title_tv);
        RecyclerView protectedRecycler = (RecyclerView) ButterKnife.findById(protectedView, R.id.notify_app_switch_recycler);

        protectedTipTv.setText(R.string.safe_message_protected_app);

        LinearLayoutManager protectedManager = new LinearLayoutManager(getContext());
        protectedManager.setOrientation(LinearLayoutManager.VERTICAL);
        protectedRecycler.setLayoutManager(protectedManager);
        // Toggling an app on sends its package name to onTextChanged, and toggling it off sends it
        // to onQueryChanged. Turning an app off also pushes an enabled state of true to the
        // ':notify' process when that process is running, whatever the master switch shows.
        protectedAppAdapter = new AppSwitchAdapter(getContext(), new ArrayList<NotifyAppInfo>(), true, new AppSwitchContract.AppSwitchListener() {
            @Override
            public void onAppAllowed(String packageName) {
                presenter.onTextChanged(packageName);
            }

            @Override
            public void onAppDisallowed(String packageName) {
                presenter.onQueryChanged(packageName);
                if (AppIconHelper.isProcessRunning(getContext(),
                        "com.free.innovations.mobile.security.antivirus:notify")) {
                    NotifyStateSetter.setState(getContext(), true, 2);
                }
            }
        });
        protectedRecycler.setAdapter(protectedAppAdapter);
    }

    private void setupAllowedSection() {
        // Hidden until setDisturbApps gets a non-empty list, the same way the first section waits
        // for setAllowedApps.
        allowedView.setVisibility(View.GONE);
        ButterKnife.findById(allowedView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        TextView allowedTipTv = (TextView) ButterKnife.findById(allowedView, R.id.notify_app_switch_title_tv);
        RecyclerView allowedRecycler = (RecyclerView) ButterKnife.findById(allowedView, R.id.notify_app_switch_recycler);

        allowedTipTv.setText(R.string.safe_message_allowed_app);
        // Only this section's title takes the description colour; the other title keeps the
        // layout's default.
        allowedTipTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_description_color));

        LinearLayoutManager allowedManager = new LinearLayoutManager(getContext());
        allowedManager.setOrientation(LinearLayoutManager.VERTICAL);
        allowedRecycler.setLayoutManager(allowedManager);
        // Uses the same listener behaviour as the first section's adapter, so a change to one
        // listener should be mirrored in the other.
        allowedAppAdapter = new AppSwitchAdapter(getContext(), new ArrayList<NotifyAppInfo>(), true, new AppSwitchContract.AppSwitchListener() {
            @Override
            public void onAppAllowed(String packageName) {
                presenter.onTextChanged(packageName);
            }

            @Override
            public void onAppDisallowed(String packageName) {
                presenter.onQueryChanged(packageName);
                if (AppIconHelper.isProcessRunning(getContext(),
                        "com.free.innovations.mobile.security.antivirus:notify")) {
                    NotifyStateSetter.setState(getContext(), true, 2);
                }
            }
        });
        allowedRecycler.setAdapter(allowedAppAdapter);
    }

    // The mask swallows touches unless the presenter allows editing
    @OnTouch(R.id.notify_app_manager_mask_layout)
    public boolean touchMask() {
        return !presenter.isNotifyOn();
    }

    @Override
    public void showLoading(boolean show) {
        // Toggles only the progress view; the list and the mask are left as they are.
        mManagerPb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAllowedApps(List<NotifyAppInfo> list) {
        // A null list throws NullPointerException here. An empty list hides the section but leaves
        // the adapter's old items in place, and a later non-empty call replaces them through
        // updateItems.
        if (list.size() > 0) {
            protectedView.setVisibility(View.VISIBLE);
            ButterKnife.findById(protectedView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);
            protectedAppAdapter.updateItems(list);
            // The inner adapter is updated first, then the outer one is notified, so the header
            // row holding the section is rebound with its new size.
            protectedAdapter.notifyDataSetChanged();
        } else {
            protectedView.setVisibility(View.GONE);
            ButterKnife.findById(protectedView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void setDisturbApps(List<NotifyAppInfo> list) {
        // Works like setAllowedApps, but for the second section: a null list throws, and an empty
        // list hides the section without clearing its items.
        if (list.size() > 0) {
            allowedView.setVisibility(View.VISIBLE);
            ButterKnife.findById(allowedView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);
            allowedAppAdapter.updateItems(list);
            protectedAdapter.notifyDataSetChanged();
        } else {
            allowedView.setVisibility(View.GONE);
            ButterKnife.findById(allowedView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void setManagerSwitchChecked(boolean checked) {
        // The switch is looked up inside managerView on each call rather than kept in a field.
        // setChecked runs the checked-change listener when the state actually changes, so this
        // also updates the mask, calls setEnabled on the controller and may push state to
        // ':notify'.
        final SwitchCompat managerSwitch = (SwitchCompat) ButterKnife.findById(managerView, R.id.notify_app_manager_switch);
        managerSwitch.setChecked(checked);
    }

    @Override
    public void setManagerSwitchClickable(boolean clickable) {
        final SwitchCompat managerSwitch = (SwitchCompat) ButterKnife.findById(managerView, R.id.notify_app_manager_switch);
        // With clickable set to false, a tap no longer toggles the switch. The touch listener
        // still runs on an enabled view, though, so a tap while access is missing still opens the
        // settings.
        managerSwitch.setClickable(clickable);
    }

    @Override
    public void setMaskVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so while hidden the mask takes no touches and touchMask
        // is not called.
        mMaskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
