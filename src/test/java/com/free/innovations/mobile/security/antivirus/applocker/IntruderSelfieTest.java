package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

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
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AppLockerService> service;
    private AppLockSettings settings;

    @Before
    public void startService() {
        AppLockTests.forgetSingletons();
        settings = AppLockTests.setUp("com.whatsapp");
        settings.setIntrudersSwitch(true);
        settings.setIntrudersWrongNum(3);
        AppLockTests.install("com.whatsapp", "WhatsApp");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        AppLockTests.javaImagePipeline();
        service = Robolectric.buildService(AppLockerService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    @Test
    public void thirdWrongPinTakesThePhotoThatIsSavedAndCounted() throws Exception {
        View overlay = AppLockTests.bringToFront("com.whatsapp");
        SurfaceView surface = overlay.findViewById(R.id.service_app_lock_surfaceview);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Await.idleFor(200);
        AppLockTests.enterPin(overlay, "1111");
        AppLockTests.enterPin(overlay, "2222");
        assertEquals(0, settings.getPrivatePhotoConfig().getPhotos().size());
        AppLockTests.enterPin(overlay, "3333");
        Await.until(() -> settings.getPrivatePhotoConfig().getPhotos().size() == 1, 8000);
        assertEquals(1, settings.getIntrudersNewPhotoCount());
        assertTrue(new File(settings.getPrivatePhotoConfig().getPhotos().get(0).getPath()).isFile());
    }
}
