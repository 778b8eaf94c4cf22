/*
 * A password screen in the private-photo colour, icon and title that opens LockerSettingActivity
 * with type 2 once the password is verified. Its overrides fill the BaseVerifyPasswordActivity
 * hooks. initPresenter posts a FlagHolder with visibility false on the shared bus, and
 * initSettings does nothing. loadData and setupViews apply the same background colour to the
 * password fragment, the layout and the status bar.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;

public class GallerySettingVerifyPasswordActivity extends BaseVerifyPasswordActivity {
    /**
     * Starts the screen with EXTRA_IS_START_ACTIVITY set to true; the overload below lets the
     * caller choose that value.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GallerySettingVerifyPasswordActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, boolean isStartActivity) {
        Intent intent = new Intent(context, GallerySettingVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", isStartActivity);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        BusProvider.getInstance().post(new FlagHolder().setVisible(false));

    }

    @Override
    public void initSettings() {
        // do nothing
    }

    @Override
    public void loadData() {
        passwordFragment.updateScreen(R.color.applock_input_password_private_photo_bg, R.mipmap.private_photo_lock_icon, R.string.private_photo_title);
    }

    @Override
    public void setupViews() {
        mLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
        setStatusBarColor(R.color.applock_input_password_private_photo_bg);

    }

    @Override
    public void onVerifyComplete() {
        LockerSettingActivity.start(this, 2);
    }
}
