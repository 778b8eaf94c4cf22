/*
 * Drives the scan screen's view for ScanContract. It plays an intro animation and then hands
 * control to the presenter, which calls back to start and finish the virus, privacy and junk
 * phases and to update progress. Each phase pulses its icon while running and bounces its result
 * text when done. Colors switch among safe, risk and danger based on the presenter's end page id
 * and later results, changing text, background and status bar together. While a scan has started,
 * the back icon and back press show a reusable exit confirmation.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.scan.view.OneKeyPkgIconView;
import com.free.innovations.mobile.security.antivirus.scan.view.ScanPrepareLayout;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.ConfiguredDialog;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.free.innovations.mobile.security.antivirus.view.views.CircularProgress;
import com.github.swipeback.handler.SwipeBackView;

import java.util.List;

public class ScanFragment extends BaseFragment implements ScanContract.View, ScanPrepareLayout.OnAnimStatusListener, SwipeBackView {

    private String tag = getClass().getSimpleName();

    @BindView(R.id.one_key_scan_root_rl)
    RelativeLayout mLayoutRootView;
    @BindView(R.id.scan_status_bottom_layout)
    PercentRelativeLayout mScanStatusBottom;
    @BindView(R.id.img_scan_virus)
    ImageView mScanVirus;
    @BindView(R.id.tv_scan_virus)
    TextView mScanVirusTv;
    @BindView(R.id.img_scan_private)
    ImageView mScanPrivate;
    @BindView(R.id.img_scan_junk)
    ImageView mScanJunk;
    @BindView(R.id.tv_scan_virus_info)
    TextView mScanVirusInfo;
    @BindView(R.id.tv_scan_private_info)
    TextView mScanPrivateInfo;
    @BindView(R.id.tv_scan_junk_info)
    TextView mScanJunkInfo;

    //扫描过程中的头部布局
    @BindView(R.id.progress_scan_layout)
    RelativeLayout mProgressScanLayout;
    @BindView(R.id.common_scan_progress_tv)
    TextView mProgressNumTv;
    @BindView(R.id.circularProgressbar)
    CircularProgress mCircularProgress;
    @BindView(R.id.common_scan_progress_percent_tv)
    TextView mPercentTv;
    @BindView(R.id.tv_text_scaning_status)
    TextView mScaningStatus;

    //预扫描
    @BindView(R.id.pre_scan_layout)
    ScanPrepareLayout mScanPrepareLayout;
    @BindView(R.id.ll_scaning_pkg_parcel)
    OneKeyPkgIconView oneKeyPkgIconView;
    /**
     * Must be set through setPresenter before initViews and onResume, which use it without a null
     * check.
     */
    private ScanContract.Presenter presenter;

    private AlphaAnimation virusAnimation;
    private AlphaAnimation privacyAnimation;
    private AlphaAnimation junkAnimation;
    private ValueAnimator progressAnimator;
    /**
     * Set to true by the MAIN_STATUS_OPTIMIZED event; nothing here clears it.
     */
    private boolean optimized = false;
    /**
     * Built on the first showExitDialog call and reused for later ones.
     */
    private ConfiguredDialog exitDialog;
    int state = 1;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.one_key_scan_fragment;
    }

    @Override
    public void setPresenter(ScanContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * presenter.start runs on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * The three apply*Colors methods share one shape: they set the number and percent text colors,
     * then the background and status bar through applyBackground. Whichever runs last decides the
     * look.
     */
    private void applyDangerColors() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_one_key_danger_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_one_key_danger_txt_color));
        applyBackground(R.drawable.common_one_key_danger_bg,
                R.color.common_one_key_danger_linear_end_color);
    }

    private void applyRiskColors() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_one_key_risk_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_one_key_risk_txt_color));
        applyBackground(R.drawable.common_one_key_risk_bg,
                R.color.common_one_key_risk_linear_end_color);
    }

    private void applySafeColors() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_one_key_safe_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_one_key_safe_txt_color));
        applyBackground(R.drawable.common_one_key_safe_bg,
                R.color.common_one_key_safe_linear_end_color);
    }

    @Override
    public void onEvent(String item) {
        // The base handler runs first; only MAIN_STATUS_OPTIMIZED is acted on here, and other
        // events are ignored.
        super.onEvent(item);
        switch (item) {
            case "MAIN_STATUS_OPTIMIZED":
                optimized = true;
                break;
        }
    }

    /**
     * Keeps one pulse animation per phase icon in fields for the phase callbacks. It registers
     * this fragment for the intro's finish callback before starting the intro, then fades in the
     * bottom info and picks the starting colors.
     */
    @Override
    protected void initViews(View root) {
        //逐个显示闪动，停止的时候停止所有闪动
        virusAnimation = AnimationUtils.createPulseAnimation(mScanVirus);
        privacyAnimation = AnimationUtils.createPulseAnimation(mScanPrivate);
        junkAnimation = AnimationUtils.createPulseAnimation(mScanJunk);
        // 监听动画播放状态
        mScanPrepareLayout.setOnAnimStatusListener(this);
        // 开启动画
        mScanPrepareLayout.startScan();
        // 开启缩放动画
        mScanPrepareLayout.scaleOneAnim(400, 1, 1.1f, 0.33f);
        //底部信息渐显
        AnimationUtils.fadeInView(mScanStatusBottom, 500);

        // Safe colors are the default. End page id 2 or 4 switches to risk, 3 switches to danger,
        // and any other id stays safe.
        applySafeColors();
        switch(presenter.getEndPageId()){
            case 2:
            case 4:
                applyRiskColors();
                break;
            case 3:
                applyDangerColors();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter first, then clears every animation and returns icons, texts and
        // progress to their starting state.
        presenter.stop();
        this.mScanVirus.clearAnimation();
        this.mScanPrivate.clearAnimation();
        this.mScanJunk.clearAnimation();
        this.mScanVirusInfo.clearAnimation();
        this.mScanPrivateInfo.clearAnimation();
        this.mScanJunkInfo.clearAnimation();
        this.mScanVirusTv.setText(R.string.scaning_virus);
        mScanVirus.setVisibility(View.VISIBLE);
        mScanPrivate.setVisibility(View.VISIBLE);
        mScanJunk.setVisibility(View.VISIBLE);
        mScanVirusInfo.setVisibility(View.INVISIBLE);
        mScanPrivateInfo.setVisibility(View.INVISIBLE);
        mScanJunkInfo.setVisibility(View.INVISIBLE);
        mProgressNumTv.setText("0");
        mCircularProgress.setProgress(0.0F, 1);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onAnimFinished() {
        // Shows the progress header and hands control to the presenter with onTick once the intro
        // animation ends.
        mProgressScanLayout.setVisibility(View.VISIBLE);
        presenter.onTick();
    }

    @Override
    public void startVirusScan(boolean onlineScanEnabled) {
        mScanVirus.setVisibility(View.VISIBLE);
        // Without online scanning, the no-wifi icon is shown and the cloud scan is reported to the
        // presenter as already done.
        if (onlineScanEnabled) {
            mScanVirus.setImageResource(R.mipmap.scan_virus_icon);
            this.mScanVirus.startAnimation(this.virusAnimation);
            this.mScaningStatus.setText(R.string.scaning_status_virus);
        } else {
            mScanVirus.setImageResource(R.mipmap.scan_nowifi_icon);
            presenter.setCloudScanDone(true);
            this.mScanPrivate.startAnimation(this.virusAnimation);
        }
    }

    /**
     * Requires the host activity to implement EndPageView; otherwise the cast fails.
     */
    @Override
    public void closeEndPage() {
        ((EndPageView) getActivity()).close();
    }

    /**
     * Also forwards through the EndPageView cast of the host activity.
     */
    @Override
    public void showScanResult(ScanResult result) {
        ((EndPageView) getActivity()).showScanResult(result);
    }

    @Override
    public void updateProgress(int scanned, int total) {
        // The circle is reset before each update. Example: scanned 12 of 40 sets progress (12, 40)
        // and shows the text 12.
        mCircularProgress.reset();
        mCircularProgress.setProgress(scanned, total);
        mProgressNumTv.setText(scanned + "");
    }


    @Override
    public void showScanningPackages(List<String> history) {
        this.oneKeyPkgIconView.setPkgList(history);
    }

    @Override
    public void finishVirusScan(boolean safe, int count) {
        if (safe) {
            mScanVirusTv.setText(R.string.wifi_result_risk);
        }
        // May switch to danger colors when the presenter reports unsafe; the count then shows with
        // a bounce after the pulse stops.
        updateVirusStatus();
        //bounce animation
        mScanVirusInfo.setText(String.valueOf(count));
        this.mScanVirus.clearAnimation();
        AnimationUtils.bounceResult(getContext(), mScanVirus, mScanVirusInfo);
    }

    @Override
    public void startPrivacyScan() {
        this.mScanPrivate.startAnimation(this.privacyAnimation);
        this.mScaningStatus.setText(R.string.scaning_status_privacy);

    }


    /**
     * Ends the privacy phase and starts the junk phase in one step: the junk pulse and status text
     * begin here.
     */
    @Override
    public void finishPrivacyScan(int count) {
        updateJunkStatus();
        //bounce animation
        this.mScanJunk.startAnimation(this.junkAnimation);
        this.mScaningStatus.setText(R.string.scaning_status_junk);
        // The same count is shown and passed to the presenter as both the total and the scanned
        // count.
        mScanPrivateInfo.setText(String.valueOf(count));
        presenter.setTotalCount(count);
        presenter.setScannedCount(count);
        this.mScanPrivate.clearAnimation();
        AnimationUtils.bounceResult(getContext(), mScanPrivate, mScanPrivateInfo);

    }


    @Override
    public void finishJunkScan(List<Security> list) {

        // The formatted total size of the list is shown and also passed to the presenter as the
        // current path and last scanned value.
        mScanJunkInfo.setText(ShortcutUtil.formatTotalSize(list));
        presenter.setCurrentPath(ShortcutUtil.formatTotalSize(list));
        presenter.setLastScanned(ShortcutUtil.formatTotalSize(list));
        this.mScanJunk.clearAnimation();
        AnimationUtils.bounceResult(getContext(), mScanJunk, mScanJunkInfo);
    }

    @OnClick({R.id.common_back_iv})
    public void scaningBack() {
        // Clicks while the presenter is not started do nothing.
        if (presenter.isStarted()) {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // After the first call, the stored dialog is shown again and the show event is not logged
        // again.
        if (exitDialog != null) {
            exitDialog.show(getActivity());
        } else {
            Analytics.umeng().onEvent("quit_scan_dialog_show");
            // Built with setCancelable(false). The cancel action dismisses the dialog and finishes
            // the activity, while the ok action only dismisses it and logs the continue event.
            exitDialog = DialogFactory.forType(0)
                    .setCancelable(false)
                    .setTitle(getString(R.string.exit_app_dialog_exit_scan_title))
                    .setContent(getString(R.string.exit_app_dialog_exit_scan_text))
                    .setOkText(getString(R.string.exit_app_dialog_exit_scan_ok))
                    .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                    .setOnActionListener(
                            new DialogBuilder.CancelCallback() {
                                @Override
                                public void onAction(Dialog dialog) {
                                    dialog.dismiss();
                                    // getActivity can be null once the fragment is detached, so
                                    // finish is guarded.
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }
                    )
                    .setOnOkListener(new DialogBuilder.OkCallback() {

                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            Analytics.umeng().onEvent("quit_scan_dialog_continue");
                        }

                    }).show(getActivity());
        }
    }

    @Override
    public void dismissExitDialog() {
        // Does nothing when the dialog was never built.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }


    private void updateVirusStatus() {
        // Only moves toward danger; a safe result leaves the current colors.
        if (!presenter.isSafe()) {
            applyDangerColors();
        }
    }

    private void updateJunkStatus() {
        // Colors change only when the scan count is zero or less. Disabled settings give danger;
        // otherwise an empty history gives safe and anything else gives risk.
        if (presenter.getScanCount() <= 0) {
            if (!presenter.isSettingsEnabled()) {
                applyDangerColors();
            } else if (presenter.isHistoryEmpty()) {
                applySafeColors();
            } else {
                applyRiskColors();
            }
        }
    }

    /**
     * Requires the host activity to be a BaseActivity for the status bar color.
     */
    private void applyBackground(int drawRes, int colorRes) {
        mLayoutRootView.setBackgroundResource(drawRes);
        ((BaseActivity) getActivity()).setStatusBarColor(colorRes);

    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when a started scan shows the exit dialog;
        // false leaves handling to the caller.
        boolean result = false;
        if (presenter.isStarted()) {
            showExitDialog();
            result = true;
        }
        return result;
    }

}
