/*
 * Hosts password verification in the app's primary color with the app icon and name, and opens
 * LockerActivity once verification completes. Callers use either start overload, which packs the
 * lock type and a start-activity flag into the Intent. Its fragment calls loadData and setupViews
 * while building views, and initPresenter when the user leaves without verifying.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;

/**
 * 查看密码页面
 */

public class VerifyPasswordActivity extends BaseVerifyPasswordActivity {

    public static void start(Context context, int lockType) {
        Intent starter = new Intent(context, VerifyPasswordActivity.class);
        // Starting an activity from a non-Activity context, such as a service, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no current task to join.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("EXTRA_TYPE", lockType);
        // This overload always sets the flag to true, the same as calling the three-argument start
        // with true.
        starter.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(starter);
    }

    public static void start(Context context, int lockType, boolean startActivity) {
        Intent starter = new Intent(context, VerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("EXTRA_TYPE", lockType);
        starter.putExtra("EXTRA_IS_START_ACTIVITY", startActivity);
        context.startActivity(starter);
    }

    @Override
    public void initPresenter() {
        BusProvider.getInstance().post(new FlagHolder().setVisible(true));
    }

    @Override
    public void initSettings() {

    }

    @Override
    public void loadData() {
        // Runs from the fragment's initViews, so passwordFragment's bound views already exist here.
        passwordFragment.updateScreen(R.color.common_primary_color, R.mipmap.icon_security, R.string.app_name);
    }

    @Override
    public void setupViews() {
        mLayout.setBackgroundResource(R.color.common_primary_color);
        setStatusBarColor(R.color.common_primary_color);
    }

    @Override
    public void onVerifyComplete() {
        LockerActivity.start(this, 0);
    }
}
