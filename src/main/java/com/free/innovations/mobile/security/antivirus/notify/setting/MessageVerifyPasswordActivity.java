/*
 * Guards the safe message feature behind the shared password screen. Once the password passes, it
 * sends the user to the message manager when notification access and the notify helper are both
 * enabled, and to the message settings screen otherwise. notifyHelper is null until initData runs,
 * and onVerifyComplete dereferences it. Unlike MessageSettingVerifyPasswordActivity, it posts a
 * visible FlagHolder and turns on safe message unlock in initSettings.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public class MessageVerifyPasswordActivity extends BaseVerifyPasswordActivity {
    private NotifyHelper notifyHelper;

    @Override
    protected void initData() {
        // Keeps the base class setup ahead of creating the helper bound to this activity.
        super.initData();

        notifyHelper = new ActivityNotifyHelper(this);
    }

    public static void startVerify(Context context, int type) {
        Intent intent = new Intent(context, MessageVerifyPasswordActivity.class);
        // Without an Activity context there is no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // required or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    public static void startVerifyWithLaunch(Context context, int type, boolean isLaunch) {
        Intent intent = new Intent(context, MessageVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", isLaunch);
        context.startActivity(intent);
    }

    @Override
    public void initSettings() {
        // Enables safe message unlock on the presenter inherited from the base class.
        presenter.setSafeMessageUnlockEnabled(true);
    }

    @Override
    public void initPresenter() {
        BusProvider.getInstance().post(new FlagHolder().setVisible(true));
    }

    @Override
    public void loadData() {
        passwordFragment.updateScreen(R.color.applock_input_password_safe_message_bg, R.mipmap.safe_message_lock_icon, R.string.safe_message_security);
    }

    @Override
    public void setupViews() {
        mLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
        setStatusBarColor(R.color.applock_input_password_safe_message_bg);
    }

    @Override
    public void onVerifyComplete() {
        // Both must hold: system notification access for the app and the helper's own enabled
        // state. If either is false, the user lands in MessageSettingActivity with false instead
        // of the manager.
        if (NotifyAccessChecker.isEnabled(this) && notifyHelper.isEnabled()) {
            MessageManagerActivity.start(this);
        } else {
            MessageSettingActivity.start(this, false);
        }
    }
}
