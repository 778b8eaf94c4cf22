package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingFragment;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.privates.GallerySettingVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.service.AppLockerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private LockerActivity openSettings() {
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 0)).setup().get();
        activity.findViewById(R.id.applock_toolbar_settings_flyt).performClick();
        AppLockTests.idle();
        return activity;
    }

    @Test
    public void settingsChangeThePasswordTypeQuestionIntruderSwitchAndWrongCount() throws Exception {
        AppLockSettings settings = AppLockTests.setUp();
        LockerActivity activity = openSettings();
        assertTrue(activity.findViewById(R.id.applock_setting_number_img).isSelected());

        // a PIN becomes a pattern, drawn twice
        activity.findViewById(R.id.applock_setting_pattern_img).performClick();
        AppLockTests.idle();
        for (int round = 0; round < 2; round++) {
            AppLockTests.drawPattern(activity.findViewById(R.id.applock_pattern_lockview), 0, 1, 2, 5);
        }
        AppLockTests.idle();
        assertEquals(2, settings.getUnlockPasswordStyle());
        assertEquals("0125", settings.getPassword());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fm_applock) instanceof LockerSettingFragment);

        activity.findViewById(R.id.applock_setting_question_txt).performClick();
        AppLockTests.idle();
        ((EditText) activity.findViewById(R.id.applock_memo_result_edt)).setText("green");
        activity.findViewById(R.id.applock_memo_btn).performClick();
        AppLockTests.idle();
        assertEquals("green", settings.getMemoAnswer());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fm_applock) instanceof LockerSettingFragment);

        assertFalse(settings.isIntrudersSwitchOn());
        activity.findViewById(R.id.applock_setting_intruders_found_layout).performClick();
        assertTrue(settings.isIntrudersSwitchOn());
        AppLockTests.idle();

        activity.findViewById(R.id.applock_setting_intruders_wrong_num_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        Await.until(() -> !dialog.isShowing(), 3000);
        assertEquals(4, settings.getIntrudersWrongNum());
    }

    @Test
    public void photoAndMessageLocksAskAgainAfterTheScreenWentOffOnlyWhenSoSet() throws Exception {
        AppLockTests.forgetSingletons();
        AppLockSettings settings = AppLockTests.setUp();
        ServiceController<AppLockerService> service = Robolectric.buildService(AppLockerService.class).create();
        ActivityController<LockerSettingActivity> photos = Robolectric.buildActivity(LockerSettingActivity.class,
                new Intent(app, LockerSettingActivity.class).putExtra("EXTRA_TYPE", 2)).setup();
        photos.get().findViewById(R.id.applock_setting_add_lock_layout).performClick();
        AppLockTests.idle();
        photos.get().findViewById(R.id.applock_setting_add_re_lock_layout).performClick();
        assertTrue(settings.isPrivatePhotoLockEnabled());
        assertTrue(settings.isPrivatePhotoLockScreenOff());
        // unlocked in the gallery, then the screen goes off and on
        settings.setPrivatePhotoUnlockEnabled(true);
        AppLockTests.screenOffAndOn();
        photos.pause().resume();
        assertFalse(settings.isPrivatePhotoUnlockEnabled());
        assertEquals(GallerySettingVerifyPasswordActivity.class.getName(),
                shadowOf(photos.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<LockerSettingActivity> messages = Robolectric.buildActivity(LockerSettingActivity.class,
                new Intent(app, LockerSettingActivity.class).putExtra("EXTRA_TYPE", 4)).setup();
        messages.get().findViewById(R.id.applock_setting_add_lock_layout).performClick();
        assertTrue(settings.isSafeMessageLockEnabled());
        assertFalse(settings.isSafeMessageLockScreenOff());
        // without "lock after screen off" the lock holds whether or not it was unlocked
        settings.setSafeMessageUnlockEnabled(true);
        AppLockTests.screenOffAndOn();
        messages.pause().resume();
        assertEquals(MessageSettingVerifyPasswordActivity.class.getName(),
                shadowOf(messages.get()).getNextStartedActivity().getComponent().getClassName());
        photos.destroy();
        messages.destroy();
        service.destroy();
    }
}
