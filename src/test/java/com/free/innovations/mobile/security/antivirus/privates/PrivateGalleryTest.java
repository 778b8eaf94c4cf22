package com.free.innovations.mobile.security.antivirus.privates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.Taps;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.notify.NotifyTests;
import com.free.innovations.mobile.security.antivirus.privates.source.PrivateFileManager;
import com.free.innovations.mobile.security.antivirus.service.PrivatePhotoService;
import com.free.innovations.mobile.security.antivirus.util.FileEncryptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateGalleryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File vault = new File(PrivateFileManager.privateDirectory);
    private final AppLockSettings lock = new AppLockSettings(app);
    private final MediaStoreRows media = Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);

    @Before
    public void emptyVault() throws Exception {
        Await.allowClicks();
        // the gallery hears the photo service on a bus of its own, not one an earlier test left behind
        Taps.freshBus();
        // the vault's folder is fixed when the class loads: photos an earlier test hid stay in it
        File[] hidden = vault.listFiles();
        for (int i = 0; hidden != null && i < hidden.length; i++) {
            hidden[i].delete();
        }
    }

    @Test
    public void addPhotosCopiesThePickedOnesIntoTheVaultUnderTheirEncryptedPathsAndDeletesTheOriginals() throws Exception {
        File a = photo("DCIM/Camera/a.png");
        // an album is a folder whatever the case of its name
        File b = photo("DCIM/camera/b.png");
        File c = photo("Pictures/Shots/c.png");
        Activity gallery = open();

        gallery.findViewById(R.id.private_gallery_float_action_btn).performClick();
        Activity add = Robolectric.buildActivity(GalleryAddActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView albums = add.findViewById(R.id.private_photo_add_list_folder_recycler);
        Await.until(() -> albums.getChildCount() == 2, 10000);
        assertEquals("camera", NotifyTests.text(albums.getChildAt(0), R.id.folder_list_item_name_txt));
        assertEquals("2", NotifyTests.text(albums.getChildAt(0), R.id.folder_list_item_num_txt));
        albums.getChildAt(0).findViewById(R.id.folder_list_root).performClick();
        Await.until(() -> add.findViewById(R.id.photo_list_recycler) != null
                && ((RecyclerView) add.findViewById(R.id.photo_list_recycler)).getChildCount() == 2, 10000);
        RecyclerView photos = add.findViewById(R.id.photo_list_recycler);
        photos.getChildAt(0).findViewById(R.id.photo_list_root).performClick();
        photos.getChildAt(1).findViewById(R.id.photo_list_root).performClick();
        Button hide = add.findViewById(R.id.photo_list_hide_btn);
        assertEquals(app.getString(R.string.private_photo_hide) + "(2)", hide.getText().toString());
        hide.performClick();
        Await.until(add::isFinishing, 3000);

        // the gallery follows the service's events
        runPhotoService();
        RecyclerView grid = gallery.findViewById(R.id.private_gallery_recycler);
        Await.until(() -> grid.getAdapter().getItemCount() == 2, 10000);
        for (File original : new File[]{a, b}) {
            assertFalse(original.exists());
            assertTrue(new File(vault, new FileEncryptor().encrypt(original.getPath())).isFile());
        }
        assertTrue(c.exists());
        // and their MediaStore rows are gone
        assertEquals(Arrays.asList(c.getPath()), media.paths);
    }

    @Test
    public void galleryShowsTheHiddenPhotosDeletesTheSelectedOnesAndOffersTheLock() throws Exception {
        hidden("/sdcard/DCIM/a.png");
        hidden("/sdcard/DCIM/b.png");
        hidden("/sdcard/DCIM/c.png");
        Activity gallery = open();
        RecyclerView grid = gallery.findViewById(R.id.private_gallery_recycler);
        Await.until(() -> grid.getChildCount() == 3, 10000);

        gallery.findViewById(R.id.private_gallery_toolbar_edit).performClick();
        View delete = gallery.findViewById(R.id.private_gallery_delete_llyt);
        assertFalse(delete.isEnabled());
        grid.getChildAt(0).findViewById(R.id.private_gallery_item_root).performClick();
        grid.getChildAt(1).findViewById(R.id.private_gallery_item_root).performClick();
        assertTrue(delete.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        delete.performClick();
        confirm();
        runPhotoService();
        Await.until(() -> grid.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, vault.listFiles().length);
        Await.until(() -> gallery.findViewById(R.id.private_gallery_float_action_btn).getVisibility() == View.VISIBLE, 3000);

        // the lock menu without a password: create one
        Intent create = lockMenu(gallery);
        assertEquals(LockerActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(3, create.getIntExtra("EXTRA_TYPE", 0));
    }

    @Test
    public void viewerZoomsRestoresAPhotoToItsOriginalPathAndDeletesTheLast() throws Exception {
        File original = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png");
        File a = hidden(original.getPath());
        File b = hidden("/sdcard/DCIM/b.png");
        // the newest first
        b.setLastModified(1000000L);
        a.setLastModified(2000000L);
        Activity gallery = open();
        RecyclerView grid = gallery.findViewById(R.id.private_gallery_recycler);
        Await.until(() -> grid.getChildCount() == 2, 10000);
        grid.getChildAt(0).findViewById(R.id.private_gallery_item_root).performClick();
        Activity viewer = Robolectric.buildActivity(GalleryDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.private_photo_details_viewpager);
        assertEquals(2, pager.getAdapter().getCount());

        // a double tap zooms the photo in
        ImageView photo = pager.getChildAt(0).findViewById(R.id.private_photo_details_img);
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        tap(photo, 0);
        tap(photo, 100);
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X]);

        // move back: the photo returns to its original path
        viewer.findViewById(R.id.private_photo_details_move_back_tv).performClick();
        confirm();
        runPhotoService();
        Await.until(() -> original.isFile() && !a.exists(), 3000);
        assertEquals(1, pager.getAdapter().getCount());
        // delete: the last photo goes, and so does the viewer
        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.private_photo_details_delete_img).performClick();
        confirm();
        runPhotoService();
        Await.until(() -> !b.exists(), 3000);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void galleryAndItsLockSettingsOpenOnlyAfterTheRightPin() throws Exception {
        hidden("/sdcard/DCIM/a.png");
        lock.setUnlockPasswordStyle(1);
        lock.setPassword("1234");
        Activity gallery = open();
        assertNull(shadowOf(app).getNextStartedActivity());
        // the lock goes on; its settings then open behind the PIN
        lockMenu(gallery);
        assertTrue(lock.isPrivatePhotoLockEnabled());
        Intent verify = lockMenu(gallery);
        assertEquals(GallerySettingVerifyPasswordActivity.class.getName(), verify.getComponent().getClassName());
        Activity gate = Robolectric.buildActivity(GallerySettingVerifyPasswordActivity.class, verify).setup().get();
        NotifyTests.enterPin(gate.getWindow().getDecorView(), "1234");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(2, settings.getIntExtra("EXTRA_TYPE", 0));

        // the locked gallery opened from the main menu asks for the PIN first
        open();
        verify = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryVerifyPasswordActivity.class.getName(), verify.getComponent().getClassName());
        gate = Robolectric.buildActivity(GalleryVerifyPasswordActivity.class, verify).setup().get();
        NotifyTests.enterPin(gate.getWindow().getDecorView(), "1111");
        assertFalse(gate.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        NotifyTests.enterPin(gate.getWindow().getDecorView(), "1234");
        assertTrue(gate.isFinishing());
        assertTrue(lock.isPrivatePhotoUnlockEnabled());

        // Back on the PIN screen leaves the locked gallery too
        ActivityController<GalleryActivity> locked = Robolectric.buildActivity(GalleryActivity.class).setup();
        gate = Robolectric.buildActivity(GalleryVerifyPasswordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        gate.onBackPressed();
        assertTrue(gate.isFinishing());
        locked.pause().resume();
        assertTrue(locked.get().isFinishing());
    }

    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The host runs the photo service with the intent the screen sent. */
    private void runPhotoService() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!PrivatePhotoService.class.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildIntentService(PrivatePhotoService.class, intent).create().handleIntent();
    }

    private Activity open() {
        // the main menu's "private photos"
        return Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup().get();
    }

    private Intent lockMenu(Activity gallery) {
        shadowOf(Looper.getMainLooper()).idle();
        gallery.findViewById(R.id.private_gallery_toolbar_more).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            NotifyTests.findText(popup.getContentView(), app.getString(R.string.private_photo_albums_lock)).performClick();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NotifyTests.findText(dialog.getWindow().getDecorView(), app.getString(R.string.common_dialog_ok)).performClick();
    }

    /** A photo the camera took: its file and its MediaStore row. */
    private File photo(String path) throws Exception {
        File file = write(new File(Environment.getExternalStorageDirectory(), path));
        media.paths.add(file.getPath());
        return file;
    }

    /**
     * The host's MediaStore: image rows by path (Robolectric's own deletes a single item by id only,
     * where the app deletes by path).
     */
    public static class MediaStoreRows extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(MediaStore.Images.ImageColumns.DATA) ? path
                            : projection[i].equals(MediaStore.Images.ImageColumns.SIZE) ? new File(path).length()
                            : new File(path).getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo hidden earlier: its copy in the vault, named by its original path. */
    private File hidden(String originalPath) throws Exception {
        return write(new File(vault, new FileEncryptor().encrypt(originalPath)));
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
