package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.intruders.IntrudersActivity;
import com.free.innovations.mobile.security.antivirus.applocker.intruders.IntrudersDetailsActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AppLockerService> service;
    private AppLockSettings settings;

    @Before
    public void startService() throws Exception {
        Await.allowClicks();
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

    /** The rotated camera photos saved so far. */
    private int cameraPhotos() {
        return app.getDir("thumbnails", 0).list((dir, name) -> name.endsWith("small.png")).length;
    }

    /** The overlay's window gets its surface: the camera opens. */
    private static void openCamera(View overlay) throws Exception {
        SurfaceView surface = overlay.findViewById(R.id.service_app_lock_surfaceview);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // the camera opens on a worker thread, in a few milliseconds
        Await.idleFor(300);
    }

    @Test
    public void thirdWrongPinTakesThePhotoThatIsSavedAndCounted() throws Exception {
        // the intruder photos were left open for the home screen
        Robolectric.buildActivity(IntrudersActivity.class).create().start().postCreate(null).resume().pause().stop();
        View overlay = AppLockTests.bringToFront("com.whatsapp");
        openCamera(overlay);
        AppLockTests.enterPin(overlay, "1111");
        AppLockTests.enterPin(overlay, "2222");
        assertEquals(0, settings.getPrivatePhotoConfig().getPhotos().size());
        AppLockTests.enterPin(overlay, "3333");
        Await.until(() -> settings.getPrivatePhotoConfig().getPhotos().size() == 1, 8000);
        assertEquals(1, settings.getIntrudersNewPhotoCount());
        assertTrue(settings.getPrivatePhotoConfig().getPhotos().get(0).isNew());
        assertTrue(new File(settings.getPrivatePhotoConfig().getPhotos().get(0).getPath()).isFile());
    }

    @Test
    public void onlyTheNthWrongEntryTakesAPhotoAndOnlyWithTheSwitchOn() throws Exception {
        View overlay = AppLockTests.bringToFront("com.whatsapp");
        openCamera(overlay);
        for (String pin : new String[]{"1111", "2222", "3333", "4444"}) {
            AppLockTests.enterPin(overlay, pin);
        }
        assertEquals(1, cameraPhotos());
        AppLockTests.enterPin(overlay, "1234");

        settings.setIntrudersSwitch(false);
        overlay = AppLockTests.bringToFront("com.whatsapp");
        openCamera(overlay);
        for (String pin : new String[]{"1111", "2222", "3333"}) {
            AppLockTests.enterPin(overlay, pin);
        }
        assertEquals(1, cameraPhotos());
    }

    private IntruderPhoto storedPhoto(long time) throws Exception {
        File file = new File(app.getDir("thumbnails", 0), time + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        IntruderPhoto photo = new IntruderPhoto.LockEventBuilder().setTime(time).setSmallPath(file.getPath())
                .setOriginPath(file.getPath()).setLargePath(file.getPath()).setUnread(true).build();
        settings.addPhotoItem(photo);
        return photo;
    }

    @Test
    public void galleryGroupsPhotosByDayWithANewBadgeAndTheDetailsShareAndDelete() throws Exception {
        long now = System.currentTimeMillis();
        IntruderPhoto today = storedPhoto(now);
        storedPhoto(now - 24 * 3600 * 1000L);
        settings.setIntrudersNewPhotoCount(2);
        LockerActivity manager = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 0)).setup().get();
        TextView count = manager.findViewById(R.id.app_lock_header_intruders_content_two_sub_tv);
        assertTrue(count.getText().toString().contains("2"));
        manager.findViewById(R.id.app_lock_header_intruders_layout).performClick();

        // not attached to a window: the spinner that the loaded list hid would start spinning there
        IntrudersActivity gallery = Robolectric.buildActivity(IntrudersActivity.class, shadowOf(manager).getNextStartedActivity())
                .create().start().postCreate(null).resume().get();
        RecyclerView days = gallery.findViewById(R.id.app_lock_intruders_rv);
        Await.until(() -> days.getAdapter().getItemCount() == 2, 5000);
        assertEquals(0, settings.getIntrudersNewPhotoCount());
        days.measure(0, 0);
        days.layout(0, 0, 480, 2000);
        View firstDay = days.getChildAt(0);
        assertEquals(DateUtil.formatDate(now), ((TextView) firstDay.findViewById(R.id.app_lock_photo_tv)).getText().toString());
        RecyclerView photos = firstDay.findViewById(R.id.app_lock_photo_rv);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 400);
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.app_lock_photo_new_image).getVisibility());
        photos.getChildAt(0).findViewById(R.id.app_lock_photo_layout).performClick();
        assertFalse(settings.getPrivatePhotoConfig().getPhotos().get(0).isNew());

        Intent details = shadowOf(gallery).getNextStartedActivity();
        IntrudersDetailsActivity detailsActivity = Robolectric.buildActivity(IntrudersDetailsActivity.class, details).setup().get();
        detailsActivity.findViewById(R.id.app_lock_intruders_details_bottom_share_layout).performClick();
        Intent share = shadowOf(detailsActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // the click debouncer lets the next click through once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
        detailsActivity.findViewById(R.id.app_lock_intruders_details_bottom_delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_master_ok_tv).performClick();
        assertEquals(1, settings.getPrivatePhotoConfig().getPhotos().size());
        assertFalse(new File(today.getPath()).exists());
        assertTrue(detailsActivity.isFinishing());
    }
}
