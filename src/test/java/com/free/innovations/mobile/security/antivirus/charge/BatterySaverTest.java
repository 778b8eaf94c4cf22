package com.free.innovations.mobile.security.antivirus.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    static void runningApps(String... packages) {
        Context context = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packages[i], 1000 + i, null);
            info.pkgList = new String[]{packages[i]};
            processes.add(info);
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static int minutes(BatteryActivity activity) {
        return Integer.parseInt(((TextView) activity.findViewById(R.id.battery_saver_time_txt)).getText().toString());
    }

    @Test
    public void scansListsUncheckHibernatesTheCheckedAndShowsTheEndPage() throws Exception {
        runningApps("com.example.alpha", "com.example.beta");
        final BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.battery_saver_recycler);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int total = minutes(activity);
        assertTrue(total >= 10 && total <= 20);
        // uncheck beta: its minutes leave the total
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        int left = minutes(activity);
        assertTrue(left >= 5 && left <= 10 && left < total);
        activity.findViewById(R.id.battery_saver_start_btn).performClick();
        Await.until(() -> activity.findViewById(R.id.end_page_base_end_parent_layout) != null, 10000);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.alpha", shadowOf(am).getBackgroundPackage());
    }
}
