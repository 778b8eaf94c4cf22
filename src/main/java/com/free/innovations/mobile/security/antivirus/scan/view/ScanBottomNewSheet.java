/*
 * A bottom sheet on the scan screen that shows or hides its cards, fills them with small icons,
 * and shows the used-memory figure and an app-lock count badge. The bound views become usable only
 * after onFinishInflate has run ButterKnife, so every public method assumes the view was inflated
 * from XML. The memory-boost card has a left copy and a right copy. addBoostIcon and
 * setBoostScanning update both copies in parallel, and updateScanStage decides which copy is
 * visible. Memory values are read through an asynchronous MemoryHelper callback, then either
 * written directly or animated through animators that stopAnimations can cancel.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fast.android.boostlibrary.util.MemoryHelper;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation.DpConverter;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.StorageUtil;
import com.free.innovations.mobile.security.antivirus.view.bgabadge.BGABadgeLinearLayout;

public class ScanBottomNewSheet extends LinearLayout {

    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl)
    RelativeLayout mMainScanBottomSheetBoostBgRl;
    @BindView(R.id.main_scan_bottom_sheet_safe_browser_notice_tv)
    TextView mMainScanBottomSheetSafeBrowserNoticeTv;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_ll)
    LinearLayout mMainScanBottomSheetBoostIconsLl;
    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv)
    TextView mMainScanBottomSheetBoostMemorySizeTv;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_img)
    ImageView mMainScanBottomSheetBoostBgRlImg;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_below_ll)
    LinearLayout mMainScanBottomSheetBoostIconsBelowLl;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_top_ll)
    LinearLayout mMainScanBottomSheetBoostIconsTopLl;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_layout)
    RelativeLayout mMainScanBottomSheetAppLockLayout;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_iv)
    ImageView mMainScanBottomSheetAppLockNoticeIv;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_img)
    ImageView mMainScanBottomSheetAppLockImg;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetAppLockNoticeLayout;
    @BindView(R.id.main_scan_bottom_notification_manager_layout)
    RelativeLayout mMainScanBottomNotificationManager;
    @BindView(R.id.bottom_sheet_left_one_key_scan_ll)
    LinearLayout mBottomSheetLeftOneKeyScanLL;
    @BindView(R.id.main_scan_bottom_sheet_memory_boost)
    LinearLayout mMainScanBottomSheetMemoryBoost;
    @BindView(R.id.main_scan_bottom_sheet_deep_scan)
    LinearLayout mMainScanBottomSheetDeepScan;
    @BindView(R.id.main_bottom_sheet_top_battery)
    LinearLayout mMainBottomSheetTopBattery;
    @BindView(R.id.main_bottom_sheet_battery)
    LinearLayout mMainBottomSheetListBattery;
    @BindView(R.id.main_bottom_sheet_list_app_lock)
    LinearLayout mMainBottomSheetListAppLock;
    @BindView(R.id.applock_contain_relayout)
    RelativeLayout mMainBottomTopApplock;
    @BindView(R.id.main_bottom_sheet_wifi_content_tv)
    TextView mMainBottomSheetWifiContentTv;
    @BindView(R.id.main_bottom_sheet_battery_icons_ll)
    LinearLayout mMainBottomSheetBatteryIconsLl;

    /**
     * The fields ending in Right mirror the left boost card one for one, so any change to the left
     * card's logic has to be repeated here.
     */
    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv_right)
    TextView mMainScanBottomSheetBoostMemorySizeTvRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_right_img)
    ImageView mMainScanBottomSheetBoostBgRlRightImg;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_below_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsBelowLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_top_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsTopLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_right)
    RelativeLayout mMainScanBottomSheetBoostBgRlRight;
    @BindView(R.id.main_scan_bottom_sheet_memory_boost_right)
    LinearLayout mMainScanBottomSheetMemoryBoostRight;

    /**
     * Kept so stopAnimations can cancel them. Starting a new animation overwrites the reference,
     * so only the most recent animator on each side can be cancelled.
     */
    private ValueAnimator mLeftAnimator;
    private ValueAnimator mRightAnimator;


    public ScanBottomNewSheet(Context context) {
        super(context);
    }

    public ScanBottomNewSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public ScanBottomNewSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until the children exist. Binding in the constructors would find
        // none of the ids.
        bindViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }


    private void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Stage 4 shows the one-key scan button with the right boost card. Stage 3 shows the one-key
     * scan button with deep scan. Any other value hides one-key scan and shows the left boost card
     * with deep scan. Each branch sets all four views, so the result never depends on the previous
     * stage.
     */
    public void updateScanStage(int networkStage) {
        if (networkStage == 4) {
            mBottomSheetLeftOneKeyScanLL.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoost.setVisibility(GONE);
            mMainScanBottomSheetDeepScan.setVisibility(GONE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(VISIBLE);
        } else if(networkStage == 3){
            mBottomSheetLeftOneKeyScanLL.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoost.setVisibility(GONE);
            mMainScanBottomSheetDeepScan.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(GONE);
        }else{
            mBottomSheetLeftOneKeyScanLL.setVisibility(GONE);
            mMainScanBottomSheetMemoryBoost.setVisibility(VISIBLE);
            mMainScanBottomSheetDeepScan.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(GONE);
        }

    }

    /**
     * Each side holds at most four icons: two in the top row, then two in the lower row. For
     * example, a fifth call finds both rows holding two icons and adds nothing on that side.
     */
    public void addBoostIcon(Drawable drawable) {
        if (mMainScanBottomSheetBoostIconsTopLl.getChildCount() < 2) {
            // The background image is replaced each time an icon lands in the top row, so it
            // changes as soon as the first icon arrives.
            mMainScanBottomSheetBoostBgRlImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost_null);
            addIconToLayout(drawable, mMainScanBottomSheetBoostIconsTopLl);
        } else {
            if (mMainScanBottomSheetBoostIconsBelowLl.getChildCount() < 2) {
                addIconToLayout(drawable, mMainScanBottomSheetBoostIconsBelowLl);
            }
        }

        //for right
        if (mMainScanBottomSheetBoostIconsTopLlRight.getChildCount() < 2) {
            mMainScanBottomSheetBoostBgRlRightImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost_null);
            addIconToLayout(drawable, mMainScanBottomSheetBoostIconsTopLlRight);
        } else {
            if (mMainScanBottomSheetBoostIconsBelowLlRight.getChildCount() < 2) {
                addIconToLayout(drawable, mMainScanBottomSheetBoostIconsBelowLlRight);
            }
        }
    }

    public void addBatteryIcon(Drawable drawable) {
        // Caps the battery row at seven icons, so an eighth call is ignored. These icons are 12dp
        // squares with a 6dp gap to the right, a little larger than the 11dp boost icons.
        if (mMainBottomSheetBatteryIconsLl.getChildCount() < 7) {
            int size = DpConverter.dpToPx(12);
            int margin = DpConverter.dpToPx(6);

            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);

            ImageView view = new ImageView(getContext());
            view.setImageDrawable(drawable);

            mMainBottomSheetBatteryIconsLl.addView(view, params);
        }
    }

    public void setBoostScanning(boolean isScanning) {
        // While scanning, both sides hide their size text and icons and show the scanning
        // background.
        if (isScanning) {
            setBoostMemorySizeVisible(false);
            setBoostIconsVisible(false);
            mMainScanBottomSheetBoostBgRlImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost);
        }else {
            // Each side gets its own MemoryInfo, which its lambda captures and reads. The object
            // must therefore be filled before MemoryHelper invokes the callback.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            MemoryHelper.getMemoryInfo(getContext(), memoryInfo, () -> onLeftMemoryInfo(memoryInfo));
        }
        if (isScanning) {
            setBoostMemorySizeRightVisible(false);
            setBoostIconsRightVisible(false);
            mMainScanBottomSheetBoostBgRlRightImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost);
        }else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            MemoryHelper.getMemoryInfo(getContext(), memoryInfo, () -> onRightMemoryInfo(memoryInfo));
        }

    }

    void onLeftMemoryInfo(ActivityManager.MemoryInfo memoryInfo){
        // Used memory is totalMem minus availMem. For example, a total of 4000 MB with 3000 MB
        // available gives 1000 MB, which StorageUtil then formats into text and a unit.
        StorageUtil.FormattedSize used = StorageUtil.formatSize(memoryInfo.totalMem - memoryInfo.availMem);
        Logger.debug("sheetlog", "usedMemory:"+used.text+used.unit);
        // Values in MB below 50 are written straight away as text plus unit, for example "40" and
        // MB becoming "40MB". Anything larger, or in any other unit, is animated instead. The text
        // must parse as a float for either test or the animation to work.
        if(StorageUtil.SizeUnit.MB.equals(used.unit) && Float.parseFloat(used.text) < 50){
            setBoostMemorySizeTv(used.text+used.unit);
        }else
            animateLeftMemory(used);

        // Shown again in both branches, undoing what setBoostScanning(true) hid.
        setBoostMemorySizeVisible(true);
        setBoostIconsVisible(true);
    }

    /**
     * The same logic as onLeftMemoryInfo, applied to the right card's text view and animator.
     */
    void onRightMemoryInfo(ActivityManager.MemoryInfo memoryInfo){
        StorageUtil.FormattedSize used = StorageUtil.formatSize(memoryInfo.totalMem - memoryInfo.availMem);
        Logger.debug("sheetlog", "usedMemory:"+used.text+used.unit);
        if(StorageUtil.SizeUnit.MB.equals(used.unit) && Float.parseFloat(used.text) < 50){
            setBoostMemorySizeTvRight(used.text+used.unit);
        }else
            animateRightMemory(used);

        setBoostMemorySizeRightVisible(true);
        setBoostIconsRightVisible(true);
    }

    /**
     * With a count of 0, the badge is hidden. The notice dot and the app-lock panel show only when
     * hasReceiverPermission is true; otherwise the battery panel is shown. With a non-zero count,
     * the app-lock panel and a text badge are shown.
     */
    public void updateAppLockNotice(int applockCount, boolean hasReceiverPermission) {
        if (applockCount == 0) {
            mMainScanBottomSheetAppLockImg.setImageResource(R.mipmap.main_bottom_sheet_app_lock_top);
            if (hasReceiverPermission) {
                mMainScanBottomSheetAppLockNoticeIv.setVisibility(VISIBLE);
                switchBottomPanel(false);
            } else {
                mMainScanBottomSheetAppLockNoticeIv.setVisibility(INVISIBLE);
                switchBottomPanel(true);
            }
            mMainScanBottomSheetAppLockNoticeLayout.setVisibility(INVISIBLE);
        } else {
            switchBottomPanel(false);
            mMainScanBottomSheetAppLockImg.setImageResource(R.mipmap.main_bottom_sheet_app_lock_photo);
            mMainScanBottomSheetAppLockNoticeIv.setVisibility(INVISIBLE);
            mMainScanBottomSheetAppLockNoticeLayout.setVisibility(VISIBLE);

            // Caps the badge text. For example, 7 shows "7", 99 shows "99", and 150 shows "99+".
            if (applockCount < 100) {
                mMainScanBottomSheetAppLockNoticeLayout.showTextBadge(String.valueOf(applockCount));
            } else {
                mMainScanBottomSheetAppLockNoticeLayout.showTextBadge("99+");
            }
        }
    }

    public void hideAppLockNotice() {
        mMainScanBottomSheetAppLockNoticeIv.setVisibility(INVISIBLE);
        // The switch to the battery panel runs one second later, through the notice view's message
        // queue, rather than immediately.
        mMainScanBottomSheetAppLockNoticeIv.postDelayed(() -> showBatteryPanel(), 1000);
    }


    final void showBatteryPanel() {
        switchBottomPanel(true);
    }

    /**
     * The panels come as two swapped pairs. true puts battery at the top and app lock in the list;
     * false does the reverse. Exactly one of each pair is visible after any call.
     */
    public void switchBottomPanel(boolean isBattery) {
        if (isBattery) {
            mMainBottomSheetTopBattery.setVisibility(VISIBLE);
            mMainBottomSheetListAppLock.setVisibility(VISIBLE);
            mMainBottomSheetListBattery.setVisibility(GONE);
            mMainBottomTopApplock.setVisibility(GONE);

        } else {
            mMainBottomSheetTopBattery.setVisibility(GONE);
            mMainBottomSheetListAppLock.setVisibility(GONE);
            mMainBottomSheetListBattery.setVisibility(VISIBLE);
            mMainBottomTopApplock.setVisibility(VISIBLE);
        }
    }

    public void setSafeBrowserNoticeVisible(boolean isVisible) {
        // Uses INVISIBLE, so the notice keeps its space in the layout. The boost setters below use
        // GONE and collapse their space.
        mMainScanBottomSheetSafeBrowserNoticeTv.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setBoostMemorySizeVisible(boolean isVisible) {
        mMainScanBottomSheetBoostMemorySizeTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostIconsVisible(boolean isVisible) {
        mMainScanBottomSheetBoostIconsLl.setVisibility(isVisible ? VISIBLE : GONE);
    }
    //for right
    public void setBoostMemorySizeRightVisible(boolean isVisible) {
        mMainScanBottomSheetBoostMemorySizeTvRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostIconsRightVisible(boolean isVisible) {
        mMainScanBottomSheetBoostIconsLlRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setNotificationManagerVisible(boolean isVisible) {
        mMainScanBottomNotificationManager.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostMemorySizeTv(String s) {
        mMainScanBottomSheetBoostMemorySizeTv.setText(s);
    }
    //for right
    public void setBoostMemorySizeTvRight(String s) {
        mMainScanBottomSheetBoostMemorySizeTvRight.setText(s);
    }

    public void setWifiContentTv(String s) {
        mMainBottomSheetWifiContentTv.setText(s);
    }

    public void animateLeftMemory(StorageUtil.FormattedSize size){
        // Replaces mLeftAnimator without cancelling the previous one, so a still-running earlier
        // animation can keep writing to the same text view.
        mLeftAnimator = AnimationUtils.animateNumber(mMainScanBottomSheetBoostMemorySizeTv, Float.parseFloat(size.text), size.unit, 2000, 0);
        mLeftAnimator.start();
    }

    public void animateRightMemory(StorageUtil.FormattedSize size){
        mRightAnimator = AnimationUtils.animateNumber(mMainScanBottomSheetBoostMemorySizeTvRight, Float.parseFloat(size.text), size.unit, 2000, 0);
        mRightAnimator.start();
    }

    /**
     * Cancels only the animators most recently stored on each side. A side that has never animated
     * passes a null field to AnimationUtils.cancelAnimator.
     */
    public void stopAnimations(){
        AnimationUtils.cancelAnimator(mLeftAnimator);
        AnimationUtils.cancelAnimator(mRightAnimator);
    }

    private void addIconToLayout(Drawable drawable, LinearLayout layout){
        // Boost icons are 11dp squares with a 2dp right gap. LayoutParams here is
        // LinearLayout.LayoutParams, which matches the LinearLayout rows they are added to.
        int size = DpConverter.dpToPx(11);
        int margin = DpConverter.dpToPx(2);

        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(0, 0, margin, 0);

        ImageView view = new ImageView(getContext());
        view.setImageDrawable(drawable);

        layout.addView(view, params);
    }

}
