package com.free.innovations.mobile.security.antivirus.util;

import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogKitTest {

    private static Dialog virusDatabaseDialog(Activity settings) throws Exception {
        tap(settings.findViewById(R.id.setting_virus_date));
        String title = settings.getString(R.string.virus_update_info);
        Await.until(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView shown = latest == null || !latest.isShowing() ? null : latest.findViewById(R.id.quit_master_title_tv);
            return shown != null && title.equals(shown.getText().toString());
        }, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** Settings -> virus database: the kit's dialog shows; its OK reaches the caller's listener, cancel closes it. */
    @Test
    public void virusDatabaseDialogFromSettingsReachesItsButtons() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Dialog dialog = virusDatabaseDialog(settings);
        dialog.findViewById(R.id.quit_master_cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        dialog = virusDatabaseDialog(settings);
        dialog.findViewById(R.id.quit_master_ok_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ScanActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
