package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.service.AppLockerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppLockOverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AppLockerService> service;

    @Before
    public void startService() {
        AppLockTests.forgetSingletons();
        AppLockTests.setUp("com.whatsapp");
        AppLockTests.install("com.whatsapp", "WhatsApp");
        service = Robolectric.buildService(AppLockerService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    @Test
    public void lockedAppInFrontShowsItsOverlayThatOnlyTheRightPinDismissesAndBackSendsHome() throws Exception {
        View overlay = AppLockTests.bringToFront("com.whatsapp");
        assertEquals("WhatsApp", ((TextView) overlay.findViewById(R.id.service_applock_screen_label_txt)).getText().toString());
        AppLockTests.enterPin(overlay, "1111");
        assertTrue(overlay.isAttachedToWindow());
        AppLockTests.enterPin(overlay, "1234");
        assertNull(AppLockTests.overlay());

        overlay = AppLockTests.bringToFront("com.whatsapp");
        shadowOf(app).clearNextStartedActivities();
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertNull(AppLockTests.overlay());
    }

    @Test
    public void patternLockLetsTheUnlockedAppStayAndLeavesUnlockedAppsAlone() throws Exception {
        new AppLockSettings(app).setUnlockPasswordStyle(2);
        new AppLockSettings(app).setPassword("0125");
        View overlay = AppLockTests.bringToFront("com.whatsapp");
        View pad = overlay.findViewById(R.id.applock_pattern_lockview);
        assertEquals(View.VISIBLE, pad.getVisibility());
        AppLockTests.drawPattern(pad, 0, 1, 2, 4);
        assertTrue(overlay.isAttachedToWindow());
        AppLockTests.drawPattern(pad, 0, 1, 2, 5);
        assertNull(AppLockTests.overlay());
        // the unlocked app stays in front, then an app that is not locked comes
        Await.idleFor(1200);
        AppLockTests.toFront("org.example.notes");
        Await.idleFor(1200);
        assertNull(AppLockTests.overlay());
    }
}
