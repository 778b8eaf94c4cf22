/*
 * Keeps one in-memory ChargeModel for the current charge session and opens the charge screen with
 * it. startRecording replaces any earlier model. updateLevel, finishRecording and stopRecording do
 * nothing until it has run, and isCharging reports false until then.
 */
package com.free.innovations.mobile.security.antivirus.charge.source;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.charge.ChargeActivity;
import com.free.innovations.mobile.security.antivirus.charge.source.model.ChargeModel;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class ChargeModelRecorder implements ChargeRecorder {

    private Context     context;
    private ChargeModel model;

    public ChargeModelRecorder(Context context) {
        this.context = context;
    }

    @Override
    public void startRecording(long time, int percentage) {
        // Add Charge Model
        // Set Charge Stuff
        model = new ChargeModel();
        model.setStartTime(time);
        model.setStartLevel(percentage);
        // A new session starts in the charging state, so isCharging and isActive become true at
        // once.
        model.setCharging(true);
    }

    @Override
    public void updateLevel(int percentage) {
        if (model != null) {
            model.setLevel(percentage);
        }
    }

    @Override
    public void finishRecording(long time, int percentage) {
        if (model != null) {
            model.setEndTime(time);
            model.setEndLevel(percentage);
        }
    }

    @Override
    public void stopRecording() {
        if (model != null) {
            model.setCharging(false);
        }
    }

    @Override
    public boolean isCharging() {
        if (model != null) {
            return model.isCharging();
        }
        return false;
    }

    @Override
    public boolean isActive() {
        // True while the model is charging or reports itself finished; false before any
        // startRecording.
        return model != null && (model.isFinished() || model.isCharging());
    }

    @Override
    public void openChargeScreen() {
        Analytics.umeng().onEvent("charge_dialog_show");
        Analytics.appsFlyer().onEvent("\u5145\u7535\u76d1\u89c6\u5668\u5f39\u7a97\u51fa\u73b0");
        // The event is logged to both analytics services before launch; the model passed on is
        // null if no session was ever started.
        ChargeActivity.launch(context, model);
    }
}
