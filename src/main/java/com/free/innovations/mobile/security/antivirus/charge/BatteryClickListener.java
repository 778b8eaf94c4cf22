/*
 * Relays every click on its view to BatteryActivity.onNavigationClick, passing the clicked view.
 * The private constructor leaves create as the only way to get an instance.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import android.view.View;

final class BatteryClickListener implements View.OnClickListener {
  private final BatteryActivity activity;

  private BatteryClickListener(BatteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    activity.onNavigationClick(p0);
  }

  public static View.OnClickListener create(BatteryActivity activity) {
    return new BatteryClickListener(activity);
  }
}
