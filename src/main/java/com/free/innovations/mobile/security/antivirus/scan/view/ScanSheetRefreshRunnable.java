/*
 * A Runnable that calls showBatteryPanel on the sheet captured by create, which is the only way to
 * build one.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

final class ScanSheetRefreshRunnable implements Runnable {
  private final ScanBottomNewSheet sheet;

  private  ScanSheetRefreshRunnable(ScanBottomNewSheet sheet) {
    this.sheet = sheet;
  }

  @Override public void run() {
    sheet.showBatteryPanel();
  }

  public static Runnable create(ScanBottomNewSheet sheet) {
    return new ScanSheetRefreshRunnable(sheet);
  }
}
