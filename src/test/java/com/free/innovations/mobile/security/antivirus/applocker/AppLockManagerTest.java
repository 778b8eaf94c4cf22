package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.service.AppLockerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppLockManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void managerListsLockedAppsFirstTogglesSelectsAllSearchesAndStartsTheService() throws Exception {
        AppLockSettings settings = AppLockTests.setUp("org.telegram");
        AppLockTests.install("com.whatsapp", "WhatsApp");
        AppLockTests.install("org.telegram", "Telegram");
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 0)).setup().get();
        assertTrue(AppLockTests.started(AppLockerService.class));
        RecyclerView list = activity.findViewById(R.id.applock_container_recyvew);
        // two headers, then the apps with the locked one first
        Await.until(() -> list.getAdapter().getItemCount() == 5, 5000);
        assertEquals("Telegram", AppLockTests.label(list, 2));

        AppLockTests.row(list, "WhatsApp").performClick();
        Await.until(() -> settings.getLockedPackages().contains("com.whatsapp"), 5000);

        activity.findViewById(R.id.applock_toolbar_search_flyt).performClick();
        ((EditText) activity.findViewById(R.id.applock_toolbar_settings_edt)).setText("tele");
        Await.until(() -> list.getAdapter().getItemCount() == 3, 5000);
        assertEquals("Telegram", AppLockTests.label(list, 2));
        activity.findViewById(R.id.applock_toolbar_close_img).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 5, 5000);

        // select all, then none: the empty list stays a list and a row toggles again
        list.findViewById(R.id.app_lock_header_select_all_rl).performClick();
        Await.until(() -> settings.getLockedPackages().size() == 3, 5000);
        list.findViewById(R.id.app_lock_header_select_all_rl).performClick();
        Await.until(() -> settings.getLockedPackages().isEmpty(), 5000);
        AppLockTests.row(list, "Telegram").performClick();
        Await.until(() -> settings.getLockedPackages().equals(Collections.singletonList("org.telegram")), 5000);
    }
}
