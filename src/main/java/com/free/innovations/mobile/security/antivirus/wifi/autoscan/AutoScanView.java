/*
 * A scanning overlay window inflates its own layout when constructed and shows the network name
 * and the current check item. A spinner stands beside each item and is swapped for a pass or alert
 * icon once that item finishes. While attached, it runs an endless back-and-forth loop on one
 * image: a slide across the screen, then a slide back, with a short rotation at each turn. The
 * animators are rebuilt on each onAttached and torn down on onDetached, so the loop lives only
 * while the window is shown.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.view.SpinKitView;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

public class AutoScanView extends AutoScanWindow {
    @BindView(R.id.wifi_auto_scan_animation_im)
    ImageView mWifiAutoScanAnimationIm;
    @BindView(R.id.wifi_auto_scan_wifi_name_tv)
    TextView mWifiAutoScanWifiNameTv;
    @BindView(R.id.wifi_auto_scan_wifi_scan_item_name_tv)
    TextView mWifiAutoScanWifiScanItemNameTv;
    @BindView(R.id.wifi_safe_pb)
    SpinKitView mWifiSafePb;
    @BindView(R.id.wifi_safe_img)
    ImageView mWifiSafeImg;
    private View rootView;
    /**
     * Direction of the slide loop, written by both slide listeners; each end handler reverses only
     * when the flag still matches its own slide, so one end event starts the opposite slide once.
     */
    private boolean movingForward = false;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator rotateInAnimator;
    private ObjectAnimator rotateOutAnimator;

    public void setWifiName(String wifiName) {
        mWifiAutoScanWifiNameTv.setText(wifiName);
    }

    @Override
    void initView() {
        rootView = inflater
                .inflate(R.layout.wifi_auto_scan_window_view_scanning, null);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Each call builds new animators and starts the loop from the slide-in.
     */
    public void startScanAnimation() {
        setupAnimators();
    }


    private void setupAnimators() {
        WindowManager wms = (WindowManager) DroidApplication.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // A (0, 0) measure spec is UNSPECIFIED, so the image reports its natural width before the
        // window has laid it out.
        mWifiAutoScanAnimationIm.measure(0, 0);
        int width = mWifiAutoScanAnimationIm.getMeasuredWidth();
        // Travel distance is the screen width plus the image width: a 1080-pixel display and a
        // 120-pixel image give 1200, so an image starting at the left edge moves fully past the
        // right edge.
        float transX = wms.getDefaultDisplay().getWidth() + width;
        slideInAnimator = AnimationUtils.translateX(mWifiAutoScanAnimationIm, 0, transX, 1000);
        // The slide-out takes the same two offsets swapped, so it retraces the slide-in.
        slideOutAnimator = AnimationUtils.translateX(mWifiAutoScanAnimationIm, transX, 0, 1000);
        rotateInAnimator = AnimationUtils.rotate(mWifiAutoScanAnimationIm,
                -180, 0, 0, 100);
        rotateOutAnimator = AnimationUtils
                .rotate(mWifiAutoScanAnimationIm, 0, 180, 0, 100);

        slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                movingForward = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide-in ends, this starts the reverse rotation and the slide-out; the
                // slide-out's onAnimationStart has already cleared the flag before the reset
                // below.
                if (movingForward) {
                    rotateOutAnimator.start();
                    slideInAnimator.cancel();
                    slideOutAnimator.start();
                    movingForward = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        slideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                movingForward = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Symmetric to the slide-in end handler: it starts the forward rotation and the
                // next slide-in, keeping the loop going until the listeners are removed.
                if (!movingForward) {
                    rotateInAnimator.start();
                    slideOutAnimator.cancel();
                    slideInAnimator.start();
                    movingForward = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Only the slide-in is started here; its listener drives every later step.
        slideInAnimator.start();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * The slide animation runs while the window is on screen: from here until onDetached.
     */
    @Override
    public void onAttached() {
        startScanAnimation();
    }

    @Override
    public void onDetached() {
        cancelAnimator(slideOutAnimator);
        cancelAnimator(slideInAnimator);
        cancelAnimator(rotateOutAnimator);
        cancelAnimator(rotateInAnimator);
    }

    /**
     * Listeners are removed first so that cancel and end cannot reach the end handlers that would
     * start the opposite slide again; the null check skips animators that were never built.
     */
    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator.end();
        }
    }

    /**
     * 更新Wifi扫描结果item显示
     */
    public void updateScanItem(WifiScanResult scanResult) {
        mWifiAutoScanWifiScanItemNameTv.setText(scanResult.getTitle());
        // Unfinished items show the spinner; once an item finishes, the spinner is hidden and the
        // image shows the completed or alert icon, chosen by isPassed.
        if (scanResult.isFinished()) {
            if (scanResult.isPassed()) {
                //安全
                mWifiSafeImg.setImageResource(R.mipmap.wifi_security_completed);
            } else {
                //不安全
                mWifiSafeImg.setImageResource(R.mipmap.wifi_security_alert);
            }
            mWifiSafePb.setVisibility(View.GONE);
            mWifiSafeImg.setVisibility(View.VISIBLE);
        } else {
            mWifiSafePb.setVisibility(View.VISIBLE);
            mWifiSafeImg.setVisibility(View.GONE);
        }
    }

}
