package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerManagerFragment;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppLockWizardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void wizardLocksRecommendedAppsAsksUsageAccessSetsPinAndQuestion() throws Exception {
        AppLockTests.install("com.whatsapp", "WhatsApp");
        AppLockTests.setUsageAccess(AppOpsManager.MODE_IGNORED);
        AppLockTests.install("org.example.notes", "Notes");
        ActivityController<LockerActivity> controller = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 0)).setup();
        LockerActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.applock_container_recyvew);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5000);
        AppLockSettings settings = new AppLockSettings(app);
        assertEquals(Arrays.asList("com.whatsapp"), settings.getLockedPackages());

        activity.findViewById(R.id.applock_protect_app_btn).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.applock_dialog_ok_txt).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        AppLockTests.setUsageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        Await.idleFor(100);

        activity.findViewById(R.id.applock_change_password_textview).performClick();
        AppLockTests.enterPin(activity.findViewById(R.id.fm_applock), "1234");
        AppLockTests.enterPin(activity.findViewById(R.id.fm_applock), "1234");
        assertEquals(1, settings.getUnlockPasswordStyle());
        assertEquals("1234", settings.getPassword());

        ((EditText) activity.findViewById(R.id.applock_memo_result_edt)).setText("blue");
        activity.findViewById(R.id.applock_memo_btn).performClick();
        Await.idleFor(100);
        assertEquals("blue", settings.getMemoAnswer());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fm_applock) instanceof LockerManagerFragment);
    }

    @Test
    public void passwordSetupRefusesShortOrUnconfirmedPatternsAndAnEmptyAnswer() throws Exception {
        AppLockSettings settings = new AppLockSettings(app);
        // the private gallery asks for a password first
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 3)).setup().get();
        View pad = activity.findViewById(R.id.applock_pattern_lockview);
        AppLockTests.drawPattern(pad, 0, 1, 2);
        assertEquals(app.getString(R.string.applock_password_one_tip), ShadowToast.getTextOfLatestToast());
        AppLockTests.drawPattern(pad, 0, 1, 2, 5);
        AppLockTests.drawPattern(pad, 0, 1, 2, 4);
        assertEquals("", settings.getPassword());
        AppLockTests.drawPattern(pad, 0, 1, 2, 5);
        assertEquals("0125", settings.getPassword());
        assertEquals(2, settings.getUnlockPasswordStyle());

        activity.findViewById(R.id.applock_memo_btn).performClick();
        assertEquals(app.getString(R.string.applock_memo_question_null), ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.getMemoAnswer());
        AppLockTests.idle();
        ((EditText) activity.findViewById(R.id.applock_memo_result_edt)).setText("blue");
        activity.findViewById(R.id.applock_memo_btn).performClick();
        assertTrue(settings.isPrivatePhotoLockEnabled());
        assertEquals(LockerSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
