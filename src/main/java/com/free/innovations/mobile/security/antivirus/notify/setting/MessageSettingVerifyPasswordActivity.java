/*
 * Shows the shared password check screen in the safe message colour and icon, and after a correct
 * password opens the locker settings screen with the value 4. Both static starters build the same
 * intent; only startVerifyWithLaunch lets the caller choose the EXTRA_IS_START_ACTIVITY flag.
 * Before verification, initPresenter posts a FlagHolder with visible set to false on the app-wide
 * bus.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;

public class MessageSettingVerifyPasswordActivity extends BaseVerifyPasswordActivity {

    /**
     * Same as startVerifyWithLaunch with isLaunch fixed to true.
     */
    public static void startVerify(Context context, int type) {
        Intent intent = new Intent(context, MessageSettingVerifyPasswordActivity.class);
        // A non-Activity context such as a service or the application has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK there; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    public static void startVerifyWithLaunch(Context context, int type, boolean isLaunch) {
        Intent intent = new Intent(context, MessageSettingVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", isLaunch);
        context.startActivity(intent);
    }

    @Override
    public void initSettings() {

    }

    @Override
    public void initPresenter() {
        BusProvider.getInstance().post(new FlagHolder().setVisible(false));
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
        // Runs once the base class accepts the password; the user moves on to
        // LockerSettingActivity with 4.
        LockerSettingActivity.start(this, 4);
    }
}
