package com.free.innovations.mobile.security.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.service.InitializeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DroidApplicationTest {

    @Test
    public void applicationFromTheManifestStartsAndRunsItsOnCreateToTheEnd() {
        // Robolectric creates the Application that the manifest names and runs its onCreate
        DroidApplication app = (DroidApplication) RuntimeEnvironment.getApplication();
        assertSame(app, DroidApplication.getAppContext());
        // the language context provider, set first, answers getContext()
        assertNotNull(DroidApplication.getContext());
        assertEquals(app.getPackageName(), DroidApplication.getContext().getPackageName());
        // the main process started the initialisation service and set the default locale last
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.free.innovations.mobile.security.antivirus.service.action.INIT", started.getAction());
        assertEquals(Locale.ENGLISH, Locale.getDefault());
    }
}
