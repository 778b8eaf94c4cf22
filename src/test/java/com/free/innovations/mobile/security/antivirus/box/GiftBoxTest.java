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

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;

import com.immersive.android.lib.ads.ImmersiveNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void ballRunsWhileTheAdLoadsThenStopsAtTheTopOfALaunchAndTheAdShows() throws Exception {
        ImmersiveNativeAd.setFill(true);
        try {
            BOXActivity activity = open();
            Await.until(() -> activity.findViewById(R.id.shuffle_ad_layout).getVisibility() == View.VISIBLE, 10000);
            assertTrue(activity.findViewById(R.id.shuffle_anim_circle_view).getTranslationY() < 0);
            assertEquals(View.GONE, activity.findViewById(R.id.shuffle_anim_contain_Rlyt).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.shuffle_anim_refresh_img).getVisibility());
        } finally {
            ImmersiveNativeAd.setFill(false);
        }
    }

    @Test
    public void withoutAnAdTheBallStopsAndRetryAndBackRemain() {
        BOXActivity activity = open();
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

    private BOXActivity open() {
        // the main screen's gift box
        return Robolectric.buildActivity(BOXActivity.class, new Intent(app, BOXActivity.class)).setup().get();
    }
}
