package com.free.innovations.mobile.security.antivirus.boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.Looper;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.cpu.prefs.CpuTempPrefs;
import com.free.innovations.mobile.security.antivirus.lock.receiver.UserPresentNotifier;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: the device's running apps for the boost and CPU jobs. Each process's pid is the
 * memory it uses in MB; every killBackgroundProcesses call is recorded in {@link #killed}.
 */
@Implements(ActivityManager.class)
public class RunningApps extends ShadowActivityManager {

    public static final List<String> killed = new CopyOnWriteArrayList<>();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].dalvikPss = pids[i] * 1024;
        }
        return infos;
    }

    /**
     * Sets the running apps (package, MB, package, MB...) and the memory in use, in percent. Call it
     * first: the singletons that keep an earlier test's application start afresh, as in a new process.
     */
    public static void set(int usedPercent, Object... packageAndMegabytes) throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{CpuTempPrefs.class, BoostWindowManager.class, UserPresentNotifier.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        killed.clear();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < packageAndMegabytes.length; i += 2) {
            String pkg = (String) packageAndMegabytes[i];
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, (Integer) packageAndMegabytes[i + 1], new String[]{pkg}));
        }
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(processes);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // the home-screen shortcut reads the total from /proc/meminfo
        memory.totalMem = ShortcutUtil.getTotalMemory() > 0 ? ShortcutUtil.getTotalMemory() : 4L << 30;
        memory.availMem = memory.totalMem * (100 - usedPercent) / 100;
        shadowOf(am).setMemoryInfo(memory);
    }

    /** Builds the activity that the program started last, with the intent it started it with. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Whether the activity shows the text view with some text. */
    public static boolean shown(Activity activity, int id) {
        String text = text(activity, id);
        return text != null && !text.isEmpty();
    }

    /**
     * Runs the main looper, moving its clock on in small steps while the app's background threads
     * work, until the condition holds; fails after the timeout in real time.
     */
    public static void runUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
