package com.free.innovations.mobile.security.antivirus.service;

import static com.free.innovations.mobile.security.antivirus.main.Taps.freshBus;
import static com.free.innovations.mobile.security.antivirus.main.Taps.resetInstances;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ScreenStateNotifier;
import com.free.innovations.mobile.security.antivirus.lock.receiver.TimeChangeNotifier;
import com.free.innovations.mobile.security.antivirus.view.floatball.FloatWindowSmallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The figure the ball draws. */
    private static String figure(View ball) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ball.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void theBallShowsTheMemoryInUseAndFollowsABoost() throws Exception {
        resetInstances(ScreenStateNotifier.class, TimeChangeNotifier.class);
        freshBus();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class).create();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        Await.until(() -> wm.getViews().size() == 1, 5000);
        View ball = wm.getViews().get(0);
        Await.until(() -> figure(ball).equals("75%"), 3000);
        DefaultBoostRepository boost = new DefaultBoostRepository(app);
        boost.recordBoostTime();
        boost.setRandomMemoryPercent(40);
        Await.until(() -> figure(ball).equals("40%"), 3000);
        service.destroy();
        assertEquals(0, wm.getViews().size());
    }
}
