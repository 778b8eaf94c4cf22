/*
 * Keeps an integer status in Tray's AppPreferences so that it outlives the process, and implements
 * StatusStore. setStatus writes the value under "KEY_MAIN_STATUS" and mirrors it in a field, while
 * getStatus reads it back from the preferences each time. The class also holds three seven-entry
 * resource tables for header backgrounds, score backgrounds and titles, a list of samples from
 * SampleHelper and an empty card list.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardItem;
import com.free.innovations.mobile.security.antivirus.util.SampleHelper;

import java.util.ArrayList;
import java.util.List;
import net.grandcentrix.tray.AppPreferences;

public class TrayStatusStore implements StatusStore {

    /**
     * Each of the three tables has seven entries, and the two drawable tables list the same kinds
     * of background in the same order.
     */
    private static final int[] headerBackgrounds = new int[]{
            R.drawable.device_header_unknow_bg,
            R.drawable.device_header_safe_bg,
            R.drawable.device_header_risk_bg,
            R.drawable.device_header_danger_bg,
            R.drawable.device_header_risk_bg,
            R.drawable.device_header_danger_bg,
            R.drawable.device_header_risk_bg
    };
    private static final int[] headerScoreBackgrounds = new int[]{
            R.drawable.device_header_score_unknow_bg,
            R.drawable.device_header_score_safe_bg,
            R.drawable.device_header_score_risk_bg,
            R.drawable.device_header_score_danger_bg,
            R.drawable.device_header_score_risk_bg,
            R.drawable.device_header_score_danger_bg,
            R.drawable.device_header_score_risk_bg
    };
    private static final int[] headerTitles = new int[]{
            R.string.device_header_status_unknown,
            R.string.main_status_safe,
            R.string.main_status_risky,
            R.string.main_status_danger,
            R.string.main_fragment_btn_suspicious,
            R.string.main_fragment_phone_boost,
            R.string.main_fragment_btn_info_junk_found
    };

    private Context context;
    private int status = 0;
    private int scoreLevel = 0;
    private int pendingStatus = -1;
    private ArrayList<SampleHelper.StatusItem> menuItems;
    private AppPreferences preferences;
    private List<CardItem> cards = new ArrayList<>();

    /**
     * Loads the samples and opens the preferences once, at construction. The same preferences
     * object then serves every get and set call.
     */
    public TrayStatusStore(Context context) {
        this.context = context;
        menuItems = SampleHelper.getSamples();
        preferences = new AppPreferences(this.context);
    }

    @Override
    public int getStatus() {
        // The result comes from preferences.getInt under "KEY_MAIN_STATUS", with 2 passed alongside the
        // key. The in-memory status field plays no part in this value.
        return preferences.getInt("KEY_MAIN_STATUS", 2);
    }

    /**
     * Writes the preference first and then updates the field. A later getStatus on another
     * TrayStatusStore reads the same key and sees this value, while a key that was never written
     * returns the default 2.
     */
    @Override
    public void setStatus(int status) {
        preferences.put("KEY_MAIN_STATUS", status);
        this.status = status;
    }

}
