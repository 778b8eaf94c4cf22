/*
 * One shared facade over the screen-lock feature, bound to the application context. It forwards
 * unlock, page-state and lock-key calls to ScreenLockController and starts AILockService when the
 * stored safe-lock flag is on and the service is not running. It also writes two string values to
 * preferences.
 */
package com.free.innovations.mobile.security.antivirus.service.manager;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.lock.model.LockPageState;
import com.free.innovations.mobile.security.antivirus.lock.screen.service.ScreenLockController;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.util.ServiceUtils;

public class SafeLockManager {
  private Context context;
  /**
   * volatile so the double-checked locking in getInstance publishes a fully built instance.
   */
  private volatile static SafeLockManager instance;

  private SafeLockManager(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Only the first caller's context is used; later calls return the existing instance unchanged.
   */
  public static SafeLockManager getInstance(Context context) {
    if (instance == null) {
      synchronized (SafeLockManager.class) {
        if (instance == null) {
          instance = new SafeLockManager(context);
        }
      }
    }

    return instance;
  }

  public void disableLock() {
    // Each call looks up the controller with the stored application context instead of keeping a
    // reference.
    ScreenLockController.getInstance(context).onUnlockRequested();
  }

  /**
   * The flag defaults to false, so with no stored value the service is not started; a service that
   * is already running is also left alone.
   */
  public void startLockServiceIfNeeded() {
    if (!ServiceUtils.isServiceRunning(context, AILockService.class)
          && PrefsUtils.getBoolean(context,
          "SETTINGS_SAFE_LOCK_KEY", false)) {
        AILockService.start(context);
    }
  }

  public void setLockCallback(LockPageState lockPageState) {
    ScreenLockController.getInstance(context).setSettings(lockPageState);
  }

  public void setLockKey(String lockKey) {
    ScreenLockController.getInstance(context).loadConfig(lockKey);
  }

  /**
   * The string is stored as given, with no parsing or range check.
   */
  public void setMopubPercentage(String mopubPercentage) {
    PrefsUtils.putString(context, "mopub_percentage", mopubPercentage);
  }

  public void setLanguageCode(String languageCode) {
    PrefsUtils.putString(context, "language_code", languageCode);
  }
}
