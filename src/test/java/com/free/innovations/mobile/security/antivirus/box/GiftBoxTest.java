package com.free.innovations.mobile.security.antivirus.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.notify.NotifyTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        NotifyTests.allowClicks();
    }

    @Test
    public void ballIsLaunchedWhileTheAdLoadsAndWithoutAnAdRetryAndBackRemain() {
        // the main screen's gift box (the ad service's stand-in never fills)
        ActivityController<BOXActivity> controller = Robolectric.buildActivity(BOXActivity.class,
                new Intent(app, BOXActivity.class)).setup();
        BOXActivity activity = controller.get();
        View ball = activity.findViewById(R.id.shuffle_anim_circle_view);
        View retry = activity.findViewById(R.id.shuffle_anim_refresh_img);
        TextView tip = activity.findViewById(R.id.shuffle_anim_tip_text);
        // the launch ran until the failure stopped it at its top
        assertTrue(ball.getTranslationY() < 0);
        assertEquals(View.GONE, activity.findViewById(R.id.shuffle_anim_contain_Rlyt).getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(app.getString(R.string.scan_result_cloud_retry), tip.getText().toString());

        // offline a retry only says so
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        retry.performClick();
        assertEquals(app.getString(R.string.wifi_result_no_network), tip.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // a retry launches the ball and asks for an ad again, which fails again
        ball.setTranslationY(0);
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ball.getTranslationY() < 0);
        assertEquals(View.VISIBLE, retry.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
