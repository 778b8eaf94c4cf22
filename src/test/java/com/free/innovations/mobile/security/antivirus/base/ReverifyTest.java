package com.free.innovations.mobile.security.antivirus.base;

import static com.free.innovations.mobile.security.antivirus.main.Taps.freshBus;
import static com.free.innovations.mobile.security.antivirus.main.Taps.resetInstances;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockObservable;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;
import com.free.innovations.mobile.security.antivirus.privates.GalleryActivity;
import com.free.innovations.mobile.security.antivirus.privates.GalleryVerifyPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The private photo gallery, a protected screen, asks for the password again after the screen was off. */
@RunWith(RobolectricTestRunner.class)
public class ReverifyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<GalleryActivity> gallery;

    @Before
    public void openTheLockedGallery() throws Exception {
        resetInstances(ScreenStateMonitor.class, LockObservable.class);
        freshBus();
        AppLockSettings lock = new AppLockSettings(app);
        lock.setPassword("1397");
        lock.setPrivatePhotoLockEnabled(true);
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
        shadowOf(gallery.get()).getNextStartedActivity();
    }

    private void screenOffAndOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        gallery.pause();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterTheScreenWentOffAndOnTheGalleryAsksForThePasswordAgain() {
        Activity screen = gallery.get();
        gallery.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
        screenOffAndOn();
        gallery.resume();
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryVerifyPasswordActivity.class.getName(), verify.getComponent().getClassName());
        gallery.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aVerificationReportedMeanwhileCancelsTheCheckAndAFinishRequestClosesTheScreen() {
        screenOffAndOn();
        BusProvider.getInstance().post(new FlagHolder().setEnabled(true));
        gallery.resume();
        assertNull(shadowOf(gallery.get()).getNextStartedActivity());
        BusProvider.getInstance().post(new FlagHolder().setVisible(true));
        gallery.pause().resume();
        assertTrue(gallery.get().isFinishing());
    }
}
