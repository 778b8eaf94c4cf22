/*
 * Activity base for screens that react to lock and screen state. It observes two shared
 * observables from onCreate until onDestroy and re-runs initSettings when lock flags change or the
 * screen monitor reports false. A pending password check survives recreation through the saved
 * bundle and runs once on the next resume, after refreshLockState. A bus event can cancel that
 * check and make the next resume finish the activity.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.os.Bundle;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.LockFlags;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseObserverActivity extends BaseActivity implements Observer {

    protected AppLockSettings appLockPresenter;
    protected int lockMode;
    protected boolean needVerifyPassword;
    protected boolean finishRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockObservable.getInstance(this).addObserver(this);
        ScreenStateMonitor.getInstance(this).addObserver(this);
        // Only a restored bundle can set this flag; a fresh launch starts with no pending check.
        needVerifyPassword = (savedInstanceState != null && savedInstanceState.getBoolean("IS_NEED_VERIFY_PASSWORD"));
    }

    @Override
    protected void initData() {
        // Built here rather than at construction, so appLockPresenter is null until initData has
        // run.
        appLockPresenter = new AppLockSettings(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_NEED_VERIFY_PASSWORD", needVerifyPassword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLockState();
        if (needVerifyPassword) {
            onVerifyPassword();
            // Cleared after running so the check fires on one resume, not on every resume.
            needVerifyPassword = false;
        }
        // This runs after the password step, so a resume can still show verification before
        // finishing.
        if (finishRequested) {
            finish();
        }
    }

    public abstract void refreshLockState();

    public abstract void onVerifyPassword();

    public abstract void initSettings();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LockObservable.getInstance(this).deleteObserver(this);
        ScreenStateMonitor.getInstance(this).deleteObserver(this);
    }

    @Subscribe
    public void onEvent(FlagHolder event) {
        // Cancels any pending check; the next onResume finishes the activity when the event's flag
        // was true.
        needVerifyPassword = false;
        finishRequested = event.isVisible();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof LockObservable) {
            if (data instanceof LockFlags) {
                // Any LockFlags payload reloads settings; other payloads from this observable are
                // ignored.
                initSettings();
            }
        } else if (observable instanceof ScreenStateMonitor) {
            if (data instanceof Boolean) {
                boolean visible = (Boolean) data;
                // Only a false value reloads settings; true and non-Boolean payloads are ignored.
                if (!visible) {
                    initSettings();
                }
            }
        }
    }
}
