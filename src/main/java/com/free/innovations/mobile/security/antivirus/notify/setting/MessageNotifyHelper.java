/*
 * Shows a single-instance overlay tip through WindowManager, with a message, a switch and a hand
 * image that slides toward the switch to demonstrate turning it on. show inflates a fresh layout
 * and adds it to the window; any touch, a back press or the permission button removes it. The
 * slide turns the switch on as it starts and, while shouldAnimate is set, schedules a handler
 * message that resets the switch and hand and replays the slide 750 ms later. This loop repeats
 * until dismiss.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.view.AppLockLayout;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.WindowParamsFactory;
import com.kyleduo.switchbutton.SwitchButton;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;

public class MessageNotifyHelper implements View.OnTouchListener, AppLockLayout.OnClickBackListener, GuideHandler.HandlerCallback {

    /**
     * The what code of the replay message; handleMessage acts only on this value.
     */
    private static final int MSG_ANIMATE = 0x1001;
    /**
     * Prevents the layout from being added twice and from being removed when it is not in the
     * window.
     */
    private boolean isShowing;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    private WindowManager windowManager;
    private AppLockLayout layout;
    /**
     * volatile so the double-checked creation in getInstance makes a fully built object visible to
     * other threads.
     */
    private static volatile MessageNotifyHelper instance = null;
    private TextView contentText;
    private SwitchButton switchButton;
    private ImageView handImage;
    private Button permissionButton;
    private ObjectAnimator animator;
    protected GuideHandler.ScanTimeoutHandler handler;
    private boolean shouldAnimate;
    private LayoutInflater inflater;

    private MessageNotifyHelper(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = WindowParamsFactory.createDimParams();
        handler = new GuideHandler.ScanTimeoutHandler(this);
    }

    public static MessageNotifyHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageNotifyHelper.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock; context arguments after
                // the first call are ignored.
                if (instance == null) {
                    instance = new MessageNotifyHelper(context);
                }
            }
        }
        return instance;
    }

    private void inflateView(int resId) {
        // A new layout is inflated on every show, so the text passed to show takes effect each
        // time.
        layout = (AppLockLayout) inflater.inflate(R.layout.safe_message_tip_view, null);
        contentText = (TextView) layout.findViewById(R.id.safe_message_content_tv);
        contentText.setText(resId);
        switchButton = (SwitchButton) layout.findViewById(R.id.notify_tip_swt);
        handImage = (ImageView) layout.findViewById(R.id.safe_message_hand_img);
        permissionButton = (Button) layout.findViewById(R.id.safe_message_permission_btn);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        switchButton.setAnimationDuration(350);
        // The hand starts 23 dp left of its resting place, and the animator moves it back to 0.
        handImage.setTranslationX(-DensityUtils.dpToPx(context, 23.0F));
        animator = ObjectAnimator.ofFloat(handImage, "translationX", -DensityUtils.dpToPx(context, 23.0F), 0f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both the start delay and the duration equal the switch's 350 ms animation duration.
        animator.setStartDelay(350);
        animator.setDuration(350);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (switchButton != null) {
                    // The switch is checked without firing its change listener, so the
                    // demonstration does not act like a real toggle.
                    switchButton.setCheckedNoEvent(true);
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (shouldAnimate) {
                    // One cycle is a 350 ms delay, a 350 ms slide and a 750 ms wait, so the
                    // demonstration repeats about every 1450 ms.
                    handler.sendEmptyMessageDelayed(MSG_ANIMATE, 750);
                }
            }
        });
        layout.setOnTouchListener(this);
        layout.setOnClickBackListener(this);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ANIMATE:
                // The switch is unchecked without animation so the next slide shows the change
                // from off to on again.
                switchButton.setCheckedImmediately(false);
                handImage.setTranslationX(-DensityUtils.dpToPx(context, 23.0F));
                animator.start();
                break;
        }
    }


    public void showScrollEnableTip() {
        show(R.string.common_scroll_enable);
    }

    public void show(int resId) {
        // Does nothing while a tip is already showing, even if a different resId is passed.
        if (!isShowing) {
            inflateView(resId);
            if (layout != null) {
                windowManager.addView(layout, layoutParams);
                if (animator != null) {
                    shouldAnimate = true;
                    animator.start();
                }
                // Set only after addView succeeds, so dismiss removes only a layout that was
                // actually added.
                isShowing = true;
            }
        }
    }

    public void dismiss() {
        if (isShowing && layout != null) {
            // The view is removed first; then shouldAnimate is cleared and queued replay messages
            // are dropped, so no pending replay touches the discarded views.
            windowManager.removeView(layout);
            shouldAnimate = false;
            handler.removeMessages(MSG_ANIMATE);
            AnimationUtils.cancelAnimator(animator);
            // Clearing the layout means the next show builds a new one.
            layout = null;
            isShowing = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dismiss();
        // Returning false leaves the event unconsumed, so it still reaches other handlers.
        return false;
    }

    @Override
    public void onClickBack() {
        dismiss();
    }
}
