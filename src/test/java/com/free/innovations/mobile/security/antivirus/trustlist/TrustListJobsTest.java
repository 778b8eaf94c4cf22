package com.free.innovations.mobile.security.antivirus.trustlist;

import static com.free.innovations.mobile.security.antivirus.applocker.AppLockTests.install;
import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrustListJobsTest {

    /** Settings -> White list lists the trusted apps; deleting one makes the scan's store stop trusting it. */
    @Test
    public void whiteListFromSettingsListsTrustedAppsAndRemovesOne() throws Exception {
        install("com.example.game", "Game");
        install("com.example.chat", "Chat");
        TrustListRepository store = new TrustListRepository(RuntimeEnvironment.getApplication());
        store.addItem("com.example.game");
        store.addItem("com.example.chat");

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.setting_white_list_Llyt));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TrustListActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(TrustListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.trust_list_recyvew);
        Await.until(() -> list.getAdapter().getItemCount() == 2, 5000);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.getChildAt(0);
        assertEquals("Game", ((TextView) first.findViewById(R.id.notify_app_title_tv)).getText().toString());

        first.findViewById(R.id.notify_app_off_img).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(store.isTrusted("com.example.game"));
        assertTrue(store.isTrusted("com.example.chat"));
    }

    @Test
    public void withNothingTrustedTheScreenSaysSoAndTheScanTrustsNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(TrustListActivity.class).setup().get();
        Await.idleFor(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.trust_list_description_tv).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.trust_list_recyvew)).getAdapter().getItemCount());
        assertFalse(new TrustListRepository(RuntimeEnvironment.getApplication()).isTrusted("com.example.game"));
    }
}
