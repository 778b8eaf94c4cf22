/*
 * Lets the user pick which apps to lock on first run, then sends the host activity on to password
 * setup or the lock manager. A presenter passed in through onResult must be in place before
 * onCreateView, which uses it at once. The presenter's list arrives in showSecurities, taps come
 * back through onSelectionChanged and go on to the presenter, and showWrongCount redraws the
 * protect button from a count. Pressing protect calls loadLockedApps; showLockedCount then either
 * asks for access permission or opens the next screen, and permissionPending lets onResume finish
 * that step once permission is granted.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.adapter.SecurityAdapter;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

public class LockerDefaultLockAppFragment extends AppLockPermissionFragment implements SecurityAdapter.OnSelectListener, LockerContract.LockerView, com.github.swipeback.handler.SwipeBackView {
    @BindView(R.id.applock_protect_app_btn)
    Button mProtectBtn;
    @BindView(R.id.applock_container_recyvew)
    RecyclerView mRecyclerView;
    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;
    private LockerContract.LockerPresenter presenter;
    /**
     * Number of apps marked for locking, as last given by the presenter; the protect button shows
     * it and will not continue while it is zero.
     */
    private int selectedCount;
    /**
     * Stays false until the first user tap. Until then syncSelection copies lock flags from
     * incoming data into lockedPackages; after it, lockedPackages overrides the flags of incoming
     * data.
     */
    private boolean selectionRestored;
    /**
     * Package names the user has chosen to lock, so the choices survive a reload of the list once
     * selectionRestored is set.
     */
    private List<String> lockedPackages = new ArrayList<>();
    private SecurityAdapter appAdapter;
    /**
     * True while a permission request started in showLockedCount is open; onResume reads it to
     * move on to password setup once access is granted.
     */
    private boolean permissionPending;
    /**
     * Keeps repeated back presses from stacking exit dialogs; the dialog's dismiss listener clears
     * it.
     */
    private boolean exitDialogShowing;


    public static LockerDefaultLockAppFragment newInstance() {
        return new LockerDefaultLockAppFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_default_fragment;
    }

    @Override
    protected void initViews(View root) {
        ((LockerActivity) getActivity()).setSettingsVisible(false);
        mCommonHeadImg.setImageResource(R.mipmap.applock_protect_icon);
        // Shows the count held in selectedCount, which is zero on a fresh instance until
        // showSecurities sets it.
        mProtectBtn.setText(getString(R.string.applock_default_protect_btn, selectedCount));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The second argument picks the adapter's mode; this screen passes true, while the manager
        // screen passes false.
        appAdapter = new SecurityAdapter(getContext(),true);
        appAdapter.setListener(this);
        mRecyclerView.setAdapter(appAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // presenter is read here, so onResult must already have run when the view is created, or
        // this throws a NullPointerException.
        presenter.setLoaded(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.applock_protect_app_btn)
    public void clickProtectAppBtn() {
        // With nothing selected the presenter is not asked to go on; a short toast asks for at
        // least one app instead.
        if (selectedCount != 0) {
            presenter.loadLockedApps();
        } else {
            Toast.makeText(getContext(), R.string.applock_default_protect_at_least_one, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relock is turned on only while the screen is visible; onPause turns it off again.
        presenter.setReLockEnabled(true);
        presenter.onShow();
        // Finishes the flow begun in showLockedCount when the user comes back after granting
        // access. The flag is cleared first, so a later resume does not open the password screen
        // again.
        if (permissionPending && PermissionUtil.hasPermission(getContext())) {
            permissionPending = false;
            ((LockerActivity) getActivity()).showSettingPasswordFragment(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setReLockEnabled(false);
        presenter.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void onResult(LockerContract.LockerPresenter lockerPresenter) {
        // checkNotNull rejects a null presenter here with a NullPointerException, rather than
        // failing later in a lifecycle callback.
        presenter = com.google.common.base.Preconditions.checkNotNull(lockerPresenter);
    }

    @Override
    public void showSecurities(List<Security> securities, int lockedCount) {
        selectedCount = lockedCount;
        updateProtectButton(lockedCount);
        // Runs before the adapter gets the list, so the lock flags it draws already reflect the
        // user's choices.
        syncSelection(securities);
        appAdapter.setDisplayedApps(securities);
    }

    private void syncSelection(List<Security> securities) {
        for (int i = 0; i < securities.size(); i++) {
            Security security = securities.get(i);
            // Example before any tap: the data reports A and C locked, so lockedPackages becomes
            // [A, C]. Example after a tap: lockedPackages is [A] and A and B both arrive locked,
            // so A stays locked and B is cleared.
            if (!selectionRestored) {
                if (security.isLock() && !lockedPackages.contains(security.getPackageName())) {
                    lockedPackages.add(security.getPackageName());
                }
            } else {
                security.setLock(lockedPackages.contains(security.getPackageName()));
            }
        }
    }


    @Override
    public void showEmpty() {
        // Shows the loading spinner while there is nothing to list; updateProtectButton hides it
        // again.
        mLoadAppPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLockedCount(int lockedCount) {
        // Set before the check so that a permission granted in system settings is picked up in
        // onResume. It is cleared again when access is already granted or nothing is locked.
        permissionPending = true;
        // Example: lockedCount 2 without permission shows the request and leaves permissionPending
        // true. The same count with permission clears the flag and opens the next screen. A count
        // of 0 clears the flag and shows a toast.
        if (lockedCount > 0) {
            if (!PermissionUtil.hasPermission(getContext())) {
                requestAccessPermission(presenter.isPatternMode(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener given to the permission prompt turns the presenter's
                        // add-lock flag off.
                        presenter.setAddLockEnabled(false);
                    }
                });
            } else {
                permissionPending = false;
                // With no reset question set yet, the user goes to password setup first; otherwise
                // straight to the lock manager.
                if (TextUtils.isEmpty(presenter.getResetQuestion())) {
                    ((LockerActivity) getActivity()).showSettingPasswordFragment(false);
                } else {
                    ((LockerActivity) getActivity()).showLockerManagerFragment(false);
                }
            }
        } else {
            permissionPending = false;
            Toast.makeText(getContext(), R.string.applock_default_protect_at_least_one, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateProtectButton(int lockedCount) {
        // Hides the spinner, since a count means data has arrived. A nonzero count gets the
        // selectable background; zero gets a plain grey colour.
        mLoadAppPb.setVisibility(View.GONE);
        selectedCount = lockedCount;
        if (selectedCount != 0) {
            mProtectBtn.setBackgroundResource(R.drawable.applock_button_select_selector);
            mProtectBtn.setText(getString(R.string.applock_default_protect_btn, lockedCount));
        } else {
            mProtectBtn.setText(getString(R.string.applock_default_protect_btn, 0));
            mProtectBtn.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_img_normal_color));
        }
    }


    @Override
    public void onSelectionChanged(final boolean selected, String packageName) {
        // The first tap switches syncSelection so that later lists take their lock state from
        // lockedPackages instead of from the data.
        selectionRestored = true;
        if (selected) {
            lockedPackages.add(packageName);
        } else {
            lockedPackages.remove(packageName);
        }
        // Every toggle is passed to the presenter; showWrongCount is the callback that redraws the
        // button from a count.
        presenter.verifyResetAnswer(selected, packageName);
    }

    @Override
    public void showWrongCount(final int lockedCount) {
        // The count replaces selectedCount through updateProtectButton, so the zero check in
        // clickProtectAppBtn uses it.
        updateProtectButton(lockedCount);
    }

    @Override
    public void showSaveSuccess() {
        mLoadAppPb.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionNeeded() {
    }

    // Back press: while no reset question is set up, ask before leaving
    @Override
    public boolean onBackPressed() {
        if (TextUtils.isEmpty(presenter.getResetQuestion())) {
            if (!exitDialogShowing) {
                exitDialogShowing = true;
                // The OK text asks the user to wait; only the CancelCallback passed as the action
                // listener finishes the host activity.
                DialogFactory.forType(11)
                        .setTitle(getString(R.string.applock_exit_dialog_lock_apps))
                        .setContent(getString(R.string.applock_exit_dialog_text))
                        .setOkText(getString(R.string.applock_exit_dialog_wait))
                        .setCancelText(getString(R.string.applock_exit_dialog_leave))
                        .setOnActionListener(new DialogBuilder.CancelCallback() {
                            @Override
                            public void onAction(Dialog dialog) {
                                getActivity().finish();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                exitDialogShowing = false;
                            }
                        })
                        .show(getActivity());
            }
        } else {
            getActivity().finish();
        }
        // Every path returns true, so the back press is always consumed here and the host does not
        // handle it as well.
        return true;
    }


}
