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
}
