/*
 * Settings screen for the lock: intruder options for entry type 0, or a lock switch plus a
 * secondary switch for types 2 (private photos) and 4 (safe messages). It keeps no settings state
 * of its own. Every value is read from and written to the LockerSettingContract presenter, which
 * arrives through onResult and must be present before initViews and onResume. Clicking a row flips
 * its switch, and the switch's checked handler writes to the presenter and shows or hides a mask
 * that blocks the dependent row. Screen changes are requested from the host BaseActionActivity
 * through applyOptions, loadData and showEmptyState.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActionActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.settings.RegularScanAdapter;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.github.swipeback.handler.SwipeBackView;

public class LockerSettingFragment extends BaseFragment implements LockerSettingContract.LockerSettingView, SwipeBackView {

    @BindView(R.id.applock_setting_number_img)
    ImageView mSettingNumberImg;
    @BindView(R.id.applock_setting_pattern_img)
    ImageView mSettingPatternImg;
    @BindView(R.id.applock_setting_reset_password_txt)
    TextView mSettingResetPasswordTxt;
    @BindView(R.id.applock_setting_question_txt)
    TextView mSettingQuestionTxt;
    @BindView(R.id.applock_setting_add_lock_tv)
    TextView mAddLockTv;
    @BindView(R.id.applock_setting_add_lock_swt)
    SwitchCompat mAddLockSwt;
    @BindView(R.id.applock_setting_add_re_lock_swt)
    SwitchCompat mAddReLockSwt;

    @BindView(R.id.applock_setting_intruders_found_swt)
    SwitchCompat mIntrudersFoundSwt;
    @BindView(R.id.applock_setting_intruders_wrong_num_tv)
    TextView mIntrudersWrongNumTv;

    @BindView(R.id.applock_setting_add_layout)
    LinearLayout mAddLockLayout;
    @BindView(R.id.applock_setting_intruders_layout)
    LinearLayout mIntrudersLayout;

    @BindView(R.id.applock_setting_add_re_lock_mark_layout)
    FrameLayout mAddReLockLayout;
    @BindView(R.id.applock_setting_intruders_mark_layout)
    FrameLayout mIntrudersMarkLayout;

    @BindView(R.id.applock_setting_add_shadow_view)
    View mAddLockShadowView;
    @BindView(R.id.applock_setting_add_space_view)
    View mAddLockSpaceView;
    @BindView(R.id.applock_setting_intruders_shadow_view)
    View mIntrudersShadowView;
    @BindView(R.id.applock_setting_intruders_space_view)
    View mIntrudersSpaceView;

    /**
     * Labels for 2 to 5 wrong attempts. Index i stands for the count i + 2, and the dialog handler
     * and getWrongIndex both depend on this.
     */
    private String[] wrongCountOptions;
    /**
     * Kept so that dismissDialog can close the wrong-count dialog from outside.
     */
    private AlertDialog dialog;
    private LockerSettingContract.LockerSettingPresenter presenter;

    /**
     * Copied from the host's type before the view is built, and chosen as the section shown.
     */
    private int entryType;

    public static LockerSettingFragment newInstance() {
        return new LockerSettingFragment();
    }

    @Override
    public void onResult(LockerSettingContract.LockerSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_setting_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs, where the menu is cleared and the screen shows
        // no items.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViews(View view) {
        wrongCountOptions = new String[]{
                getString(R.string.applock_intruders_wrong_password_other_times, "2"),
                getString(R.string.applock_intruders_wrong_password_other_times, "3"),
                getString(R.string.applock_intruders_wrong_password_other_times, "4"),
                getString(R.string.applock_intruders_wrong_password_other_times, "5"),
        };

        ((BaseActionActivity) getActivity()).onDefaultAction();
        // 1 marks the number image as selected and 2 the pattern image. Any other value selects
        // neither. The selected state later blocks clicks on that image.
        int type = presenter.getIntruderCount();
        if (1 == type) {
            mSettingNumberImg.setBackgroundResource(R.mipmap.applock_setting_select);
            mSettingNumberImg.setSelected(true);

        } else if (2 == type) {
            mSettingPatternImg.setBackgroundResource(R.mipmap.applock_setting_select);
            mSettingPatternImg.setSelected(true);
        }

        mIntrudersFoundSwt.setChecked(presenter.isShowTip());
        // The mask over the intruder rows is shown while the tip setting is off.
        setIntrudersMarkVisible(!presenter.isShowTip());

        // Example: 3 gives the same label as wrongCountOptions[1].
        int autoLockTime = presenter.getAutoLockTime();
        mIntrudersWrongNumTv.setText(getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(autoLockTime)));

        ((BaseActionActivity) getActivity()).refreshView();
        // Only types 0, 2 and 4 reveal a section here, so for other types neither section is made
        // visible by this code.
        if (entryType == 0) {
            mIntrudersLayout.setVisibility(View.VISIBLE);
            mIntrudersShadowView.setVisibility(View.VISIBLE);
            mIntrudersSpaceView.setVisibility(View.VISIBLE);

        } else if (entryType == 2) {
            mAddLockLayout.setVisibility(View.VISIBLE);
            mAddLockShadowView.setVisibility(View.VISIBLE);
            mAddLockSpaceView.setVisibility(View.VISIBLE);
            // For type 2 the main switch mirrors isPatternMode and the secondary switch
            // isNumberMode. The secondary row's mask shows while the main switch is off.
            mAddLockSwt.setChecked(presenter.isPatternMode());
            mAddReLockSwt.setChecked(presenter.isNumberMode());
            setAddReLockVisible(!presenter.isPatternMode());
            mAddLockTv.setText(R.string.private_photo_lock);

        } else if (entryType == 4) {
            mAddLockLayout.setVisibility(View.VISIBLE);
            mAddLockShadowView.setVisibility(View.VISIBLE);
            mAddLockSpaceView.setVisibility(View.VISIBLE);
            mAddLockTv.setText(R.string.safe_message_lock);
            mAddLockSwt.setChecked(presenter.isIntruderAlertEnabled());
            mAddReLockSwt.setChecked(presenter.isReLockEnabled());
            setAddReLockVisible(!presenter.isIntruderAlertEnabled());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes any items the host activity added, leaving the toolbar without menu
        // entries.
        menu.clear();
    }

    @Override
    public boolean onBackPressed() {
        ((BaseActionActivity) getActivity()).showEmptyState();
        // Reports the back press as handled. The host finishes itself through showEmptyState.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
        // The toggled flag is true only between resume and pause. The checked handlers test
        // isToggled before logging analytics.
        presenter.setToggled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
        presenter.setToggled(false);
    }

    @OnClick(R.id.applock_setting_pattern_img)
    public void clickPatternImg() {
        // A click on the already selected image does nothing. Otherwise the password screen opens
        // to change and reset the password.
        if (!mSettingPatternImg.isSelected()) {
            ((BaseActionActivity) getActivity()).applyOptions(false, true, true, false);
        }
    }

    @OnClick(R.id.applock_setting_number_img)
    public void clickNumberImg() {
        if (!mSettingNumberImg.isSelected()) {
            ((BaseActionActivity) getActivity()).applyOptions(false, true, true, false);
        }
    }

    @OnClick(R.id.applock_setting_reset_password_txt)
    public void clickResetPassword() {
        ((BaseActionActivity) getActivity()).applyOptions(false, true, false, false);
    }

    @OnClick(R.id.applock_setting_question_txt)
    public void clickQuestionTxt() {
        ((BaseActionActivity) getActivity()).loadData();

    }

    // Swallows touches on the mask while the lock switch is off
    @OnTouch(R.id.applock_setting_add_re_lock_mark_layout)
    public boolean touchAddReLockMask() {
        // Returning true consumes the touch so the masked row underneath gets no input. Types
        // other than 2 and 4 let touches through.
        if (entryType == 2) {
            return !presenter.isPatternMode();

        } else if (entryType == 4) {
            return !presenter.isIntruderAlertEnabled();
        }
        return false;
    }

    @OnClick(R.id.applock_setting_add_lock_layout)
    public void clickAddLock() {
        // The switch is flipped from the presenter's stored value, not from the switch's own
        // state. setChecked then fires checkedAddLock when the state changes.
        boolean checked = false;
        if (entryType == 2) {
            checked = presenter.isPatternMode();

        } else if (entryType == 4) {
            checked = presenter.isIntruderAlertEnabled();
        }
        mAddLockSwt.setChecked(!checked);
    }

    @OnCheckedChanged(R.id.applock_setting_add_lock_swt)
    public void checkedAddLock(boolean isChecked) {
        // When the main switch is on, the mask over the secondary row is hidden.
        setAddReLockVisible(!isChecked);

        if (entryType == 2) {
            presenter.setNumberLockEnabled(isChecked);
            if (isChecked && presenter.isToggled()) {
                // Only logged for a switch-on while the fragment is marked toggled, both to the
                // umeng and appsFlyer trackers.
                Analytics.umeng().onEvent("private_photo_lock_open");
                Analytics.appsFlyer().onEvent("隐私相册上锁成功");
            }

        } else if (entryType == 4) {
            presenter.setReLock(isChecked);
            if (isChecked && presenter.isToggled()) {
                Analytics.umeng().onEvent("message_security_lock_success");
                Analytics.appsFlyer().onEvent("信息安全上锁成功");
            }

        }

        // Turning the main lock off also forces the secondary switch off, which fires
        // checkedAddReLock(false) if it was on.
        if (!isChecked) {
            mAddReLockSwt.setChecked(false);
        }
    }

    @OnClick(R.id.applock_setting_add_re_lock_layout)
    public void clickAddReLock() {
        boolean checked = false;
        if (entryType == 2) {
            checked = presenter.isNumberMode();

        } else if (entryType == 4) {
            checked = presenter.isReLockEnabled();
        }
        mAddReLockSwt.setChecked(!checked);
    }

    @OnCheckedChanged(R.id.applock_setting_add_re_lock_swt)
    public void checkedAddReLock(boolean isChecked) {
        // Type 2 writes setIntruderAlert and type 4 writes setSnapshotEnabled. Only type 2 logs an
        // event, and only when turned on while toggled.
        if (entryType == 2) {
            presenter.setIntruderAlert(isChecked);
            if (isChecked && presenter.isToggled()) {
                Analytics.umeng().onEvent("private_photo_screen_off_lock_open");
            }

        } else if (entryType == 4) {
            presenter.setSnapshotEnabled(isChecked);

        }
    }

    @OnClick(R.id.applock_setting_intruders_found_layout)
    public void clickIntrudersFound() {
        // Flips the intruder switch from the stored tip value, so checkedChargeMasterChanged runs
        // when the state changes.
        boolean checked = presenter.isShowTip();
        mIntrudersFoundSwt.setChecked(!checked);
    }

    @OnCheckedChanged(R.id.applock_setting_intruders_found_swt)
    public void checkedChargeMasterChanged(boolean isChecked) {
        // Toggles the mask over the intruder rows and stores the new value through
        // setPatternLockEnabled.
        setIntrudersMarkVisible(!isChecked);
        presenter.setPatternLockEnabled(isChecked);
    }

    @OnClick(R.id.applock_setting_intruders_wrong_num_layout)
    public void clickIntrudersWrong() {

        // The dialog opens with getWrongIndex preselected.
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), wrongCountOptions);
        dialog = DialogUtils.showSingleChoiceDialog(getContext(), getString(R.string.applock_intruders_wrong_password_num), getWrongIndex(), adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.setCheckedPosition(which);
                adapter.notifyDataSetChanged();
                // Options start at two wrong attempts
                presenter.setLockType(which + 2);

                // The label comes from the same array, so it matches the dialog option. The dialog
                // is not dismissed here.
                mIntrudersWrongNumTv.setText(wrongCountOptions[which]);
            }
        });
    }

    @OnTouch(R.id.applock_setting_intruders_mark_layout)
    public boolean touchIntrudersMask() {
        return !presenter.isShowTip();
    }

    public int getWrongIndex() {
        // Inverse of which + 2 in the dialog handler: a stored count of 2 maps to index 0 and 5 to
        // index 3.
        return presenter.getAutoLockTime() - 2;
    }

    @Override
    public void dismissDialog() {
        // The null check covers the case where the dialog was never opened.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setIntrudersMarkVisible(boolean isVisible) {
        mIntrudersMarkLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setAddReLockVisible(boolean isVisible) {
        mAddReLockLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must be called before the view is created, because initViews and the handlers read
     * entryType. The activity sets it before each fragment replace.
     */
    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }
}
