/*
 * Main lock-management screen. It lists apps through a SecurityAdapter wrapped by
 * HeaderFooterAdapter, with an intruder-photo header above a select-all header. A presenter passed
 * in through onResult must exist before onCreateView. The list arrives in showSecurities, which
 * also checks access permission and syncs the select-all icon. Single toggles go to
 * verifyResetAnswer and select-all goes to saveLockedApps. The host activity drives search through
 * enterEditMode, filterApps and exitEditMode, which change the adapter's displayed list while its
 * full list stays intact.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.adapter.SecurityAdapter;
import com.free.innovations.mobile.security.antivirus.applocker.intruders.IntrudersActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.search.AppLockFilter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.free.innovations.mobile.security.antivirus.service.manager.AppLockerStarter;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

public class LockerManagerFragment extends AppLockPermissionFragment implements SecurityAdapter.OnSelectListener, LockerContract.LockerView, com.github.swipeback.handler.SwipeBackView {
    @BindView(R.id.applock_container_recyvew)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;
    private SecurityAdapter appAdapter;
    /**
     * Set while the activity's search mode is on; onBackPressed reads it to choose between closing
     * search and closing the screen.
     */
    private boolean editMode;
    private LockerContract.LockerPresenter presenter;
    private HeaderFooterAdapter headerAdapter;
    private View selectAllHeader;
    private View intrudersHeader;
    /**
     * True when every app is checked. The header click flips it, and it is read back from the
     * adapter after new data or a single toggle.
     */
    private boolean allSelected;

    public static LockerManagerFragment newInstance() {
        return new LockerManagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks AppLockerStarter to start the app locker if needed as soon as this screen is
        // created.
        AppLockerStarter.getInstance(getContext()).startAppLockerIfNeeded();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter.setLoaded(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts intruders each time the screen returns, so the header reflects photos taken
        // while it was hidden.
        updateIntrudersCount();
        presenter.onShow();
        ((LockerActivity) getActivity()).refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_main_fragment;
    }

    @Override
    protected void initViews(View root) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        ((LockerActivity) getActivity()).restoreToolbar();
        // false picks this screen's adapter mode, in contrast to true in the first-run fragment.
        appAdapter = new SecurityAdapter(getContext(),false);
        appAdapter.setListener(this);
        // Inflating with the list as parent but not attached gives the header the list's layout
        // params; HeaderFooterAdapter adds it to the list.
        intrudersHeader = LayoutInflater.from(getContext()).inflate(R.layout.applock_app_item_intruders_header, mRecyclerView, false);
        initIntrudersHeader();
        selectAllHeader = LayoutInflater.from(getContext()).inflate(R.layout.applock_app_item_header, mRecyclerView, false);
        initSelectAllHeader();
        // Headers added in this order put intruders above select-all. Later change notifications
        // go to this wrapper, because it is the adapter set on the list.
        headerAdapter = new HeaderFooterAdapter<>(appAdapter);
        headerAdapter.addHeaderView(intrudersHeader);
        headerAdapter.addHeaderView(selectAllHeader);
        mRecyclerView.setAdapter(headerAdapter);
    }

    private void initSelectAllHeader() {
        RelativeLayout selectAllLayout = ButterKnife.findById(selectAllHeader, R.id.app_lock_header_select_all_rl);
        // Sets the icon before the listener is attached, so it starts from allSelected, which is
        // false on a fresh instance.
        updateSelectAllIcon();
        selectAllLayout.setOnClickListener(view -> onSelectAllClicked(view));
    }

    void onSelectAllClicked(View view) {
        // Example: all apps checked gives allSelected true; a tap makes it false, unchecks every
        // app in the adapter and saves with false.
        allSelected = !allSelected;
        updateSelectAllIcon();
        appAdapter.setAllChecked(allSelected);
        headerAdapter.notifyDataSetChanged();
        // Sends the adapter's full app list, not just the filtered one, together with the new
        // state.
        presenter.saveLockedApps(allSelected, appAdapter.getAllApps());
    }

    private void updateSelectAllIcon() {
        ImageView imageView = ButterKnife.findById(selectAllHeader, R.id.app_lock_header_select_all_img);
        imageView.setSelected(allSelected);
    }

    private void initIntrudersHeader() {
        RelativeLayout intruderLayout = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_layout);
        updateIntrudersStatus();
        updateIntrudersCount();
        intruderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter's isLockEnabled decides between opening the intruders screen and
                // showing a dialog that offers to turn the feature on.
                if (presenter.isLockEnabled()) {
                    IntrudersActivity.start(getContext());
                    Analytics.umeng().onEvent("reveal_intruders_check");
                    Analytics.appsFlyer().onEvent("查看入侵者");
                } else {
                    DialogFactory.forType(11)
                            .setTitle(getString(R.string.applock_intruders_shot_intruders))
                            .setContent(getString(R.string.applock_intruders_shot_intruders_rule))
                            .setOkText(getString(R.string.nav_item_ok))
                            .setOnOkListener(new DialogBuilder.OkCallback() {
                                @Override
                                public void onAction(Dialog dialog) {
                                    Analytics.umeng().onEvent("reveal_intruders_open");
                                    Analytics.appsFlyer().onEvent("开启入侵拍照");
                                    CustomToast.create().showResText(R.mipmap.app_lock_intruders_active,
                                            R.string.applock_intruders_camera_permission_notice);
                                    // Turns the feature on, then redraws the header straight away
                                    // so its icon and arrow change without waiting for onResume.
                                    presenter.setAccessEnabled(true);
                                    updateIntrudersStatus();
                                }
                            })
                            .show(getActivity());
                }
            }
        });
    }

    private void updateIntrudersStatus() {
        TextView statusText = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_check_tv);
        ImageView rightImage = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_right_img);
        ImageView iconImage = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_icon_img);
        // Enabled shows the active icon and the arrow and hides the status text; otherwise the
        // unactive icon and the text show and the arrow is hidden.
        if (presenter.isLockEnabled()) {
            iconImage.setImageResource(R.mipmap.app_lock_intruders_active);
            rightImage.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        } else {
            iconImage.setImageResource(R.mipmap.app_lock_intruders_unactive);
            rightImage.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
        }
    }

    private void updateIntrudersCount() {
        TextView intruderTextView = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_content_one_tv);
        LinearLayout intruderLayout = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_content_two_layout);
        TextView intruderTotalText = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_content_two_sub_tv);
        int totalCount = presenter.getIntrudersCount();
        // Zero shows the single-line text. Any other count shows the two-line layout with the
        // number, e.g. 3 is passed as "3" into the string.
        if (totalCount == 0) {
            intruderTextView.setVisibility(View.VISIBLE);
            intruderLayout.setVisibility(View.GONE);
        } else {
            intruderTextView.setVisibility(View.GONE);
            intruderLayout.setVisibility(View.VISIBLE);
            intruderTotalText.setText(getString(R.string.applock_intruders_notice_new_intruders, String.valueOf(totalCount)));
        }

    }

    @Override
    public void onResult(LockerContract.LockerPresenter lockerPresenter) {
        presenter = com.google.common.base.Preconditions.checkNotNull(lockerPresenter);
    }

    @Override
    public void showSecurities(List<Security> securities, int lockedCount) {
        // The same list becomes both the displayed and the full set, so later searches filter this
        // data and any filter in progress is replaced.
        appAdapter.setDisplayedApps(securities);
        appAdapter.setAllApps(securities);
        headerAdapter.notifyDataSetChanged();
        mLoadAppPb.setVisibility(View.GONE);
        // Checked on every delivery, so the access prompt comes back each time data arrives while
        // permission is missing.
        if (!PermissionUtil.hasPermission(getContext())) {
            requestAccessPermission(presenter.isPatternMode(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setAddLockEnabled(false);
                }
            });
        }
        // Read after the data is set, so the select-all icon matches the new list.
        allSelected = appAdapter.isAllChecked();
        updateSelectAllIcon();
    }

    /**
     * This screen does not react to the empty, count or wrong-count callbacks; only the first-run
     * fragment uses them.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showLockedCount(int lockedCount) {
    }

    @Override
    public void showWrongCount(int lockedCount) {
    }

    @Override
    public void showSaveSuccess() {
        mLoadAppPb.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionChanged(boolean selected, String packageName) {
        // The presenter is told first; then select-all is recomputed, since one unchecked app is
        // enough to clear it.
        presenter.verifyResetAnswer(selected, packageName);
        allSelected = appAdapter.isAllChecked();
        updateSelectAllIcon();
    }

    @Override
    public void onPermissionNeeded() {
        requestAccessPermission(presenter.isPatternMode(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setAddLockEnabled(false);
            }
        });
    }

    // Back press: leaves search mode first, otherwise closes the screen
    @Override
    public boolean onBackPressed() {
        if (editMode) {
            ((LockerActivity) getActivity()).clickClose();
        } else {
            getActivity().finish();
        }
        return true;
    }

    /**
     * Only sets the flag; filterApps changes the list.
     */
    public void enterEditMode() {
        editMode = true;
    }

    public void exitEditMode() {
        this.editMode = false;
        // Puts the full list back when search closes.
        appAdapter.showAllApps();
        headerAdapter.notifyDataSetChanged();
    }

    public void filterApps(EditText editText, CharSequence charSequence) {
        // A null or empty query shows the full list. Otherwise the text from editText is filtered
        // against getAllApps, so each query starts from every app rather than narrowing earlier
        // results; e.g. "ca" then "c" both search the full list.
        if (charSequence != null && charSequence.length() > 0) {
            List<Security> filteredApps = AppLockFilter.filter(editText.getText().toString(), appAdapter.getAllApps());
            appAdapter.setDisplayedApps(filteredApps);
            headerAdapter.notifyDataSetChanged();
        } else {
            appAdapter.showAllApps();
            headerAdapter.notifyDataSetChanged();
        }
    }

}
