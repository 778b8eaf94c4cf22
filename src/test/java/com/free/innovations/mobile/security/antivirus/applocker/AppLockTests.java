package com.free.innovations.mobile.security.antivirus.applocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.view.AppLockLayout;
import com.free.innovations.mobile.security.antivirus.applocker.view.AppLockerViewManager;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.service.manager.AppLockerStarter;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Shared steps of the app-lock tests. */
public final class AppLockTests {

    private AppLockTests() {
    }

    public static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
    }

    /** The state the set-up wizard leaves: PIN 1234, question answered, usage access granted. */
    static AppLockSettings setUp(String... locked) {
        AppLockSettings settings = new AppLockSettings(RuntimeEnvironment.getApplication());
        settings.setUnlockPasswordStyle(1);
        settings.setPassword("1234");
        settings.setMemoAnswer("blue");
        settings.saveLockedPackages(new ArrayList<>(Arrays.asList(locked)), true);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        return settings;
    }

    /** The label of the app-list row at the adapter position. */
    static String label(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.fragment_app_label_txt)).getText().toString();
    }

    static View row(RecyclerView list, String label) {
        // after the two headers
        for (int i = 2; ; i++) {
            if (label.equals(label(list, i))) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
    }

    /** Whether the service was started since the last call. */
    static boolean started(Class<?> service) {
        boolean found = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            found |= intent.getComponent().getClassName().equals(service.getName());
        }
        return found;
    }

    /**
     * Singletons keep the application of the test that made them: the next test starts them
     * afresh, as a new process would.
     */
    static void forgetSingletons() {
        try {
            for (Class<?> type : new Class<?>[]{AppLockerStarter.class, AppLockerViewManager.class, ScreenStateMonitor.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher, then the app, come to the front; returns the lock overlay that shows. */
    static View bringToFront(String pkg) throws Exception {
        toFront("com.android.launcher");
        // the monitor polls every 500 ms: let it see the launcher first
        Await.idleFor(1200);
        toFront(pkg);
        Await.until(() -> overlay() != null, 5000);
        // the window manager shows the new window
        overlay().getViewRootImpl().dispatchAppVisibility(true);
        Await.idleFor(50);
        return overlay();
    }

    static void toFront(String pkg) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** The lock overlay in the window manager, or null. */
    static View overlay() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof AppLockLayout) {
                return view;
            }
        }
        return null;
    }

    static void enterPin(View root, String pin) throws Exception {
        for (char digit : pin.toCharArray()) {
            clickText(root.findViewById(R.id.applock_number_lockview), String.valueOf(digit));
        }
        Await.idleFor(150);
    }

    /**
     * The host lacks Fresco's native libraries, and its bitmaps can't be decoded into reused ones:
     * the image pipeline runs on Java buffers and plain decoding, as set up here.
     */
    static void javaImagePipeline() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                .experiment().setNativeCodeDisabled(true).build());
    }

    static void screenOffAndOn() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger through the cells of the 3x3 pattern pad, numbered 0 to 8 row by row. */
    static void drawPattern(View pad, int... cells) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = pad.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            float y = pad.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    /** The user grants or refuses usage access in the system settings. */
    static void setUsageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /** Clicks the first view under root whose text is the given one. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
